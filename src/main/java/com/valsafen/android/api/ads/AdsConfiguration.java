package com.valsafen.android.api.ads;

import androidx.annotation.Nullable;

/**
 * Instances of this class should be used to set the ads configuration
 */
public class AdsConfiguration {

    private final AdPreloadType preload;
    private final boolean showCountdown;

    /**
     * Only the Builder calls this. The builder starts non-null and ignores null, so preload is
     * never null here.
     */
    private AdsConfiguration(boolean showCountdown, AdPreloadType preload) {
        this.showCountdown = showCountdown;
        this.preload = preload;
    }

    /**
     * Returns how an ad is preloaded by the player.
     */
    public AdPreloadType isPreload() {
        return preload;
    }

    /**
     * Returns true if the player will show a countdown for all ads.
     * If false, the player will not show a countdown for ads.
     */
    public boolean isShowCountdown() {
        return showCountdown;
    }

    /**
     * The Builder class to create AdsConfiguration objects.
     */
    public static class Builder {
        /**
         * These defaults apply when a setter is never called or is given null: preload midroll and
         * post-roll ads, and show a countdown.
         */
        private AdPreloadType preload = AdPreloadType.MIDROLL_AND_POSTROLL;
        private boolean showCountdown = true;

        /**
         * Creates an ads configuration using the previously provided settings
         * @return AdsConfiguration
         */
        public AdsConfiguration build() {
            return new AdsConfiguration(showCountdown, preload);
        }

        /**
         * Configure how an ad is preloaded by the player.
         * @param preload value describing how an ad will be preloaded; {@code null} is ignored.
         *                Default value is {@link AdPreloadType#MIDROLL_AND_POSTROLL}
         * @return the builder
         */
        public Builder preload(@Nullable AdPreloadType preload) {
            // Null keeps the current value, so a caller cannot reset preload to null through the
            // builder.
            if (preload != null) {
                this.preload = preload;
            }
            return this;
        }

        /**
         * Configure whether or not the player shows a countdown for all ads.
         *
         * @param showCountdown value describing whether or not the player shows a countdown.
         *                      Default value is {@code true}
         * @return the builder
         */

        public Builder showCountdown(boolean showCountdown) {
            this.showCountdown = showCountdown;
            return this;
        }
    }
}
