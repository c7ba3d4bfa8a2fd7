package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.ObjectType

// The Core API schema types that the product list queries name.

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}

class Core_EventProductListView {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Core_EventProductListView").build()
  }
}

enum class Core_ViewModeEnum {
  LIST,
  GRID,

  /** A mode this client does not know yet. */
  UNKNOWN__,
}
