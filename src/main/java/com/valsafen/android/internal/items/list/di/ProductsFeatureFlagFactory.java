package com.valsafen.android.internal.items.list.di;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@com.valsafen.android.internal.zl0.x
public final class ProductsFeatureFlagFactory implements com.valsafen.android.internal.zl0.h<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant from ProductsListModule.FeatureFlagModule, which is always true.
    return isEnabled();
  }

  public static ProductsFeatureFlagFactory create() {
    return ProductsFeatureFlagFactory.InstanceHolder.instance();
  }

  public static boolean isEnabled() {
    return ProductsListModule.FeatureFlagModule.isEnabled();
  }

  // Holds the shared factory instance, created on first use.
  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so every create() call returns this same object.
     */
    private static final ProductsFeatureFlagFactory INSTANCE = new ProductsFeatureFlagFactory();

    static ProductsFeatureFlagFactory instance() {
      return INSTANCE;
    }
  }
}
