/*
 * Checks ProductRecommendationsQuery in both directions: the variables JSON it writes for present
 * and absent inputs, and how its adapter reads an answer whose fields come in any order. Variables
 * are written with no custom scalar adapters into a fresh object. Answers are read from a UTF-8
 * buffer through a JSON reader.
 */
package com.valsafen.android.internal.items.list.di

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.json.writeObject
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductRecommendationsQueryTest {
    /**
     * Wraps serializeVariables in writeObject so the variables form one JSON object string.
     */
    private fun variables(query: ProductRecommendationsQuery) =
        buildJsonString { writeObject { query.serializeVariables(this, CustomScalarAdapters.Empty, false) } }

    @Test
    fun variablesCarryOnlyThePresentInputs() {
        val filter = Core_EventProductsQueryFilterInput(
            eventProductCategoryFilters = Optional.present(Core_EventProductCategoryFilterInput(Optional.Absent, Optional.present(true)))
        )
        val cursor = Core_CursorPaginationInput(Optional.present(10), Optional.present("10"))
        assertEquals(
            """{"viewId":"v1","cursor":{"first":10,"after":"10"},"filter":{"eventProductCategoryFilters":{"include_uncategorized":true}},"eventId":"e1"}""",
            variables(ProductRecommendationsQuery("v1", Optional.present(cursor), Optional.present(filter), "e1"))
        )
        // Optional inputs left at their defaults are absent and write no key.
        assertEquals("""{"viewId":"v1","eventId":"e1"}""", variables(ProductRecommendationsQuery(viewId = "v1", eventId = "e1")))
    }

    @Test
    fun answerIsReadWhateverItsFieldOrderAndExtraFields() {
        // Fields come in no fixed order, with __typename among them.
        val product = """{"withEvent":null,"name":"Lamp","imageUrl":null,"id":"p1","__typename":"Core_Product","isBookmarkedOnCommunityLevel":true}"""
        val pageInfo = """{"hasNextPage":false,"endCursor":null,"__typename":"Core_PageInfo"}"""
        val json = """{"list":{"viewMode":"MOSAIC","eventProducts":{"filters":[{"__typename":"Core_EventFilter","name":"Colour","id":"colour"}],""" +
            """"recommended":{"totalCount":1,"nodes":[$product],"pageInfo":$pageInfo}}}}"""
        val data = ProductRecommendationsQuery(viewId = "v1", eventId = "e1").adapter()
            .fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
        // MOSAIC is not a known constant, so it reads as UNKNOWN__.
        assertEquals(Core_ViewModeEnum.UNKNOWN__, data.list.viewMode)
        // The product's fields are read into the productBasicInfoWithEvent fragment, which holds
        // productBasicInfo and withEvent.
        val node = data.list.eventProducts.recommended.nodes.single().productBasicInfoWithEvent
        assertEquals(listOf("p1", "Lamp", true), node.productBasicInfo.run { listOf(id, name, isBookmarkedOnCommunityLevel) })
        assertNull(node.withEvent)
        assertEquals("colour", data.list.eventProducts.filters.single().eventFilter.id)
    }
}
