package com.google.ads.a;

import android.app.Activity;

import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public abstract interface h extends e
{
  public abstract void a(MediationInterstitialListener listener, Activity activity, MediationServerParameters serverParameters, d request, m extras);

  public abstract void d();
}
