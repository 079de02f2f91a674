package com.ms.sunsetphotoframes;

/**
 * One gallery entry. GalleryAdapter only sets and reads its path.
 */
public class GalleryItem {
    public String label;
    public String path;
    int position;
    boolean selected = false;

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
