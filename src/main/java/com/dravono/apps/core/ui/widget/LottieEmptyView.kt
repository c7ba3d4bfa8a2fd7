/*
 * Shows an empty state made of a title, a message, an animation and an optional action button, all
 * inflated once into this FrameLayout. Values start from the LottieEmptyView styleable attributes
 * in init, and the properties later write straight to the bound views. Button clicks go to
 * onActionClickedListener.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.databinding.LottieEmptyViewBinding
import com.valsafen.android.internal.extensions.layoutInflater
import com.valsafen.android.internal.extensions.toColorStateList
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.strings.nullIfEmpty
import kotlin.jvm.JvmOverloads

class LottieEmptyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding = LottieEmptyViewBinding.inflate(layoutInflater, this, true)
  var onActionClickedListener: (() -> Unit)? = null

  private val actionButton = binding.actionButton
  private val lottieView = binding.lottie

  /**
   * The getter never returns null, so a title set to null reads back as an empty string; message
   * behaves the same way.
   */
  var title: String?
    get() = binding.title.text.toString()
    set(value) {
      binding.title.text = value
    }

  var message: String?
    get() = binding.message.text.toString()
    set(value) {
      binding.message.text = value
    }

  /**
   * Setting null keeps the previous animation, because only non-null values reach setAnimation.
   */
  var animFile: String? = null
    set(value) {
      field = value
      if (value != null) {
        lottieView.setAnimation(value)
      }
    }

  /**
   * The getter turns empty button text into null; setting null hides the button, and any other
   * value, even an empty string, shows it.
   */
  var actionText: String?
    get() = actionButton.text.toString().nullIfEmpty()
    set(value) {
      actionButton.text = value
      actionButton.isVisible = value != null
    }

  // Declared before the init block, so the value read from the attributes is not overwritten
  var loop: Boolean = true
    set(value) {
      // true gives repeatCount -1 and false gives 0, applied on every assignment, including the
      // one in init.
      lottieView.repeatCount = if (value) -1 else 0
      field = value
    }

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.LottieEmptyView, defStyle, 0)

    title = ta.getString(R.styleable.LottieEmptyView_title)
    message = ta.getString(R.styleable.LottieEmptyView_message)
    loop = ta.getBoolean(R.styleable.LottieEmptyView_loop, true)
    animFile = ta.getString(R.styleable.LottieEmptyView_animFile)
    actionText = ta.getString(R.styleable.LottieEmptyView_actionText)

    // Recycling releases the TypedArray, so every attribute has to be read before this call.
    ta.recycle()

    // The listener is looked up at click time, so onActionClickedListener can be set or replaced
    // after construction.
    binding.actionButton.setOnClickListener {
      onActionClickedListener?.invoke()
    }
  }

  /**
   * Only the animation and the button tint follow the coloring; this method leaves the title and
   * message untouched.
   */
  fun applyColoring(coloring: Coloring) {
    lottieView.coloring = coloring
    binding.actionButton.backgroundTintList = coloring.primaryColor.toColorStateList()
  }

  fun playAnimation() {
    lottieView.playAnimation()
  }
}
