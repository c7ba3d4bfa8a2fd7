/*
 * Shows up to three images from a list of strings, choosing one of three child layouts by the
 * list's size. Visibility is switched through AvatarCount, so at most one layout shows at a time.
 * Each image is loaded with l, using the same two f.h resources every time.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valsafen.android.internal.b40.f
import com.valsafen.android.internal.c70.c1
import com.valsafen.android.internal.j60.c3
import com.valsafen.android.internal.r60.l
import kotlin.jvm.JvmOverloads

class MultiPersonIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Maps the list size to a layout; None hides all three.
     */
    private enum class AvatarCount {
        None,
        One,
        Two,
        ThreeOrMore,
    }

    val binding =
        c3.b(
            c1.P(this),
            this
        )

    /**
     * Each group is visible only for its own count, so the others are hidden.
     */
    private fun setVisibilityBaseOnMode(mode: AvatarCount) {
        binding.h.isVisible = mode == AvatarCount.One
        binding.c_3.isVisible = mode == AvatarCount.Two
        binding.b.isVisible = mode == AvatarCount.ThreeOrMore
    }

    fun setImages(images: List<String>) {
        // For example, 5 images take the else branch: the first three are shown and the other two
        // are dropped.
        when (images.size) {
            0 -> {
                // An empty list hides every layout; images loaded earlier stay in the hidden
                // views.
                setVisibilityBaseOnMode(AvatarCount.None)
            }

            1 -> {
                binding.h.l(
                    images[0],
                    f.h.o9,
                    f.h.l7
                )

                setVisibilityBaseOnMode(AvatarCount.One)
            }

            2 -> {
                // The two-image layout uses e and g, not h, which serves only the one-image case.
                setVisibilityBaseOnMode(AvatarCount.Two)

                binding.e.l(
                    images[0],
                    f.h.o9,
                    f.h.l7
                )

                binding.g.l(
                    images[1],
                    f.h.o9,
                    f.h.l7
                )
            }

            else -> {
                // The first three images go to d, f_3 and i, in that order.
                setVisibilityBaseOnMode(AvatarCount.ThreeOrMore)

                binding.d.l(
                    images[0],
                    f.h.o9,
                    f.h.l7
                )

                binding.f_3.l(
                    images[1],
                    f.h.o9,
                    f.h.l7
                )

                binding.i.l(
                    images[2],
                    f.h.o9,
                    f.h.l7
                )
            }
        }
    }
}
