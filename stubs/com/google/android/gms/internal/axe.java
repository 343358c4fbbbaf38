// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.internal;

/**
 * The SDK's marker annotation on mediation.f.
 */
public @interface axe {
}
