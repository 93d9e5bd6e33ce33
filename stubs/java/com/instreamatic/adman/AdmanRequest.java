/*
 * Stand-in for Instreamatic Adman's com.instreamatic.adman.AdmanRequest (new API, not served);
 * only what the code calls.
 */
package com.instreamatic.adman;

/**
 * What to ask the ad server for: site, player and region. Made with {@link Builder}.
 */
public class AdmanRequest {

    private final int siteId;
    private final int playerId;
    private final Region region;

    private AdmanRequest(int siteId, int playerId, Region region) {
        this.siteId = siteId;
        this.playerId = playerId;
        this.region = region;
    }

    public static class Builder {

        private int siteId;
        private int playerId;
        private Region region = Region.EUROPE;

        public Builder() {
        }

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public AdmanRequest build() {
            return new AdmanRequest(siteId, playerId, region);
        }
    }
}
