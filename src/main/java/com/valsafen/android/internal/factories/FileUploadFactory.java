/*
 * Builds FileUploadRepository objects for Dagger from an upload-info resolver, two network clients
 * (CoreClient and AmazonClient) and a SchedulerProvider. create() only stores the four providers.
 * get() resolves them on each call and hands them to newInstance(), which alone calls the
 * repository constructor. Nothing is cached, so each get() builds a fresh repository.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.network.AmazonClient;
import com.valsafen.android.internal.network.CoreClient;
import com.valsafen.android.internal.scheduler.SchedulerProvider;
import com.valsafen.android.internal.upload.FileUploadInfoResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileUploadFactory implements Factory<FileUploadRepository> {
  private final Provider<FileUploadInfoResolver> fileUploadResolverProvider;

  private final Provider<CoreClient> coreClientProvider;

  private final Provider<AmazonClient> amazonClientProvider;

  /**
   * This field wraps a SchedulerProvider object, and get() unwraps it on each call. The
   * constructor parameter with this name is the wrapper, while newInstance()'s parameter of the
   * same name is the unwrapped object.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FileUploadFactory(Provider<FileUploadInfoResolver> fileUploadInfoResolverProvider,
      Provider<CoreClient> coreClientProvider, Provider<AmazonClient> amazonClientProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.fileUploadResolverProvider = fileUploadInfoResolverProvider;
    this.coreClientProvider = coreClientProvider;
    this.amazonClientProvider = amazonClientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FileUploadRepository get() {
    // No provider is null-checked when stored, so a null provider fails here with a
    // NullPointerException, not in the constructor.
    return newInstance(fileUploadResolverProvider.get(), coreClientProvider.get(), amazonClientProvider.get(), schedulerProvider.get());
  }

  public static FileUploadFactory create(Provider<FileUploadInfoResolver> fileUploadInfoResolverProvider,
      Provider<CoreClient> coreClientProvider, Provider<AmazonClient> amazonClientProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FileUploadFactory(fileUploadInfoResolverProvider, coreClientProvider, amazonClientProvider, schedulerProvider);
  }

  public static FileUploadRepository newInstance(FileUploadInfoResolver fileUploadInfoResolver, CoreClient coreClient,
      AmazonClient amazonClient, SchedulerProvider schedulerProvider) {
    return new FileUploadRepository(fileUploadInfoResolver, coreClient, amazonClient, schedulerProvider);
  }
}
