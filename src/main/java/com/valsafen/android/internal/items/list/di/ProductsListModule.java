/*
 * Registers ProductsListViewModel with Hilt. The binding module, installed in ViewModelComponent,
 * puts the view model into the HiltViewModelMap under its class key. The flag module, installed in
 * ActivityRetainedComponent, adds a true entry for the same class key to the
 * HiltViewModelMap.KeySet. The outer class only holds the two modules, and its private constructor
 * blocks instantiation.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsListViewModel;
import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ProductsListViewModel.class
)
public final class ProductsListModule {
  private ProductsListModule() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ProductsBindingModule {
    private ProductsBindingModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ProductsListViewModel.class)
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindItemsList(ProductsListViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class FeatureFlagModule {
    private FeatureFlagModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ProductsListViewModel.class)
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // ProductsFeatureFlagFactory returns this same value through its isEnabled().
      return true;
    }
  }
}
