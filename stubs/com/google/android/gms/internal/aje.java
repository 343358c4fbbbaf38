// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.internal;

/**
 * The video controller that mediation.l exposes; nothing of it is called.
 */
public interface aje {
}
