/*
 * Builds ProductRepository objects for Dagger from a product API client and five converters, plus
 * an IO dispatcher. The converters cover product details, product lists, cursor-to-pagination
 * input, product connections and base product data. The constructor and create() keep seven
 * providers. get() resolves them all on each call and passes them to newInstance(), the single
 * call site of the repository constructor. Each get() thus builds a new repository, and nothing in
 * the factory is shared between calls except the providers themselves.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.api.CoreProductApiClient;
import com.valsafen.android.internal.pagination.CursorDataToPaginationInputConverter;
import com.valsafen.android.internal.product.ProductBaseDataConverter;
import com.valsafen.android.internal.product.ProductDomainDataConverter;
import com.valsafen.android.internal.product.ProductListDomainDataConverter;
import com.valsafen.android.internal.product.ProductsConnectionConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IoDispatcher qualifier applies to the dispatcher dependency only. The empty scope metadata
 * means the factory does not cache its result.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class ProductFactory implements Factory<ProductRepository> {
  private final Provider<CoreProductApiClient> productApiClientProvider;

  private final Provider<ProductDomainDataConverter> productConverterProvider;

  private final Provider<ProductListDomainDataConverter> productListConverterProvider;

  /**
   * This provider supplies the converter that turns cursor data into pagination input, the one
   * dependency here tied to paging.
   */
  private final Provider<CursorDataToPaginationInputConverter> cursorConverterProvider;

  private final Provider<ProductsConnectionConverter> connectionConverterProvider;

  /**
   * This provider supplies the base-data converter, which is separate from the full product
   * converter above. Both are passed on and resolved on each get().
   */
  private final Provider<ProductBaseDataConverter> productBaseConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProductFactory(Provider<CoreProductApiClient> coreProductApiClientProvider,
      Provider<ProductDomainDataConverter> productDomainDataConverterProvider,
      Provider<ProductListDomainDataConverter> productListDomainDataConverterProvider,
      Provider<CursorDataToPaginationInputConverter> cursorDataToPaginationInputConverterProvider,
      Provider<ProductsConnectionConverter> productsConnectionConverterProvider,
      Provider<ProductBaseDataConverter> productBaseDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.productApiClientProvider = coreProductApiClientProvider;
    this.productConverterProvider = productDomainDataConverterProvider;
    this.productListConverterProvider = productListDomainDataConverterProvider;
    this.cursorConverterProvider = cursorDataToPaginationInputConverterProvider;
    this.connectionConverterProvider = productsConnectionConverterProvider;
    this.productBaseConverterProvider = productBaseDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProductRepository get() {
    // Seven lookups run left to right per call, the API client first and the dispatcher last.
    // Calling get() three times makes twenty-one lookups and returns three distinct repositories.
    return newInstance(productApiClientProvider.get(), productConverterProvider.get(), productListConverterProvider.get(), cursorConverterProvider.get(), connectionConverterProvider.get(), productBaseConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static ProductFactory create(Provider<CoreProductApiClient> coreProductApiClientProvider,
      Provider<ProductDomainDataConverter> productDomainDataConverterProvider,
      Provider<ProductListDomainDataConverter> productListDomainDataConverterProvider,
      Provider<CursorDataToPaginationInputConverter> cursorDataToPaginationInputConverterProvider,
      Provider<ProductsConnectionConverter> productsConnectionConverterProvider,
      Provider<ProductBaseDataConverter> productBaseDataConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProductFactory(coreProductApiClientProvider, productDomainDataConverterProvider, productListDomainDataConverterProvider, cursorDataToPaginationInputConverterProvider, productsConnectionConverterProvider, productBaseDataConverterProvider, ioDispatcherProvider);
  }

  public static ProductRepository newInstance(CoreProductApiClient coreProductApiClient,
      ProductDomainDataConverter productDomainDataConverter,
      ProductListDomainDataConverter productListDomainDataConverter, CursorDataToPaginationInputConverter cursorDataToPaginationInputConverter,
      ProductsConnectionConverter productsConnectionConverter, ProductBaseDataConverter productBaseDataConverter,
      CoroutineDispatcher ioDispatcher) {
    // Argument order matches the parameter order of newInstance(), and nothing is checked or
    // transformed on the way to the constructor.
    return new ProductRepository(coreProductApiClient, productDomainDataConverter, productListDomainDataConverter, cursorDataToPaginationInputConverter, productsConnectionConverter, productBaseDataConverter, ioDispatcher);
  }
}
