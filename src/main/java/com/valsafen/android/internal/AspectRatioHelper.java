/*
 * Computes measure specs for a video view so that its content keeps the chosen aspect ratio, and
 * triggers a relayout when the ratio or the content size changes. The owning view passes its
 * incoming specs to getSizes during measurement. setParams, setSize and setAspectRatio update the
 * contentWidth, contentHeight and aspectRatio fields that getSizes reads. They then call
 * requestLayout and invalidate on the view so that the next measure pass uses the new values.
 */
package com.valsafen.android.internal;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.valsafen.android.api.player.AspectRatio;
import androidx.annotation.NonNull;

public class AspectRatioHelper {
    private final View view;
    /**
     * Defaults to FIT until setAspectRatio or setParams changes it.
     */
    private AspectRatio aspectRatio = AspectRatio.FIT;
    private int contentWidth;
    private int contentHeight;

    public AspectRatioHelper(@NonNull View view) {
        this.view = view;
    }

    public void clear() {
        // Removing and re-adding the view makes the parent lay it out again, and addView without
        // an index places it last among the parent's children.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
            viewGroup.addView(view);
        }
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public Pair<Integer, Integer> getSizes(int widthMeasureSpec, int heightMeasureSpec) {
        // If either content dimension is still zero, the incoming specs are returned unchanged,
        // which also keeps the divisions below from dividing by zero. FILL does the same, so the
        // view simply takes the parent's offered space.
        if (contentWidth == 0 || contentHeight == 0 || aspectRatio == AspectRatio.FILL) {
            return Pair.create(widthMeasureSpec, heightMeasureSpec);
        }

        int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1920x1080 content in a 1000x500 space gives 1000*1080/1920 = 562 with integer
        // division, which is taller than the 500 available.
        int contentHeightForAvailableWidth = availableWidth * contentHeight / contentWidth;

        if (aspectRatio == AspectRatio.FIT) {
            final int scaledWidth;
            final int scaledHeight;
            // FIT keeps the whole frame visible. In the example, 562 > 500, so the height is
            // capped at 500 and the width becomes 1920*500/1080 = 888, both passed as EXACTLY.
            if (contentHeightForAvailableWidth > availableHeight) {
                scaledWidth = contentWidth * availableHeight / contentHeight;
                scaledHeight = availableHeight;
            } else {
                scaledWidth = availableWidth;
                scaledHeight = contentHeightForAvailableWidth;
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(scaledWidth, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(scaledHeight, View.MeasureSpec.EXACTLY);
        } else {
            final int scaledWidth;
            final int scaledHeight;
            // Any ratio other than FIT or FILL covers the space instead. In the example the width
            // stays 1000 and the height becomes 562, exceeding the 500 available, and both are
            // given as AT_MOST limits.
            if (contentHeightForAvailableWidth > availableHeight) {
                scaledWidth = availableWidth;
                scaledHeight = contentHeightForAvailableWidth;
            } else {
                scaledWidth = contentWidth * availableHeight / contentHeight;
                scaledHeight = availableHeight;
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(scaledWidth, View.MeasureSpec.AT_MOST);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(scaledHeight, View.MeasureSpec.AT_MOST);
        }
        return Pair.create(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        // Returning early on an unchanged ratio avoids a needless relayout and redraw.
        if (this.aspectRatio == aspectRatio) {
            return;
        }

        this.aspectRatio = aspectRatio;
        view.requestLayout();
        view.invalidate();
    }

    public void setParams(AspectRatio aspectRatio, int videoWidth, int videoHeight) {
        // Only a change in at least one of the three values triggers a relayout, whereas setSize
        // below always requests one.
        if (videoWidth != contentWidth || videoHeight != contentHeight || aspectRatio != this.aspectRatio) {
            this.contentWidth = videoWidth;
            this.contentHeight = videoHeight;
            this.aspectRatio = aspectRatio;
            view.requestLayout();
            view.invalidate();
        }
    }

    public void setSize(int videoWidth, int videoHeight) {
        this.contentWidth = videoWidth;
        this.contentHeight = videoHeight;
        view.requestLayout();
        view.invalidate();
    }
}
