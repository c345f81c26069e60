package com.google.ads.a;

import android.app.Activity;

@Deprecated
public abstract interface h extends e
{
  public abstract void a(i listener, Activity activity, j serverParameters, d request, m extras);

  public abstract void d();
}
