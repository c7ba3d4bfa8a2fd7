/*
 * Builds PersonRepository objects for Dagger from a person API client, four converters (event
 * person, people list, my connections, online people), a connection-delete storage and an IO
 * dispatcher. The constructor and create() only store the seven providers. get() resolves them on
 * each call and forwards them to newInstance(), which alone calls the repository constructor. No
 * instance is cached, so each get() returns a new repository built from whatever the providers
 * give at that moment.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.api.CorePersonApiClient;
import com.valsafen.android.internal.people.MyConnectionsConverter;
import com.valsafen.android.internal.people.OnlinePeopleConverter;
import com.valsafen.android.internal.people.PeopleListDomainDataConverter;
import com.valsafen.android.internal.person.EventPersonApiToDomainDataConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only the dispatcher dependency is qualified, and its qualifier is IoDispatcher. The empty scope
 * metadata means no reuse happens at this level.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class PersonFactory implements Factory<PersonRepository> {
  private final Provider<CorePersonApiClient> personApiClientProvider;

  private final Provider<EventPersonApiToDomainDataConverter> eventPersonConverterProvider;

  private final Provider<PeopleListDomainDataConverter> peopleListConverterProvider;

  /**
   * ConnectionDeleteStorage has no import, so it resolves from this same package. It is the one
   * dependency that is neither the API client, a converter nor the dispatcher.
   */
  private final Provider<ConnectionDeleteStorage> connectionDeleteStorageProvider;

  private final Provider<MyConnectionsConverter> myConnectionsConverterProvider;

  private final Provider<OnlinePeopleConverter> onlinePeopleConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PersonFactory(Provider<CorePersonApiClient> corePersonApiClientProvider,
      Provider<EventPersonApiToDomainDataConverter> eventPersonApiToDomainDataConverterProvider,
      Provider<PeopleListDomainDataConverter> peopleListDomainDataConverterProvider,
      Provider<ConnectionDeleteStorage> connectionDeleteStorageProvider,
      Provider<MyConnectionsConverter> myConnectionsConverterProvider,
      Provider<OnlinePeopleConverter> onlinePeopleConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Field names are shorter than the parameter names, but each field takes the parameter of
    // matching type in the same position.
    this.personApiClientProvider = corePersonApiClientProvider;
    this.eventPersonConverterProvider = eventPersonApiToDomainDataConverterProvider;
    this.peopleListConverterProvider = peopleListDomainDataConverterProvider;
    this.connectionDeleteStorageProvider = connectionDeleteStorageProvider;
    this.myConnectionsConverterProvider = myConnectionsConverterProvider;
    this.onlinePeopleConverterProvider = onlinePeopleConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PersonRepository get() {
    // Seven lookups run per call in field order. A failure in a later provider, such as the
    // dispatcher, discards the objects already obtained from the earlier ones.
    return newInstance(personApiClientProvider.get(), eventPersonConverterProvider.get(), peopleListConverterProvider.get(), connectionDeleteStorageProvider.get(), myConnectionsConverterProvider.get(), onlinePeopleConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static PersonFactory create(Provider<CorePersonApiClient> corePersonApiClientProvider,
      Provider<EventPersonApiToDomainDataConverter> eventPersonApiToDomainDataConverterProvider,
      Provider<PeopleListDomainDataConverter> peopleListDomainDataConverterProvider,
      Provider<ConnectionDeleteStorage> connectionDeleteStorageProvider,
      Provider<MyConnectionsConverter> myConnectionsConverterProvider,
      Provider<OnlinePeopleConverter> onlinePeopleConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PersonFactory(corePersonApiClientProvider, eventPersonApiToDomainDataConverterProvider, peopleListDomainDataConverterProvider, connectionDeleteStorageProvider, myConnectionsConverterProvider, onlinePeopleConverterProvider, ioDispatcherProvider);
  }

  public static PersonRepository newInstance(CorePersonApiClient corePersonApiClient,
      EventPersonApiToDomainDataConverter eventPersonApiToDomainDataConverter, PeopleListDomainDataConverter peopleListDomainDataConverter,
      ConnectionDeleteStorage connectionDeleteStorage, MyConnectionsConverter myConnectionsConverter,
      OnlinePeopleConverter onlinePeopleConverter, CoroutineDispatcher ioDispatcher) {
    // The seven arguments reach the repository constructor unchanged and in the received order.
    return new PersonRepository(corePersonApiClient, eventPersonApiToDomainDataConverter, peopleListDomainDataConverter, connectionDeleteStorage, myConnectionsConverter, onlinePeopleConverter, ioDispatcher);
  }
}
