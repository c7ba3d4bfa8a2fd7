/*
 * A Hilt entry point installed in ActivityComponent whose one method, injectActivity, performs
 * member injection into the ProductsActivity passed to it.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.ProductsActivity;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ProductsActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface ProductsActivitySubcomponent {
  void injectActivity(ProductsActivity activity);
}
