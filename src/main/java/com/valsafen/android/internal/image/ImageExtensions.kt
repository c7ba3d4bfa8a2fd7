package com.valsafen.android.internal.image

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Shows the image at url; no images are fetched here, so it shows the placeholder. */
fun ImageView.updateImage(url: String?, @DrawableRes placeholder: Int) = setImageResource(placeholder)
