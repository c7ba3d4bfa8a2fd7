/*
 * Defines the contract for the content player. A source is loaded with setSource, and the
 * ValsaFenConfig is passed along with it on every call. The content view and its AspectRatioHelper
 * handle sizing. Most members read or change playback state such as time, rate, volume, mute,
 * preload, rendering target and program date time. setSource, play, reset and destroy take a
 * DoneCallback, while pause and the setters take none. Adaptive bitrate control and metrics are
 * reached through getAbr and getMetrics.
 */
package com.valsafen.android.core.player;

import android.view.Surface;
import android.view.View;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RenderingTarget;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.AspectRatioHelper;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.o.q0;

import java.util.Date;

public interface ContentPlayer {

    /**
     * The configuration travels with each source rather than being fixed once, so every setSource
     * call must supply one alongside the source and optional callback.
     */
    void setSource(@q0 SourceDescription source, @o0 ValsaFenConfig config, @q0 DoneCallback callback);

    void setAspectRatio(AspectRatio aspectRatio);

    View getContentView();

    AspectRatioHelper getAspectRatioHelper();

    //////////////////////////
    // REGION: basic player
    void setSurface(@q0 Surface surface);

    ReadyState getReadyState();

    double getDuration();

    double getCurrentTime();

    void setCurrentTime(double currentTime);

    double getPlaybackRate();

    void setPlaybackRate(double playbackRate);

    void setPreload(@o0 PreloadType preload);

    PreloadType getPreload();

    /**
     * Played, seekable and buffered ranges are each reported as TimeRanges, referenced here by
     * fully qualified name.
     */
    com.valsafen.android.api.timerange.TimeRanges getPlayed();

    com.valsafen.android.api.timerange.TimeRanges getSeekable();

    com.valsafen.android.api.timerange.TimeRanges getBuffered();

    boolean isPaused();

    boolean isSeeking();

    boolean isEnded();

    boolean isMuted();

    void setMuted(boolean muted);

    double getVolume();

    void setVolume(double volume);

    RenderingTarget getRenderingTarget();

    void setRenderingTarget(RenderingTarget renderingTarget);

    String getError();

    HespApi getHespApi();

    int getVideoWidth();

    int getVideoHeight();

    Date getCurrentProgramDateTime();

    void setCurrentProgramDateTime(Date currentProgramDateTime);

    // ENDREGION: basic player

    void pause();

    void play(@q0 DoneCallback callback);

    void reset(@q0 DoneCallback callback);

    void destroy(@q0 DoneCallback callback);


    /////////////////////
    // REGION: api
    Abr getAbr();

    Metrics getMetrics();
    // ENDREGION
}
