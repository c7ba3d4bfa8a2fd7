package com.valsafen.android.internal.o40

/** Where a product was shown: among the recommended products or in the list. */
enum class s {
    RECOMMENDED,
    LISTED,
}
