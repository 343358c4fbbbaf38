package com.garsanor.naturephotoframes.model;

/**
 * A saved photo listed in the album.
 */
public class PhotoItem {
    private String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
