/*
 * Defines the rounded warning icon as a 24 by 24 vector drawn from three closed subpaths with a
 * solid black fill and no stroke. The vector is built on the first read of the extension property
 * and kept in a private top-level variable, so later reads return the same instance.
 */
package com.valsafen.android.internal.icons

import com.valsafen.android.internal.graphics.Color
import com.valsafen.android.internal.graphics.SolidColor
import com.valsafen.android.internal.graphics.StrokeCap
import com.valsafen.android.internal.graphics.StrokeJoin
import com.valsafen.android.internal.material.Icons
import com.valsafen.android.internal.unit.dp
import com.valsafen.android.internal.vector.DefaultFillType
import com.valsafen.android.internal.vector.ImageVector
import com.valsafen.android.internal.vector.PathBuilder

/**
 * Null until the Warning property is first read.
 */
private var _warning: ImageVector? = null

public val Icons.Rounded.Warning: ImageVector
  get() {
    val cached = _warning
    // Returns the built vector on every read after the first.
    if (cached != null) return cached
    // The viewport matches the 24dp default size, so one path unit equals one dp.
    _warning = ImageVector.Builder(
      name = "Rounded.Warning",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = false
    ).addPath(
      pathData = PathBuilder().apply {
        // Outer shape: a base along y = 21 from x 4.47 to 19.53, with curved corners, running up
        // to a curved top near (12, 4) and back.
        moveTo(4.47f, 21.0f)
        horizontalLineToRelative(15.06f)
        curveToRelative(1.54f, 0.0f, 2.5f, -1.67f, 1.73f, -3.0f)
        lineTo(13.73f, 4.99f)
        curveToRelative(-0.77f, -1.33f, -2.69f, -1.33f, -3.46f, 0.0f)
        lineTo(2.74f, 18.0f)
        curveToRelative(-0.77f, 1.33f, 0.19f, 3.0f, 1.73f, 3.0f)
        close()
        // Middle subpath: a capsule 2 wide from x 11 to 13, spanning y 10 to 14, with rounded
        // ends.
        moveTo(12.0f, 14.0f)
        curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
        verticalLineToRelative(-2.0f)
        curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
        reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
        verticalLineToRelative(2.0f)
        curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
        close()
        // Bottom subpath: a 2 by 2 square covering x 11 to 13 and y 16 to 18.
        moveTo(13.0f, 18.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        verticalLineToRelative(2.0f)
        close()
      }.nodes,
      pathFillType = DefaultFillType,
      name = "",
      fill = SolidColor(Color.Black),
      fillAlpha = 1.0f,
      stroke = null,
      strokeAlpha = 1.0f,
      strokeLineWidth = 1.0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Bevel,
      strokeLineMiter = 1.0f
    ).build()
    // _warning was assigned just above and is never set back to null, so the !! finds a value.
    return _warning!!
  }
