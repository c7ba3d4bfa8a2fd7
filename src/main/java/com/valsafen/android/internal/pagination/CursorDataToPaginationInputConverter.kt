/*
 * Turns a cursor request's size and after-cursor into the Core API's pagination input.
 */
package com.valsafen.android.internal.pagination

import com.apollographql.apollo.api.Optional
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.valsafen.android.internal.cursor.CursorData

class CursorDataToPaginationInputConverter {
    /**
     * Size is always sent; a null after-cursor is sent as absent rather than as null.
     */
    fun convert(input: CursorData.PaginationInput) =
        Core_CursorPaginationInput(first = Optional.present(input.size), after = Optional.presentIfNotNull(input.after))
}
