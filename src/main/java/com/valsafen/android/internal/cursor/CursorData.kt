package com.valsafen.android.internal.cursor

/**
 * What a cursor-paged request asks for.
 */
class CursorData {
    /** The page after the [after] cursor (the first page when null), of [size] items. */
    data class PaginationInput(val after: String?, val size: Int)
}
