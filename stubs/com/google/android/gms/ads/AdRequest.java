// Stand-in for the AdMob SDK (not served here): the builder takes the settings and keeps none, as no ad server reads them.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        /**
         * Unlike the SDK, this flag changes nothing here, so a test cannot observe whether the
         * helper asked for child-directed ads.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
