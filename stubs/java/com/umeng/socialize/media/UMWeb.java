/*
 * The constructor and setters discard their arguments here, unlike Umeng's UMWeb, which keeps them
 * for the share.
 */
package com.umeng.socialize.media;

/** Stand-in for Umeng share's UMWeb: a web link card (title, description, thumbnail). */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
