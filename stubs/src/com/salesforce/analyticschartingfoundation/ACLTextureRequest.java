// Stand-in for the native chart library's ACLTextureRequest (libchartsdk can't be had): an image
// that a chart asks the app to fetch, by URL, at the size it is drawn, under a key that names both.
package com.salesforce.analyticschartingfoundation;

public class ACLTextureRequest {

    private final String url;
    private final float width;
    private final float height;

    public ACLTextureRequest(String url, float width, float height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The image at this size: the URL and the drawn size. */
    public String getHashKey() {
        return url + "@" + width + "x" + height;
    }

    /** Frees the native side; nothing is held here. */
    public void delete() {
    }
}
