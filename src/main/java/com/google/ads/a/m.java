package com.google.ads.a;

import com.google.android.gms.ads.mediation.NetworkExtras;

@Deprecated
public abstract interface m extends NetworkExtras
{
}
