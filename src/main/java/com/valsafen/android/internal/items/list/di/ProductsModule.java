package com.valsafen.android.internal.items.list.di;

import com.valsafen.android.internal.gb.m0;

@com.valsafen.android.internal.kl0.a(
    topLevelClass = RecommendationsListViewModel.class
)
public final class ProductsModule {
  /**
   * Private constructor, because this class only groups the nested modules.
   */
  private ProductsModule() {
  }

  @com.valsafen.android.internal.sk0.h
  @com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.f.class)
  public abstract static class ProductsBindingModule {
    private ProductsBindingModule() {
    }

    @com.valsafen.android.internal.bm0.d
    @com.valsafen.android.internal.bm0.f(RecommendationsListViewModel.class)
    @com.valsafen.android.internal.sk0.a
    @com.valsafen.android.internal.cl0.f
    public abstract m0 bindFeature(RecommendationsListViewModel vm);
  }

  @com.valsafen.android.internal.sk0.h
  @com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.b.class)
  public static final class FeatureFlagModule {
    private FeatureFlagModule() {
    }

    /**
     * Returns a constant true. ListFeatureFlagFactory reads this method, so that flag is always
     * on.
     */
    @com.valsafen.android.internal.bm0.d
    @com.valsafen.android.internal.bm0.f(RecommendationsListViewModel.class)
    @com.valsafen.android.internal.sk0.i
    @com.valsafen.android.internal.cl0.f.a
    public static boolean isEnabled() {
      return true;
    }
  }
}
