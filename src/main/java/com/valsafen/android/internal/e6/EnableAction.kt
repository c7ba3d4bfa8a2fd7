/*
 * A stateless function object that switches on any EnableTarget passed to it.
 */
package com.valsafen.android.internal.e6

import com.valsafen.android.internal.g6.EnableTarget

internal object EnableAction : (EnableTarget) -> Unit {

    override operator fun invoke(target: EnableTarget) {
        target.setEnabled(true)
    }

}
