/*
 * Assembles a RecommendationsListViewModel from six dependencies: a ListDataSource, Mapper,
 * ItemsInteractor, SessionManager, Converter and SessionPolicy. Each one sits in its own rr0.c
 * field, and get() reads all six and forwards them to newInstance, which calls the view model
 * constructor. The constructor, create(), get() and newInstance all pass the values by position in
 * that same order, so a change to the order in one place has to be made in all four.
 */
package com.valsafen.android.internal.items.list.di;

import com.valsafen.android.internal.base.ListDataSource;
import com.valsafen.android.internal.mapping.Converter;
import com.valsafen.android.internal.mapping.Mapper;
import com.valsafen.android.internal.presentation.ItemsInteractor;
import com.valsafen.android.internal.session.SessionManager;
import com.valsafen.android.internal.session.SessionPolicy;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w
@com.valsafen.android.internal.zl0.x
public final class ProductsAdapterFactory implements com.valsafen.android.internal.zl0.h<RecommendationsListViewModel> {
  /**
   * Supplies the ListDataSource, which is the first constructor argument of
   * RecommendationsListViewModel.
   */
  private final com.valsafen.android.internal.rr0.c<ListDataSource> repositoryProvider;

  private final com.valsafen.android.internal.rr0.c<Mapper> mapperProvider;

  private final com.valsafen.android.internal.rr0.c<ItemsInteractor> presenterProvider;

  private final com.valsafen.android.internal.rr0.c<SessionManager> sessionProvider;

  private final com.valsafen.android.internal.rr0.c<Converter> converterProvider;

  private final com.valsafen.android.internal.rr0.c<SessionPolicy> policyProvider;

  public ProductsAdapterFactory(com.valsafen.android.internal.rr0.c<ListDataSource> repositoryProvider,
      com.valsafen.android.internal.rr0.c<Mapper> mapperProvider,
      com.valsafen.android.internal.rr0.c<ItemsInteractor> presenterProvider,
      com.valsafen.android.internal.rr0.c<SessionManager> sessionProvider,
      com.valsafen.android.internal.rr0.c<Converter> converterProvider,
      com.valsafen.android.internal.rr0.c<SessionPolicy> policyProvider) {
    // The constructor only stores the six rr0.c values; none of them is read until get() is
    // called.
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.converterProvider = converterProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public RecommendationsListViewModel get() {
    // These get() calls run left to right, so the dependencies are obtained in declaration order,
    // and an exception from any of them stops construction before the view model exists; nothing
    // is cached, so each call builds a separate view model.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), presenterProvider.get(), sessionProvider.get(), converterProvider.get(), policyProvider.get());
  }

  public static ProductsAdapterFactory create(
      com.valsafen.android.internal.rr0.c<ListDataSource> repositoryProvider,
      com.valsafen.android.internal.rr0.c<Mapper> mapperProvider,
      com.valsafen.android.internal.rr0.c<ItemsInteractor> presenterProvider,
      com.valsafen.android.internal.rr0.c<SessionManager> sessionProvider,
      com.valsafen.android.internal.rr0.c<Converter> converterProvider,
      com.valsafen.android.internal.rr0.c<SessionPolicy> policyProvider) {
    return new ProductsAdapterFactory(repositoryProvider, mapperProvider, presenterProvider, sessionProvider, converterProvider, policyProvider);
  }

  /**
   * Takes already-built dependencies and skips the rr0.c fields entirely, so it gives the same
   * wiring as get() without going through this factory's instance.
   */
  public static RecommendationsListViewModel newInstance(ListDataSource repository, Mapper mapper,
      ItemsInteractor presenter, SessionManager session, Converter converter, SessionPolicy policy) {
    return new RecommendationsListViewModel(repository, mapper, presenter, session, converter, policy);
  }
}
