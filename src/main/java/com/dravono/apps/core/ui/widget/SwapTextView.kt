package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valsafen.android.internal.b40.f
import com.valsafen.android.internal.c70.b0
import com.valsafen.android.internal.c70.m0
import com.valsafen.android.internal.c70.p0
import com.valsafen.android.internal.vk0.e
import com.valsafen.android.internal.vx0.a

/**
 * A specialized TextView that applies certain features by default.
 */
class SwapTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Whether links in the text are handled by the app's link handler.
     */
    val openLinksInApp: Boolean

    /**
     * Whether links should be detected in HTML.
     */
    private val linkifyHtml: Boolean

    /**
     * Whether to keep the default Spannable factory instead of our own [LinkSpannableFactory].
     */
    private val useSpannableFactory: Boolean

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            f.s.CC,
            defStyleAttr,
            0,
        )
        // All three flags are read before the finally block, which returns the TypedArray to the
        // theme even if a read throws. Each val is assigned exactly once here.
        try {
            useSpannableFactory = attributes.getBoolean(f.s.FC, false)
            openLinksInApp = attributes.getBoolean(f.s.EC, true)
            linkifyHtml = attributes.getBoolean(f.s.DC, true)
        } finally {
            attributes.recycle()
        }

        if (!useSpannableFactory) {
            // Force use of our own LinkSpannableString to allow us to capture and hijack links.
            setSpannableFactory(linkSpannableFactory)
        }

        if (openLinksInApp) {
            // Binding is deferred with post, so it runs after construction and after any text set
            // synchronously right after this view is created.
            post {
                if (linkifyHtml) {
                    setLinkHandlerHtml()
                } else {
                    setLinkHandler()
                }
            }
        }
    }

    var textStyle: Int
        get() = typeface.style
        set(textStyle) {
            // An unchanged style is skipped, which avoids a needless typeface swap and redraw.
            if (this.typeface.style != textStyle) {
                setTypeface(this.typeface, textStyle)
                this.invalidate()
            }
        }

    /**
     * This is resolved from the application context on every access. No instance is kept on the
     * view.
     */
    private val linkHandlerEntryPoint: LinkHandlerEntryPoint
        get() = e.d(context.applicationContext, LinkHandlerEntryPoint::class.java)

    /**
     * Binds link handling via [linkHandler], should be used with text that retains default link formatting.
     */
    fun setLinkHandler(linkifyMask: Int = Linkify.ALL) {
        a.k(linkifyMask, this).s(m0(linkHandlerEntryPoint.linkHandler))
    }

    /**
     * Binds link handling via [linkHandler] and retains any HTML links present in the text.
     */
    fun setLinkHandlerHtml() {
        a.n(this).s(m0(linkHandlerEntryPoint.linkHandler))
    }

    /**
     * A Spannable factory used to provide Spans that can be further adjusted.
     */
    private class LinkSpannableFactory : Spannable.Factory() {
        override fun newSpannable(source: CharSequence): Spannable {
            return LinkSpannableString(source)
        }
    }

    /**
     * Provides Spans that will have their links intercepted.
     */
    private class LinkSpannableString(source: CharSequence) : SpannableString(source) {

        /**
         * Every URLSpan added to this text is swapped for a p0 built from its url, with the same
         * range and flags. All other spans pass through unchanged.
         */
        override fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
            super.setSpan(
                when (what) {
                    is URLSpan -> {
                        p0(what.url)
                    }
                    else -> what
                },
                start,
                end,
                flags,
            )
        }
    }

    @com.valsafen.android.internal.uk0.b
    @com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.ll0.a::class)
    interface LinkHandlerEntryPoint {
        val linkHandler: b0
    }

    companion object {
        /**
         * One factory instance is shared by every SwapTextView. It holds no state.
         */
        private val linkSpannableFactory = LinkSpannableFactory()
    }
}
