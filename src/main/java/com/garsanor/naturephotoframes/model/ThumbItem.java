package com.garsanor.naturephotoframes.model;

/**
 * A frame thumbnail on the home grid: its drawable and its type (0 portrait, 1 landscape).
 */
public class ThumbItem {
    private int imageResId;
    private int type;

    public ThumbItem(int imageResId, int type) {
        this.imageResId = imageResId;
        this.type = type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getType() {
        return type;
    }
}
