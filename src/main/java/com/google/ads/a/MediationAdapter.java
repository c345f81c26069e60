/*
 * Declares the cleanup call and the two parameter types that every adapter reports.
 */
package com.google.ads.a;

@Deprecated
public abstract interface MediationAdapter
{
  public abstract void destroy();

  public abstract Class getAdditionalParametersType();

  public abstract Class getServerParametersType();
}
