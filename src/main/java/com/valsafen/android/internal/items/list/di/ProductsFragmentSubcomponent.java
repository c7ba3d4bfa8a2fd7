/*
 * Declares injectFragment, which takes a ProductsFragment; the interface carries kl0.a with
 * ProductsFragment as topLevelClass, and also ml0.e and uk0.e over wk0.c.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsFragment;

@com.valsafen.android.internal.kl0.a(
    topLevelClass = ProductsFragment.class
)
@com.valsafen.android.internal.ml0.e
@com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.c.class)
public interface ProductsFragmentSubcomponent {
  void injectFragment(ProductsFragment fragment);
}
