/*
 * Exposes the flag from ProductsModule.FeatureFlagModule.isEnabled(), which returns true, as a
 * dagger.internal.Factory<Boolean>. get() boxes that primitive, and create() returns one shared
 * factory object.
 */
package com.valsafen.android.internal.items.list.di;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.ScopeMetadata
public final class ListFeatureFlagFactory implements dagger.internal.Factory<Boolean> {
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
     * The JVM runs this initializer once, the first time instance() touches the holder class, so
     * every later create() returns this same object.
     */
    private static final ListFeatureFlagFactory INSTANCE = new ListFeatureFlagFactory();

    static ListFeatureFlagFactory instance() {
      return INSTANCE;
    }
  }
}
