/*
 * Wraps an ItemsData in a new ItemsState: get() reads dataProvider and passes the value to
 * newInstance, which invokes the ItemsState constructor. No result is kept, so each get() call
 * yields a separate ItemsState.
 */
package com.valsafen.android.internal.items.list.di;

import com.valsafen.android.internal.presentation.ItemsData;

@com.valsafen.android.internal.zl0.e
@com.valsafen.android.internal.zl0.w
@com.valsafen.android.internal.zl0.x
public final class ItemsStateFactory implements com.valsafen.android.internal.zl0.h<ItemsState> {
  private final com.valsafen.android.internal.rr0.c<ItemsData> dataProvider;

  public ItemsStateFactory(com.valsafen.android.internal.rr0.c<ItemsData> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ItemsState get() {
    return newInstance(dataProvider.get());
  }

  public static ItemsStateFactory create(com.valsafen.android.internal.rr0.c<ItemsData> dataProvider) {
    return new ItemsStateFactory(dataProvider);
  }

  public static ItemsState newInstance(ItemsData data) {
    return new ItemsState(data);
  }
}
