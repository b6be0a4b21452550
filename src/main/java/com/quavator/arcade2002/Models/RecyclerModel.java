package com.quavator.arcade2002.Models;

/**
 * One item of the "more games" list: the image shown and the link opened on a tap.
 */
public class RecyclerModel {
    private String image;
    private String link;

    public RecyclerModel(String image, String link) {
        this.image = image;
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
