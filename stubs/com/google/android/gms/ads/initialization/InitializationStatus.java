// Stand-in for the ad service's initialisation status (Google Mobile Ads is not served here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
