package com.google.ads.a;

import android.app.Activity;
import android.view.View;

@Deprecated
public abstract interface f extends e
{
  public abstract View d();

  public abstract void a(g listener, Activity activity, j serverParameters, com.google.ads.a_2 adSize, d request, m extras);
}
