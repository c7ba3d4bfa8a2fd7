package com.valsafen.android.api.ads;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

/**
 * Describes how an ad is preloaded by the player.
 */
public enum AdPreloadType {
    /**
     * Value used to indicate that no preload of an ad will be performed by the player.
     */
    @SerializedName("none")
    NONE,

    /**
     * Value used to indicate that the player will preload all midroll and post-roll ads.
     */
    @SerializedName("midroll-and-postroll")
    MIDROLL_AND_POSTROLL;

    /**
     * Transform a String to a AdPreloadType
     * @param value String that corresponds to the name of a AdPreloadType
     * @return AdPreloadType matching the string. If no match is found a {@code null} will be returned.
     */
    public static @Nullable AdPreloadType from(String value) {
        // Matches the Java constant name such as "MIDROLL_AND_POSTROLL", not the serialized form
        // "midroll-and-postroll". The comparison is case-sensitive.
        for (AdPreloadType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }

        // A null or unmatched value gives null rather than an exception.
        return null;
    }
}
