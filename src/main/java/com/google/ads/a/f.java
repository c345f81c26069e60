package com.google.ads.a;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public abstract interface f extends e
{
  public abstract View d();

  public abstract void a(MediationBannerListener listener, Activity activity, MediationServerParameters serverParameters, AdSize adSize, d request, m extras);
}
