/*
 * Holds one exhibitor's display fields plus its context as a list item, exposing the exhibitor id
 * as the item's stableId.
 */
package com.valsafen.android.internal.exhibitor

import com.valsafen.android.internal.model.ExhibitorContext

data class Exhibitor(
    val id: String,
    val name: String,
    val description: String?,
    val booth: String?,
    val group: String?,
    val image: String?,
    val groupBy: String?,
    val context: ExhibitorContext
) : ExhibitorListItem() {
    override val stableId: String = id
}
