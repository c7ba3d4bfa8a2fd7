/*
 * Builds MyVideosRepository objects for Dagger from an Apollo-based videos client, a
 * session-details converter and a pagination converter. Unlike the neighbouring factories, it
 * takes no coroutine dispatcher. get() resolves the three providers and passes them to
 * newInstance(), the single call site of the repository constructor. create() is just a static
 * form of the constructor, and every get() returns a new repository.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.api.CoreMyVideosApolloClient;
import com.valsafen.android.internal.pagination.PaginationDataConverter;
import com.valsafen.android.internal.session.SessionDetailsApiToDomainModelConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Both metadata annotations are empty: the factory has no scope and none of its three dependencies
 * carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyVideosFactory implements Factory<MyVideosRepository> {
  private final Provider<CoreMyVideosApolloClient> myVideosApolloClientProvider;

  private final Provider<SessionDetailsApiToDomainModelConverter> sessionDetailsConverterProvider;

  private final Provider<PaginationDataConverter> paginationConverterProvider;

  public MyVideosFactory(Provider<CoreMyVideosApolloClient> coreMyVideosApolloClientProvider,
      Provider<SessionDetailsApiToDomainModelConverter> sessionDetailsApiToDomainModelConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider) {
    this.myVideosApolloClientProvider = coreMyVideosApolloClientProvider;
    this.sessionDetailsConverterProvider = sessionDetailsApiToDomainModelConverterProvider;
    this.paginationConverterProvider = paginationDataConverterProvider;
  }

  @Override
  public MyVideosRepository get() {
    // The providers are resolved in field order on each call. An exception from any provider ends
    // the call before the repository is built.
    return newInstance(myVideosApolloClientProvider.get(), sessionDetailsConverterProvider.get(), paginationConverterProvider.get());
  }

  public static MyVideosFactory create(
      Provider<CoreMyVideosApolloClient> coreMyVideosApolloClientProvider,
      Provider<SessionDetailsApiToDomainModelConverter> sessionDetailsApiToDomainModelConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider) {
    return new MyVideosFactory(coreMyVideosApolloClientProvider, sessionDetailsApiToDomainModelConverterProvider, paginationDataConverterProvider);
  }

  public static MyVideosRepository newInstance(CoreMyVideosApolloClient coreMyVideosApolloClient,
      SessionDetailsApiToDomainModelConverter sessionDetailsApiToDomainModelConverter, PaginationDataConverter paginationDataConverter) {
    // The arguments pass straight through, so the repository gets exactly the objects the caller
    // supplies.
    return new MyVideosRepository(coreMyVideosApolloClient, sessionDetailsApiToDomainModelConverter, paginationDataConverter);
  }
}
