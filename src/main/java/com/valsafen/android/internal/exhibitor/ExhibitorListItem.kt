package com.valsafen.android.internal.exhibitor

/** A row of the exhibitors list. */
sealed class ExhibitorListItem {
    abstract val stableId: String
}

data class ExhibitorGroupHeader(val title: String) : ExhibitorListItem() {
    override val stableId: String = "group:$title"
}

/** A placeholder row shown while a page loads. */
data object LoadingItem : ExhibitorListItem() {
    override val stableId: String = "loading"
}
