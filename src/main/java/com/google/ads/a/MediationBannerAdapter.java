/*
 * Adds banners to the adapter contract. requestBannerAd receives the listener, activity, server
 * parameters, size, request and extras for one load, and getBannerView returns the view to show.
 */
package com.google.ads.a;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public abstract interface MediationBannerAdapter extends MediationAdapter
{
  public abstract View getBannerView();

  public abstract void requestBannerAd(MediationBannerListener listener, Activity activity, MediationServerParameters serverParameters, AdSize adSize, MediationAdRequest request, NetworkExtras extras);
}
