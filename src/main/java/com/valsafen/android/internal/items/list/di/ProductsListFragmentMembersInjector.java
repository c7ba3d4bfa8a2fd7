/*
 * Fills the injectable fields of a ProductsListFragment from five rr0.c fields. injectMembers
 * first sets the AppSettings, Analytics and AppContext through BaseFragmentInjector, then sets the
 * FilterCommunicator and AdvertActionHandler through the two static helpers below. The helpers
 * assign straight to fields of a class in another package, so those two fields must stay public,
 * and the zl0.k strings name them. create() returns the injector typed as sk0.g.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;
import com.dravono.apps.feature.items.list.ProductsListFragment;
import com.valsafen.android.internal.analytics.Analytics;
import com.valsafen.android.internal.base.BaseFragmentInjector;
import com.valsafen.android.internal.context.AppContext;
import com.valsafen.android.internal.navigation.AdvertActionHandler;
import com.valsafen.android.internal.settings.AppSettings;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w
public final class ProductsListFragmentMembersInjector implements com.valsafen.android.internal.sk0.g<ProductsListFragment> {
  /**
   * Supplies the AppSettings that is handed to BaseFragmentInjector.injectAppSettings.
   */
  private final com.valsafen.android.internal.rr0.c<AppSettings> presenterProvider;

  private final com.valsafen.android.internal.rr0.c<Analytics> analyticsProvider;

  private final com.valsafen.android.internal.rr0.c<AppContext> contextProvider;

  private final com.valsafen.android.internal.rr0.c<FilterCommunicator> filterCommunicatorProvider;

  private final com.valsafen.android.internal.rr0.c<AdvertActionHandler> advertActionHandlerProvider;

  public ProductsListFragmentMembersInjector(com.valsafen.android.internal.rr0.c<AppSettings> presenterProvider,
      com.valsafen.android.internal.rr0.c<Analytics> analyticsProvider,
      com.valsafen.android.internal.rr0.c<AppContext> contextProvider,
      com.valsafen.android.internal.rr0.c<FilterCommunicator> filterCommunicatorProvider,
      com.valsafen.android.internal.rr0.c<AdvertActionHandler> advertActionHandlerProvider) {
    // The constructor only keeps the five rr0.c references; the values are read later, once for
    // each injectMembers call.
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.filterCommunicatorProvider = filterCommunicatorProvider;
    this.advertActionHandlerProvider = advertActionHandlerProvider;
  }

  @Override
  public void injectMembers(ProductsListFragment instance) {
    // Each rr0.c is read exactly once per call; the three base-fragment fields are written before
    // the fragment's own two fields.
    BaseFragmentInjector.injectAppSettings(instance, presenterProvider.get());
    BaseFragmentInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseFragmentInjector.injectAppContext(instance, contextProvider.get());
    // injectFilterCommunicator and injectAdvertActionHandler store whatever value they receive,
    // with no null check.
    injectFilterCommunicator(instance, filterCommunicatorProvider.get());
    injectAdvertActionHandler(instance, advertActionHandlerProvider.get());
  }

  public static com.valsafen.android.internal.sk0.g<ProductsListFragment> create(
      com.valsafen.android.internal.rr0.c<AppSettings> presenterProvider,
      com.valsafen.android.internal.rr0.c<Analytics> analyticsProvider,
      com.valsafen.android.internal.rr0.c<AppContext> contextProvider,
      com.valsafen.android.internal.rr0.c<FilterCommunicator> filterCommunicatorProvider,
      com.valsafen.android.internal.rr0.c<AdvertActionHandler> advertActionHandlerProvider) {
    return new ProductsListFragmentMembersInjector(presenterProvider, analyticsProvider, contextProvider, filterCommunicatorProvider, advertActionHandlerProvider);
  }

  /**
   * Assigns the handler directly to the fragment field named in the annotation string; calling it
   * again replaces the earlier value.
   */
  @com.valsafen.android.internal.zl0.k("com.dravono.apps.feature.items.list.ProductsListFragment.advertActionHandler")
  public static void injectAdvertActionHandler(ProductsListFragment instance,
      AdvertActionHandler advertActionHandler) {
    instance.advertActionHandler = advertActionHandler;
  }

  /**
   * Does the same direct assignment for filterCommunicator and can be used on its own when only
   * that field has to be set.
   */
  @com.valsafen.android.internal.zl0.k("com.dravono.apps.feature.items.list.ProductsListFragment.filterCommunicator")
  public static void injectFilterCommunicator(ProductsListFragment instance,
      FilterCommunicator filterCommunicator) {
    instance.filterCommunicator = filterCommunicator;
  }
}
