// Stand-in for the vivo ad SDK: keeps only the fetch timeout.
package com.vivo.mobilead.unified.base;

public class AdParams {
    public int fetchTimeout;

    public static class Builder {
        private final AdParams params = new AdParams();

        /**
         * This stub drops the position id the real SDK uses.
         */
        public Builder(String positionId) {
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
