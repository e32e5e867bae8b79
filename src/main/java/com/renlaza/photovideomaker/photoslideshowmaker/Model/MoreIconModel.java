package com.renlaza.photovideomaker.photoslideshowmaker.Model;

/**
 * One entry of the more-apps list read from the remote database: its icon, name and store link.
 */
public class MoreIconModel {
    public String logo;
    public String name;
    public String link;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
