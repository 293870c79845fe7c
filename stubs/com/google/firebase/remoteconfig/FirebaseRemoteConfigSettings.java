// Stand-in for FirebaseRemoteConfigSettings of the Firebase Remote Config SDK (firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

/**
 * Holds the minimum fetch interval; with no server behind the stand-in it changes nothing.
 */
public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        // Twelve hours, the SDK's default.
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public long getMinimumFetchIntervalInSeconds() {
            return minimumFetchIntervalInSeconds;
        }

        @NonNull
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + duration + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        @NonNull
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
