/*
 * Shortcuts for view code: a view holder's context taken from its itemView, and an inflater taken
 * from a ViewGroup's context.
 */
package com.valsafen.android.internal.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.context: Context get() = itemView.context

fun ViewGroup.getInflaterFromNotNull(): LayoutInflater = LayoutInflater.from(context)
