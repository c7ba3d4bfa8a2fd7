/*
 * Builds an ItemsConfig from an ItemsBundle: get() reads the bundle from the stored rr0.c and
 * passes it to newInstance, which calls the ItemsConfig constructor. create() and the public
 * constructor give the same factory, and newInstance can be called directly when a bundle is
 * already at hand.
 */
package com.valsafen.android.internal.items.list.di;

import com.valsafen.android.internal.bundles.ItemsBundle;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w
@com.valsafen.android.internal.zl0.x
public final class ItemsConfigFactory implements com.valsafen.android.internal.zl0.h<ItemsConfig> {
  private final com.valsafen.android.internal.rr0.c<ItemsBundle> bundleProvider;

  public ItemsConfigFactory(com.valsafen.android.internal.rr0.c<ItemsBundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ItemsConfig get() {
    // Nothing is cached, so each call reads bundleProvider again and constructs a separate
    // ItemsConfig.
    return newInstance(bundleProvider.get());
  }

  public static ItemsConfigFactory create(com.valsafen.android.internal.rr0.c<ItemsBundle> bundleProvider) {
    return new ItemsConfigFactory(bundleProvider);
  }

  public static ItemsConfig newInstance(ItemsBundle bundle) {
    return new ItemsConfig(bundle);
  }
}
