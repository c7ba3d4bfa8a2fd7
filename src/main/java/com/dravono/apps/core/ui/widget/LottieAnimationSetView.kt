/*
 * Plays a list of Lottie animation names one after another in an endless loop, with the list read
 * from a styled attribute when the view is built. startSet copies the set into animations, hands
 * this view to K and i, resets the index and starts the first item. Each end callback reports the
 * finished index, advances with wraparound and plays the next item. Compositions are loaded on
 * demand and cached by name, so the second and later rounds reuse them. startSet must run first,
 * because animations is lateinit.
 */
package com.dravono.apps.core.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.valsafen.android.internal.b40.f
import com.valsafen.android.internal.eg.b
import com.valsafen.android.internal.eg.k
import kotlin.jvm.JvmOverloads

class LottieAnimationSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), Animator.AnimatorListener {
    /**
     * Gets the index of each item as it starts and as it ends.
     */
    var listener: LottieAnimationSetListener? = null

    /**
     * Store composition in local cache, keyed by animation name
     */
    private val compositionCache: HashMap<String, k> = hashMapOf()
    /**
     * Holds the latest pending load so it can be cancelled when a new load begins.
     */
    private var compositionTask: b? = null

    private var currentIndex = 0
    private lateinit var animations: List<String>

    /**
     * Only copied into animations by startSet, so a change takes effect on the next startSet call.
     */
    var set: List<CharSequence>? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            f.s.wq,
            defStyleAttr,
            0
        ).apply {
            try {
                set = getTextArray(f.s.xq)?.asList()
            } finally {
                recycle()
            }
        }
    }

    private fun playCurrentAnimation() {
        // currentIndex stays within range because startSet sets it to 0 and onAnimationEnd wraps
        // it.
        val toPlay = animations[currentIndex]

        compositionCache[toPlay]
            ?.also { composition -> // If we find a composition in cache use that for animation
                setComposition(composition)
                G()
            }
            ?: run { // If not, load the composition
                compositionTask?.cancel()
                compositionTask = k.b.a(context, toPlay) { composition: k? ->
                    if (composition == null) { // If null is returned something goes wrong. Quickly crash the app
                        throw IllegalStateException("Can't load animation at $toPlay")
                    } else {
                        compositionCache[toPlay] = composition // Cache composition for next time
                        // Runs again and now takes the cached branch; it plays whatever
                        // currentIndex points to at that moment.
                        playCurrentAnimation() // Play composition
                    }
                }
            }

    }

    fun startSet() {
        // A null set and an empty set both throw.
        if (set.isNullOrEmpty()) {
            throw IllegalStateException("You have to define lottie set!")
        }

        animations = set!!.map { it.toString() }
        K(this)
        i(this)

        currentIndex = 0
        playCurrentAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Reports the finished item before the index moves on.
        listener?.onItemEnded(currentIndex)

        currentIndex += 1
        // For example, with 3 animations, index 2 becomes 3, which is reset to 0, so the first
        // animation plays again.
        if (currentIndex >= animations.size) {
            currentIndex = 0
        }
        playCurrentAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        listener?.onItemStarted(currentIndex)
    }

    interface LottieAnimationSetListener {
        fun onItemStarted(index: Int)
        fun onItemEnded(index: Int)
    }
}
