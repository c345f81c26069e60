/*
 * Carries per-network extras and adds nothing to the interface it extends.
 */
package com.google.ads.a;

@Deprecated
public abstract interface NetworkExtras extends com.google.android.gms.ads.mediation.NetworkExtras
{
}
