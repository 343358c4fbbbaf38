package com.garsanor.naturephotoframes.util;

import com.garsanor.naturephotoframes.R;

/**
 * Values one screen hands on to the next.
 */
public class Constants {
    /** The thumbnail tapped on Home: its index into frameDrawables, and its type (1 is landscape). */
    public static int framePosition;
    public static int frameOrientation;
    /** The picture Share shows: the one the preview saved or the one picked in Album. */
    public static String savedImagePath;
    /** One frame per Home thumbnail, in the same order. */
    public static final int[] frameDrawables = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
            R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15,
            R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20
    };
}
