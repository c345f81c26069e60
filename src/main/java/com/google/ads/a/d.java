package com.google.ads.a;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

@Deprecated
public class d
{
  private final Date a;
  private final AdRequest.Gender b;
  private final Set c;
  private final boolean d;
  private final Location e;

  public d(Date date, AdRequest.Gender gender, Set keywords, boolean testing, Location location)
  {
    this.a = date;
    this.b = gender;
    this.c = keywords;
    this.d = testing;
    this.e = location;
  }
}
