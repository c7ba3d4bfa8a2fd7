package com.valsafen.android.internal.graphql

import com.apollographql.apollo.api.Optional

/** A GraphQL input value: present when given, absent (not sent) when null. */
fun <T> optionalOf(value: T?): Optional<T?> = Optional.presentIfNotNull(value)
