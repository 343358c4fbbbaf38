/*
 * Holds two boolean flags with their getters and setters, and an extras Bundle created with each
 * instance. It also holds a view d that subclasses may set and a value of type h set through a(h).
 * The View-taking methods and e() do nothing here. f() and h() return private fields that no code
 * here sets, so they give null and false.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.axe;

@axe
public class f
{
  protected boolean a;
  protected boolean b;
  protected Bundle c = new Bundle();
  protected View d;
  private View e;
  private com.google.android.gms.ads.h f;
  private boolean g;
  
  public void a(View view) {}
  
  public final void a(com.google.android.gms.ads.h value)
  {
    f = value;
  }
  
  public final void a(boolean value)
  {
    a = value;
  }
  
  public final boolean a()
  {
    return a;
  }
  
  public void b(View view) {}
  
  public final void b(boolean value)
  {
    b = value;
  }
  
  public final boolean b()
  {
    return b;
  }
  
  public final Bundle c()
  {
    return c;
  }
  
  public void c(View view) {}
  
  public View d()
  {
    return d;
  }
  
  public void e() {}
  
  public final View f()
  {
    return e;
  }
  
  public final com.google.android.gms.ads.h g()
  {
    return f;
  }
  
  public boolean h()
  {
    return g;
  }
}
