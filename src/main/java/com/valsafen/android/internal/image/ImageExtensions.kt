package com.valsafen.android.internal.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Shows the image at url; the placeholder shows while it loads, when url is null and when it fails. */
fun ImageView.updateImage(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(context.getDrawable(placeholder)).into(this)
}
