/*
 * Builds an ItemsPresenter from an AppSettings and an ItemsInteractor. get() reads both rr0.c
 * fields and passes the values to newInstance, which calls the two-argument ItemsPresenter
 * constructor; create() only wraps this factory's constructor.
 */
package com.valsafen.android.internal.items.list.di;

import com.valsafen.android.internal.presentation.ItemsInteractor;
import com.valsafen.android.internal.settings.AppSettings;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w
@com.valsafen.android.internal.zl0.x
public final class ItemsPresenterFactory implements com.valsafen.android.internal.zl0.h<ItemsPresenter> {
  /**
   * Supplies the AppSettings, which is the first constructor argument of ItemsPresenter.
   */
  private final com.valsafen.android.internal.rr0.c<AppSettings> bundleProvider;

  private final com.valsafen.android.internal.rr0.c<ItemsInteractor> presenterProvider;

  public ItemsPresenterFactory(com.valsafen.android.internal.rr0.c<AppSettings> bundleProvider,
      com.valsafen.android.internal.rr0.c<ItemsInteractor> presenterProvider) {
    this.bundleProvider = bundleProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemsPresenter get() {
    // Java evaluates arguments left to right, so the AppSettings is obtained before the
    // ItemsInteractor, and each call constructs a new ItemsPresenter.
    return newInstance(bundleProvider.get(), presenterProvider.get());
  }

  public static ItemsPresenterFactory create(com.valsafen.android.internal.rr0.c<AppSettings> bundleProvider,
      com.valsafen.android.internal.rr0.c<ItemsInteractor> presenterProvider) {
    return new ItemsPresenterFactory(bundleProvider, presenterProvider);
  }

  public static ItemsPresenter newInstance(AppSettings bundle, ItemsInteractor presenter) {
    return new ItemsPresenter(bundle, presenter);
  }
}
