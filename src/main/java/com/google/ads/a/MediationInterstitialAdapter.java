/*
 * Adds interstitials to the adapter contract as two separate calls. requestInterstitialAd starts
 * loading with the listener, activity, parameters, request and extras, and showInterstitial
 * displays the ad later.
 */
package com.google.ads.a;

import android.app.Activity;

import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public abstract interface MediationInterstitialAdapter extends MediationAdapter
{
  public abstract void requestInterstitialAd(MediationInterstitialListener listener, Activity activity, MediationServerParameters serverParameters, MediationAdRequest request, NetworkExtras extras);

  public abstract void showInterstitial();
}
