// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardItem (type only).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
