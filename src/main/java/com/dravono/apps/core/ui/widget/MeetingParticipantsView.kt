/*
 * Shows one of four b0 participant states in its own child section, with the colors from a.
 * bindState sets the view's visibility and each section's visibility by the state's type, then
 * sends the state to the matching bind method. That method fills the section's renderer or text
 * views and applies the colors. The group state sets avatar images, builds a multi-line list of
 * names and shows an optional "+N" count line.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valsafen.android.internal.b40.f
import com.valsafen.android.internal.b50.a
import com.valsafen.android.internal.c70.c1
import com.valsafen.android.internal.c70.h
import com.valsafen.android.internal.j60.x3
import com.valsafen.android.internal.t60.b0
import com.valsafen.android.internal.t60.e0
import com.valsafen.android.internal.t60.y
import kotlin.jvm.JvmOverloads
import java.util.Locale

class MeetingParticipantsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound once at construction and shared by every bind method.
     */
    val binding =
        x3.b(
            c1.P(this),
            this
        )

    private fun bindExhibitorState(participantsState: b0.c, coloring: a) {
        val state = participantsState.d()
        binding.b.renderer.b(state.r(), state.o(), state.s(), state.q())

        binding.b.renderer.a(coloring)
    }

    private fun bindUserState(participantsState: b0.d, coloring: a) {
        val state = participantsState.d()
        binding.d.userDataRenderer.c(state.r(), state.s(), state.p(), state.v(), false)

        binding.d.userDataRenderer.a(coloring)
    }

    private fun bindGroupState(participantsState: b0.a, coloring: a) {
        val namesState = participantsState.e()
        val namesCountState = namesState.e()

        val itemView = binding.c_3
        itemView.c_3.setImages(participantsState.f())

        itemView.d.text = buildNamesText(namesState, coloring)

        // The count line is hidden unless the state is e0.b; when hidden, it keeps its earlier
        // text.
        itemView.e.isVisible = namesCountState is e0.b
        if (namesCountState is e0.b) {
            // If d() returns 4, the text is "+4 " followed by the resource string in lowercase.
            // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
            itemView.e.text = "+${namesCountState.d()} ${context.getString(f.q.M5).lowercase(Locale.ROOT)}"
        }

        // Both lines get coloring.h(), even when the count line is hidden.
        val textViews = listOf(itemView.d, itemView.e)
        for (tv in textViews) {
            tv.setTextColor(coloring.h())
        }
    }

    private fun buildNamesText(namesDetails: y, coloring: a): SpannableStringBuilder {
        // Entries whose f() is true go through h with f.h.T7 and coloring.g(); the others use e()
        // as it is.
        return namesDetails.f().map {
            if (it.f()) {
                it.e().h(context, f.h.T7, coloring.g())
            } else {
                it.e()
            }
        }.joinTo(SpannableStringBuilder(), separator = "\n")
    }

    fun bindState(participantsState: b0, coloring: a) {
        // Only b0.b hides the whole view.
        this.isVisible = participantsState !is b0.b

        // Visibility is set before binding, so at most one section shows; for b0.b, all three are
        // hidden.
        binding.b.isVisible = participantsState is b0.c
        binding.d.isVisible = participantsState is b0.d
        binding.c_3.root.isVisible = participantsState is b0.a

        when (participantsState) {
            is b0.b -> Unit
            is b0.c -> bindExhibitorState(participantsState, coloring)
            is b0.d -> bindUserState(participantsState, coloring)
            is b0.a -> bindGroupState(participantsState, coloring)
        }
    }
}
