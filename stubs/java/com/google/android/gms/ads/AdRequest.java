/*
 * Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not served); only what
 * the code calls. A request carries no targeting and goes nowhere.
 */
package com.google.android.gms.ads;

/**
 * A banner ad request, made with {@link Builder}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
