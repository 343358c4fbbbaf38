/*
 * Checks that f's c() gives the same object on repeated calls, that a(true) makes a() true while
 * b() stays false, and that the h passed to a(h) comes back from g().
 */
package com.google.android.gms.ads.mediation;

import static org.junit.Assert.*;

import com.google.android.gms.ads.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class fTest {

    @Test
    public void flagsAndTheVideoValueAreKeptAndTheExtrasBundleIsAlwaysThere() {
        f ad = new f();
        assertSame(ad.c(), ad.c());
        ad.a(true);
        assertTrue(ad.a());
        assertFalse(ad.b());
        h video = new h();
        ad.a(video);
        assertSame(video, ad.g());
    }
}
