package com.valsafen.android.internal.graphql

import com.apollographql.apollo.api.Optional

/** Present for a value, absent for null. */
fun <T : Any> T?.toOptional(): Optional<T> = Optional.presentIfNotNull(this)
