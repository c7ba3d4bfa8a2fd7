/*
 * Builds ExportTemplateBadgeRepository objects for Dagger from four dependencies: an API client, a
 * badge data converter, a GraphQL error converter and a coroutine dispatcher. create() stores four
 * providers. get() resolves all four on each call and passes the results to newInstance().
 * newInstance() is the only place that calls the repository constructor, so code that already
 * holds the dependencies can build a repository without providers. The factory caches nothing, so
 * each get() returns a new repository.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.api.CoreExportTemplateBadgeApiClient;
import com.valsafen.android.internal.network.GraphqlResponseErrorConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The recorded qualifier is IoDispatcher, which ties the dispatcher dependency to the binding
 * under that qualifier rather than to an unqualified CoroutineDispatcher. The empty scope metadata
 * means nothing is reused at this level.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class ExportTemplateBadgeFactory implements Factory<ExportTemplateBadgeRepository> {
  private final Provider<CoreExportTemplateBadgeApiClient> apiClientProvider;

  private final Provider<ExportTemplateBadgeDataConverter> dataConverterProvider;

  private final Provider<GraphqlResponseErrorConverter> errorConverterProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ExportTemplateBadgeFactory(Provider<CoreExportTemplateBadgeApiClient> coreExportTemplateBadgeApiClientProvider,
      Provider<ExportTemplateBadgeDataConverter> exportTemplateBadgeDataConverterProvider,
      Provider<GraphqlResponseErrorConverter> graphqlResponseErrorConverterProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiClientProvider = coreExportTemplateBadgeApiClientProvider;
    this.dataConverterProvider = exportTemplateBadgeDataConverterProvider;
    this.errorConverterProvider = graphqlResponseErrorConverterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ExportTemplateBadgeRepository get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order.
    // Two calls to get() ask each of the four providers twice and return two distinct
    // repositories.
    return newInstance(apiClientProvider.get(), dataConverterProvider.get(), errorConverterProvider.get(), dispatcherProvider.get());
  }

  public static ExportTemplateBadgeFactory create(
      Provider<CoreExportTemplateBadgeApiClient> coreExportTemplateBadgeApiClientProvider,
      Provider<ExportTemplateBadgeDataConverter> exportTemplateBadgeDataConverterProvider,
      Provider<GraphqlResponseErrorConverter> graphqlResponseErrorConverterProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ExportTemplateBadgeFactory(coreExportTemplateBadgeApiClientProvider, exportTemplateBadgeDataConverterProvider, graphqlResponseErrorConverterProvider, dispatcherProvider);
  }

  public static ExportTemplateBadgeRepository newInstance(
      CoreExportTemplateBadgeApiClient coreExportTemplateBadgeApiClient,
      ExportTemplateBadgeDataConverter exportTemplateBadgeDataConverter,
      GraphqlResponseErrorConverter graphqlResponseErrorConverter,
      CoroutineDispatcher dispatcher) {
    // The arguments go to the constructor in the order received, with no null checks and no
    // wrapping.
    return new ExportTemplateBadgeRepository(coreExportTemplateBadgeApiClient, exportTemplateBadgeDataConverter, graphqlResponseErrorConverter, dispatcher);
  }
}
