package com.valsafen.android.internal.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valsafen.android.internal.databinding.ExhibitorInfoBinding

/** An exhibitor's logo, name, group, booth, type and bookmark button, drawn by its renderer. */
class ExhibitorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding = ExhibitorInfoBinding.inflate(LayoutInflater.from(context), this, true)
    val renderer = ExhibitorDataRenderer(binding)
}
