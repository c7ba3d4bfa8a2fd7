/*
 * Converts an ExhibitorSummary into an Exhibitor list item. Shared fields are copied from the
 * summary's common part. The context and booth are derived per summary kind through a small
 * private holder, so event summaries carry a booth and general ones never do.
 */
package com.valsafen.android.internal.exhibitor

import com.valsafen.android.internal.model.ExhibitorContext
import com.valsafen.android.internal.model.ExhibitorSummary

class ExhibitorMapper @javax.inject.Inject constructor() {

    /**
     * Lets each branch of the when below return both kind-specific values together.
     */
    private data class EventSpecificData(
        val context: ExhibitorContext,
        val booth: String?,
    )

    fun map(exhibitorSummary: ExhibitorSummary): Exhibitor {
        val eventSpecificData = when (exhibitorSummary) {
            is ExhibitorSummary.Event  -> {
                // Event summaries pass the bookmark id and fair id positionally into the event
                // context and keep their booth number.
                EventSpecificData(
                    context = ExhibitorContext.Event(
                        exhibitorSummary.eventData.exhibitorBookmarkId,
                        exhibitorSummary.eventData.fairId
                    ),
                    booth = exhibitorSummary.eventData.boothNumber
                )
            }
            is ExhibitorSummary.General -> {
                // General summaries build their context from organization and author ids and get a
                // null booth.
                EventSpecificData(
                    context = ExhibitorContext.General(
                        organizationId = exhibitorSummary.common.organizationId,
                        authorId = exhibitorSummary.common.authorId
                    ),
                    booth = null
                )
            }
        }

        return Exhibitor(
            id = exhibitorSummary.common.id,
            name = exhibitorSummary.common.displayName,
            description = exhibitorSummary.common.description,
            booth = eventSpecificData.booth,
            group = exhibitorSummary.common.groupName,
            image = exhibitorSummary.common.logoUrl,
            groupBy = exhibitorSummary.common.groupKey,
            context = eventSpecificData.context
        )
    }
}
