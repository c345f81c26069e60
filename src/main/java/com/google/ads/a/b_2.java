package com.google.ads.a;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

final class b_2 extends AdListener
  implements zza
{
  final AbstractAdViewAdapter a;
  final MediationBannerListener b;

  public b_2(AbstractAdViewAdapter adapter, MediationBannerListener listener)
  {
    this.a = adapter;
    this.b = listener;
  }

  @Override
  public void onAdClicked()
  {
    this.b.onAdClicked(this.a);
  }

  @Override
  public void onAdClosed()
  {
    this.b.onAdClosed(this.a);
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    this.b.onAdFailedToLoad(this.a, errorCode);
  }

  @Override
  public void onAdLeftApplication()
  {
    this.b.onAdLeftApplication(this.a);
  }

  @Override
  public void onAdLoaded()
  {
    this.b.onAdLoaded(this.a);
  }

  @Override
  public void onAdOpened()
  {
    this.b.onAdOpened(this.a);
  }
}
