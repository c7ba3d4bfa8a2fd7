/*
 * Constructs a ProductsListViewModel from thirteen dependencies, each held in its own rr0.c field.
 * get() reads every field once and passes the values to newInstance, which calls the
 * ProductsListViewModel constructor with the same thirteen arguments in the same order. Three of
 * the argument types, ItemsPresenter, ItemsConfig and ItemsState, are the types built by
 * ItemsPresenterFactory, ItemsConfigFactory and ItemsStateFactory in this package. create() is
 * another way to call the constructor, and newInstance can be used directly when all the values
 * already exist.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsListViewModel;
import com.valsafen.android.internal.analytics.Tracker;
import com.valsafen.android.internal.base.ListDataSource;
import com.valsafen.android.internal.bundles.ItemsBundle;
import com.valsafen.android.internal.cache.ItemsCache;
import com.valsafen.android.internal.factories.ProductRepository;
import com.valsafen.android.internal.mapping.Converter;
import com.valsafen.android.internal.mapping.Mapper;
import com.valsafen.android.internal.navigation.Navigator;
import com.valsafen.android.internal.navigation.Router;
import com.valsafen.android.internal.resources.ResourceProvider;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w
@com.valsafen.android.internal.zl0.x
public final class ProductsListViewModelFactory implements com.valsafen.android.internal.zl0.h<ProductsListViewModel> {
  /**
   * Supplies the ListDataSource, which is the first argument passed to the ProductsListViewModel
   * constructor.
   */
  private final com.valsafen.android.internal.rr0.c<ListDataSource> dataSourceProvider;

  private final com.valsafen.android.internal.rr0.c<ItemsCache> cacheProvider;

  private final com.valsafen.android.internal.rr0.c<Mapper> mapperProvider;

  /**
   * The ItemsBundle from here goes straight to the view model as its fourth argument;
   * ItemsConfigFactory also builds its ItemsConfig from an ItemsBundle.
   */
  private final com.valsafen.android.internal.rr0.c<ItemsBundle> bundleProvider;

  private final com.valsafen.android.internal.rr0.c<ProductRepository> serviceProvider;

  private final com.valsafen.android.internal.rr0.c<Converter> converterProvider;

  /**
   * Supplies the seventh constructor argument, an ItemsPresenter, the type that
   * ItemsPresenterFactory.newInstance builds from an AppSettings and an ItemsInteractor.
   */
  private final com.valsafen.android.internal.rr0.c<ItemsPresenter> viewStateProvider;

  /**
   * Supplies the eighth constructor argument, an ItemsConfig, the type that
   * ItemsConfigFactory.newInstance builds.
   */
  private final com.valsafen.android.internal.rr0.c<ItemsConfig> filtersProvider;

  private final com.valsafen.android.internal.rr0.c<Tracker> trackerProvider;

  /**
   * Supplies the tenth constructor argument, an ItemsState, the type that
   * ItemsStateFactory.newInstance builds from an ItemsData.
   */
  private final com.valsafen.android.internal.rr0.c<ItemsState> stateProvider;

  private final com.valsafen.android.internal.rr0.c<Navigator> navigatorProvider;

  private final com.valsafen.android.internal.rr0.c<Router> routerProvider;

  private final com.valsafen.android.internal.rr0.c<ResourceProvider> resourcesProvider;

  public ProductsListViewModelFactory(com.valsafen.android.internal.rr0.c<ListDataSource> dataSourceProvider,
      com.valsafen.android.internal.rr0.c<ItemsCache> cacheProvider,
      com.valsafen.android.internal.rr0.c<Mapper> mapperProvider,
      com.valsafen.android.internal.rr0.c<ItemsBundle> bundleProvider,
      com.valsafen.android.internal.rr0.c<ProductRepository> serviceProvider,
      com.valsafen.android.internal.rr0.c<Converter> converterProvider,
      com.valsafen.android.internal.rr0.c<ItemsPresenter> viewStateProvider,
      com.valsafen.android.internal.rr0.c<ItemsConfig> filtersProvider,
      com.valsafen.android.internal.rr0.c<Tracker> trackerProvider,
      com.valsafen.android.internal.rr0.c<ItemsState> stateProvider,
      com.valsafen.android.internal.rr0.c<Navigator> navigatorProvider,
      com.valsafen.android.internal.rr0.c<Router> routerProvider,
      com.valsafen.android.internal.rr0.c<ResourceProvider> resourcesProvider) {
    // The constructor only stores references; none of the thirteen dependencies is resolved until
    // get() runs.
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.bundleProvider = bundleProvider;
    this.serviceProvider = serviceProvider;
    this.converterProvider = converterProvider;
    this.viewStateProvider = viewStateProvider;
    this.filtersProvider = filtersProvider;
    this.trackerProvider = trackerProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProductsListViewModel get() {
    // Java evaluates the thirteen get() calls left to right, from dataSourceProvider to
    // resourcesProvider. If any of them throws, the later ones are not called and no view model is
    // built. Nothing is cached, so each call returns a new ProductsListViewModel.
    return newInstance(dataSourceProvider.get(), cacheProvider.get(), mapperProvider.get(), bundleProvider.get(), serviceProvider.get(), converterProvider.get(), viewStateProvider.get(), filtersProvider.get(), trackerProvider.get(), stateProvider.get(), navigatorProvider.get(), routerProvider.get(), resourcesProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and simply forwards them to it.
   */
  public static ProductsListViewModelFactory create(
      com.valsafen.android.internal.rr0.c<ListDataSource> dataSourceProvider,
      com.valsafen.android.internal.rr0.c<ItemsCache> cacheProvider,
      com.valsafen.android.internal.rr0.c<Mapper> mapperProvider,
      com.valsafen.android.internal.rr0.c<ItemsBundle> bundleProvider,
      com.valsafen.android.internal.rr0.c<ProductRepository> serviceProvider,
      com.valsafen.android.internal.rr0.c<Converter> converterProvider,
      com.valsafen.android.internal.rr0.c<ItemsPresenter> viewStateProvider,
      com.valsafen.android.internal.rr0.c<ItemsConfig> filtersProvider,
      com.valsafen.android.internal.rr0.c<Tracker> trackerProvider,
      com.valsafen.android.internal.rr0.c<ItemsState> stateProvider,
      com.valsafen.android.internal.rr0.c<Navigator> navigatorProvider,
      com.valsafen.android.internal.rr0.c<Router> routerProvider,
      com.valsafen.android.internal.rr0.c<ResourceProvider> resourcesProvider) {
    return new ProductsListViewModelFactory(dataSourceProvider, cacheProvider, mapperProvider, bundleProvider, serviceProvider, converterProvider, viewStateProvider, filtersProvider, trackerProvider, stateProvider, navigatorProvider, routerProvider, resourcesProvider);
  }

  /**
   * Arguments are passed by position, so this list, get() and the constructor call share one
   * order; for example, the seventh value is always the ItemsPresenter and the thirteenth is the
   * ResourceProvider.
   */
  public static ProductsListViewModel newInstance(ListDataSource dataSource, ItemsCache cache,
      Mapper mapper, ItemsBundle bundle, ProductRepository service, Converter converter, ItemsPresenter viewState,
      ItemsConfig filters, Tracker tracker, ItemsState state, Navigator navigator,
      Router router, ResourceProvider resources) {
    return new ProductsListViewModel(dataSource, cache, mapper, bundle, service, converter, viewState, filters, tracker, state, navigator, router, resources);
  }
}
