package com.dravono.apps.core.data.db.room.model.event

/** The tabs of the my-visit screen. */
enum class MyVisitTabType {
    PRODUCTS,
}
