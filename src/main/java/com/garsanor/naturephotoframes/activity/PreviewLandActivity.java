package com.garsanor.naturephotoframes.activity;

import android.view.ViewGroup;

/**
 * The preview for landscape frames: only the frame area differs.
 */
public class PreviewLandActivity extends PreviewActivity {

    /**
     * A landscape area, 3 by 2: the screen width wide, two thirds of it tall.
     */
    @Override
    protected void sizeFrameArea(ViewGroup.LayoutParams params) {
        params.width = screenWidth;
        params.height = screenWidth * 2 / 3;
    }
}
