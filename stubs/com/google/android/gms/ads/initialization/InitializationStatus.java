package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's initialisation status (an ad service, not rebuilt
 * here). It reports nothing.
 */
public interface InitializationStatus {
}
