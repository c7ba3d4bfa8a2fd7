/*
 * The two layouts an exhibitor list view can use, parsed by name with valueOf.
 */
package com.valsafen.android.internal.layout

enum class ViewMode { GRID, LIST }
