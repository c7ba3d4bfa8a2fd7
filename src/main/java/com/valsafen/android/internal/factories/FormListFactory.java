/*
 * Builds FormListRepository objects for Dagger from a form API client, a pagination converter, a
 * form converter and an IO coroutine dispatcher. The constructor and create() only keep the
 * providers. get() resolves them and forwards them to newInstance(), which calls the repository
 * constructor with the same argument order. No instance is kept, so each get() yields a new
 * repository.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.api.CoreFormApiClient;
import com.valsafen.android.internal.form.FormDataConverter;
import com.valsafen.android.internal.pagination.PaginationDataConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IoDispatcher qualifier recorded here names the dispatcher binding that ioDispatcherProvider
 * must come from. The empty scope metadata means the result is not reused at this level.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class FormListFactory implements Factory<FormListRepository> {
  private final Provider<CoreFormApiClient> clientProvider;

  private final Provider<PaginationDataConverter> paginationConverterProvider;

  private final Provider<FormDataConverter> formConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FormListFactory(Provider<CoreFormApiClient> clientProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<FormDataConverter> formDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.clientProvider = clientProvider;
    this.paginationConverterProvider = paginationDataConverterProvider;
    this.formConverterProvider = formDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FormListRepository get() {
    // The four providers are asked once per call, left to right. Three calls to get() therefore
    // mean twelve provider lookups and three separate repositories.
    return newInstance(clientProvider.get(), paginationConverterProvider.get(), formConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static FormListFactory create(Provider<CoreFormApiClient> clientProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider,
      Provider<FormDataConverter> formDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FormListFactory(clientProvider, paginationDataConverterProvider, formDataConverterProvider, ioDispatcherProvider);
  }

  public static FormListRepository newInstance(CoreFormApiClient client, PaginationDataConverter paginationDataConverter,
      FormDataConverter formDataConverter, CoroutineDispatcher ioDispatcher) {
    return new FormListRepository(client, paginationDataConverter, formDataConverter, ioDispatcher);
  }
}
