package com.google.ads.a;

@Deprecated
public abstract interface e
{
  public abstract void a();

  public abstract Class b();

  public abstract Class c();
}
