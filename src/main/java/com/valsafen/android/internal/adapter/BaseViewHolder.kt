package com.valsafen.android.internal.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.theme.Coloring

/** A list row that shows one item of type T in the app's colours. */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: T, coloring: Coloring) {}
}
