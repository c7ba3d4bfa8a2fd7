/*
 * Exposes the flag from ProductsListModule.FeatureFlagModule.isEnabled(), which returns true, as a
 * dagger.internal.Factory<Boolean>. get() boxes that value, and create() hands out the single
 * instance held in InstanceHolder.
 */
package com.valsafen.android.internal.items.list.di;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.ScopeMetadata
public final class ProductsFeatureFlagFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static ProductsFeatureFlagFactory create() {
    return ProductsFeatureFlagFactory.InstanceHolder.instance();
  }

  /**
   * The static form returns the primitive directly, so callers need no factory instance.
   */
  public static boolean isEnabled() {
    return ProductsListModule.FeatureFlagModule.isEnabled();
  }

  // Holds the shared factory instance, created on first use.
  private static final class InstanceHolder {
    private static final ProductsFeatureFlagFactory INSTANCE = new ProductsFeatureFlagFactory();

    static ProductsFeatureFlagFactory instance() {
      return INSTANCE;
    }
  }
}
