package com.valsafen.android.internal.e20

/** The bookmark lists a shortcut opens. */
enum class f {
    BOOKMARKED_PRODUCTS,
}
