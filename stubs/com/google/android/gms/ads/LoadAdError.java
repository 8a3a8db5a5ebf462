// Stand-in for the Google Mobile Ads SDK (no usable version is served here): see stubs/ in README.md.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
