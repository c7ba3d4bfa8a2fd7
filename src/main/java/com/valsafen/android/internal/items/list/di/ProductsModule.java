/*
 * Registers RecommendationsListViewModel with Hilt. The binding module, installed in
 * ViewModelComponent, puts the view model into the HiltViewModelMap under its class key. The flag
 * module, installed in ActivityRetainedComponent, adds a true entry under that key to the
 * HiltViewModelMap.KeySet. The outer class only holds the two modules and cannot be instantiated.
 */
package com.valsafen.android.internal.items.list.di;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RecommendationsListViewModel.class
)
public final class ProductsModule {
  private ProductsModule() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ProductsBindingModule {
    private ProductsBindingModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(RecommendationsListViewModel.class)
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindFeature(RecommendationsListViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class FeatureFlagModule {
    private FeatureFlagModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(RecommendationsListViewModel.class)
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // ListFeatureFlagFactory returns this same value through its isEnabled().
      return true;
    }
  }
}
