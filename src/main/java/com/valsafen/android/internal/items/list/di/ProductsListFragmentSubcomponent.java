/*
 * Declares injectFragment for a ProductsListFragment; the interface carries kl0.a with
 * ProductsListFragment as topLevelClass, plus ml0.e and uk0.e over wk0.c.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsListFragment;

@com.valsafen.android.internal.kl0.a(
    topLevelClass = ProductsListFragment.class
)
@com.valsafen.android.internal.ml0.e
@com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.c.class)
public interface ProductsListFragmentSubcomponent {
  void injectFragment(ProductsListFragment fragment);
}
