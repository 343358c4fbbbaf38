/*
 * Declares one method, getVideoController, which returns an aje.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.aje;

public abstract interface l
{
  public abstract aje getVideoController();
}
