// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads;

/**
 * The value that mediation.f keeps and hands back; nothing else of it is used.
 */
public final class h {
}
