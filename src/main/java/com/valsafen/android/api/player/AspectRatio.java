package com.valsafen.android.api.player;

/**
 * How content is sized inside its view: FIT keeps all of it inside the view, FILL takes the
 * view's size.
 */
public enum AspectRatio {
    FIT,
    FILL
}
