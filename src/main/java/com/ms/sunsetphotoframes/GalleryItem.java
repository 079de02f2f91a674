/*
 * Holds one gallery entry. GalleryAdapter only sets and reads path, while label, resId and locked
 * are plain settable values, and locked has no getter.
 */
package com.ms.sunsetphotoframes;

public class GalleryItem {
    public String label;
    public String path;
    int resId;
    boolean locked = false;

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }

    public String getLabel() {
        return label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
