package com.valsafen.android.internal.event

import com.valsafen.android.internal.livedata.SingleLiveEvent

/** A one-off event LiveData: the shared [SingleLiveEvent]. */
typealias SingleEvent<T> = SingleLiveEvent<T>
