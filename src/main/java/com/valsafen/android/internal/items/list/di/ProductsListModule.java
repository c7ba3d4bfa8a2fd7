package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsListViewModel;
import com.valsafen.android.internal.gb.m0;

@com.valsafen.android.internal.kl0.a(
    topLevelClass = ProductsListViewModel.class
)
public final class ProductsListModule {
  /**
   * Private constructor keeps this holder of nested modules from being instantiated.
   */
  private ProductsListModule() {
  }

  @com.valsafen.android.internal.sk0.h
  @com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.f.class)
  public abstract static class ProductsBindingModule {
    /**
     * Private constructor, so only code inside ProductsListModule could subclass this abstract
     * class.
     */
    private ProductsBindingModule() {
    }

    @com.valsafen.android.internal.bm0.d
    @com.valsafen.android.internal.bm0.f(ProductsListViewModel.class)
    @com.valsafen.android.internal.sk0.a
    @com.valsafen.android.internal.cl0.f
    public abstract m0 bindItemsList(ProductsListViewModel vm);
  }

  @com.valsafen.android.internal.sk0.h
  @com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.b.class)
  public static final class FeatureFlagModule {
    private FeatureFlagModule() {
    }

    /**
     * Returns a constant true. ProductsFeatureFlagFactory reads this value, so it reports the flag
     * as on for every call.
     */
    @com.valsafen.android.internal.bm0.d
    @com.valsafen.android.internal.bm0.f(ProductsListViewModel.class)
    @com.valsafen.android.internal.sk0.i
    @com.valsafen.android.internal.cl0.f.a
    public static boolean isEnabled() {
      return true;
    }
  }
}
