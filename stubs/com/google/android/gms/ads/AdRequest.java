// Stand-in for Google Mobile Ads' AdRequest: a request, optionally marked for a test device.
package com.google.android.gms.ads;

public final class AdRequest {
    final String testDevice;

    private AdRequest(String testDevice) {
        this.testDevice = testDevice;
    }

    public static final class Builder {
        private String testDevice;

        public Builder addTestDevice(String deviceId) {
            this.testDevice = deviceId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevice);
        }
    }
}
