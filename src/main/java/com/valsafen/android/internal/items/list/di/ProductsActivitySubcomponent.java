package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsActivity;

@com.valsafen.android.internal.kl0.a(
    topLevelClass = ProductsActivity.class
)
@com.valsafen.android.internal.ml0.e
@com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.a.class)
public interface ProductsActivitySubcomponent {
  /**
   * Fills the injectable members of an activity that already exists. It creates nothing.
   */
  void injectActivity(ProductsActivity activity);
}
