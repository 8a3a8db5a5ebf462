// Stand-in for the Google Mobile Ads SDK (no usable version is served here): see stubs/ in README.md.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    RewardItem() {
    }
}
