/*
 * Holds the player's configuration as a mutable set of ten values: ads, UI, cast strategy, live
 * offset, a multi-session flag, an HLS date-range flag, license, license URL, picture-in-picture
 * and network settings. The constructor fills every field at once. After that, each getter returns
 * the stored value and each setter replaces it, with no checks, defaults or merging.
 */
package com.valsafen.android.internal.util;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.player.NetworkConfiguration;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.o.q0;

/**
 * Internal holder of the player configuration.
 */
public class ValsaFenConfigInternal {

    @q0
    private AdsConfiguration ads;

    @q0
    private UIConfiguration ui;

    @o0
    private CastStrategy castStrategy;

    /**
     * Being a boxed Double, this can be null, which is a different state from an offset of 0.0.
     */
    @q0
    private Double liveOffset;

    /**
     * This is a primitive, so unlike hlsDateRange it always holds true or false and never an
     * absent value.
     */
    private boolean multiSession;
    /**
     * Being boxed, this has three states (true, false and null), so readers must handle null
     * before unboxing.
     */
    @q0
    private Boolean hlsDateRange;
    @q0
    private String license;
    @q0
    private String licenseUrl;

    @q0
    private PipConfiguration pipConfiguration;

    @q0
    private NetworkConfiguration networkConfiguration;

    /**
     * Internal representation of the player configuration.
     */
    public ValsaFenConfigInternal(@q0 AdsConfiguration ads, @q0 UIConfiguration ui, @o0 CastStrategy castStrategy, @q0 Double liveOffset, boolean multiSession,
                                    @q0 Boolean hlsDateRange, @q0 String license, @q0 String licenseUrl, @q0 PipConfiguration pipConfiguration,
                                    @q0 NetworkConfiguration networkConfiguration) {
        // Arguments are stored exactly as passed, with no null checks, so a null given here is
        // what the matching getter later returns.
        this.ads = ads;
        this.ui = ui;
        this.castStrategy = castStrategy;
        this.liveOffset = liveOffset;
        this.multiSession = multiSession;
        this.hlsDateRange = hlsDateRange;
        this.license = license;
        this.licenseUrl = licenseUrl;
        this.pipConfiguration = pipConfiguration;
        this.networkConfiguration = networkConfiguration;
    }

    @Deprecated
    @q0
    public AdsConfiguration getAds() {
        // Returns the stored reference itself rather than a copy, so changes to a mutable
        // configuration object are seen through this holder too.
        return this.ads;
    }

    @Deprecated
    @o0
    public CastStrategy getCastStrategy() {
        return this.castStrategy;
    }

    @q0
    public String getLicense() {
        return this.license;
    }

    @q0
    public String getLicenseUrl() {
        return this.licenseUrl;
    }

    @q0
    public Double getLiveOffset() {
        return this.liveOffset;
    }

    @q0
    public NetworkConfiguration getNetworkConfiguration() {
        return this.networkConfiguration;
    }

    @q0
    public PipConfiguration getPipConfiguration() {
        return pipConfiguration;
    }

    @q0
    public UIConfiguration getUi() {
        return this.ui;
    }

    @q0
    public Boolean isHlsDateRange() {
        // Assigning this result to a primitive boolean throws NullPointerException when the stored
        // value is null.
        return this.hlsDateRange;
    }

    public boolean isMultiSession() {
        return this.multiSession;
    }

    /**
     * Configuration of ads.
     *
     * @param ads - new value
     */
    @Deprecated
    public void setAds(@q0 AdsConfiguration ads) {
        // Replaces the whole ads object; nothing from the previous value is kept.
        this.ads = ads;
    }

    /**
     * Configuration of casting.
     *
     * @param castStrategy - new value
     */
    @Deprecated
    public void setCastStrategy(@o0 CastStrategy castStrategy) {
        this.castStrategy = castStrategy;
    }

    /**
     * Enables/disables HLS DATERANGE handling
     *
     * @param hlsDateRange - new value
     */
    public void setHlsDateRange(@q0 Boolean hlsDateRange) {
        this.hlsDateRange = hlsDateRange;
    }

    public void setLicense(@q0 String license) {
        this.license = license;
    }

    public void setLicenseUrl(@q0 String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setLiveOffset(@q0 Double liveOffset) {
        // Null is accepted and clears the offset, which is not the same as setting it to zero.
        this.liveOffset = liveOffset;
    }

    public void setMultiSession(boolean multiSession) {
        this.multiSession = multiSession;
    }

    /**
     * Configuration of the network.
     *
     * @param networkConfiguration - new value
     */
    public void setNetworkConfiguration(@q0 NetworkConfiguration networkConfiguration) {
        // Passing null here clears the network settings entirely instead of resetting individual
        // options.
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * Configuration of picture-in-picture
     */
    public void setPipConfiguration(@q0 PipConfiguration pipConfiguration) {
        this.pipConfiguration = pipConfiguration;
    }

    /**
     * Configuration of the UI
     *
     * @param ui - new value
     */
    public void setUi(@q0 UIConfiguration ui) {
        // Replaces the UI configuration reference, so later changes to the old object no longer
        // reach this holder.
        this.ui = ui;
    }
}
