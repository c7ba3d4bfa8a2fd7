package com.valsafen.android.internal.items.list.di;

/**
 * Boxes the flag on each call. The value comes from ProductsModule.FeatureFlagModule, so it is
 * always true.
 */
@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@com.valsafen.android.internal.zl0.x
public final class ListFeatureFlagFactory implements com.valsafen.android.internal.zl0.h<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static ListFeatureFlagFactory create() {
    return ListFeatureFlagFactory.InstanceHolder.instance();
  }

  public static boolean isEnabled() {
    return ProductsModule.FeatureFlagModule.isEnabled();
  }

  // Holds the shared factory instance, created on first use.
  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so concurrent first calls share one instance.
     */
    private static final ListFeatureFlagFactory INSTANCE = new ListFeatureFlagFactory();

    static ListFeatureFlagFactory instance() {
      return INSTANCE;
    }
  }
}
