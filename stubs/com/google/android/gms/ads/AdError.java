// Stand-in for the Google Mobile Ads SDK (no usable version is served here): see stubs/ in README.md.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
