package com.garsanor.naturephotoframes.model;

/**
 * An entry of the exit screen: a title, the address of its image and the link it opens.
 */
public class FrameItem {
    private String title;
    private String image;
    private String link;

    public FrameItem(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
