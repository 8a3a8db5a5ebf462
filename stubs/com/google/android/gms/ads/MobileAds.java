// Stand-in for the Google Mobile Ads SDK (no usable version is served here): see stubs/ in README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * What the ad network does, which only a test changes: whether a load fills and whether a
     * loaded ad shows. Both hold by default.
     */
    public static boolean fills = true;
    public static boolean shows = true;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        later(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Every callback of the stand-in comes later on the main looper, never inside the call. */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
