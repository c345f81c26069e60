/*
 * Holds the details of one ad request: a date, a gender, a keyword set, a testing flag and a
 * location. All five are set once in the constructor and are never changed afterwards.
 */
package com.google.ads.a;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

@Deprecated
public class MediationAdRequest
{
  private final Date date;
  private final AdRequest.Gender gender;
  private final Set keywords;
  private final boolean testing;
  private final Location location;

  public MediationAdRequest(Date date, AdRequest.Gender gender, Set keywords, boolean testing, Location location)
  {
    this.date = date;
    this.gender = gender;
    this.keywords = keywords;
    this.testing = testing;
    this.location = location;
  }
}
