/*
 * image_path is the only field, parsed as a String and null when missing.
 */
package com.pririren.singemall.ui.home;

/** A goods picture to share. */
public class SharePicBean {
    private String image_path;

    public String getImage_path() { return image_path; }
    public void setImage_path(String image_path) { this.image_path = image_path; }
}
