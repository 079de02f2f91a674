/*
 * Callbacks from GalleryAdapter: a tapped tile's file path and index, or an empty list.
 */
package com.ms.sunsetphotoframes;

import android.view.View;

public interface OnGalleryListener {
    public void onItemClick(View v, String data, int position);

    public void onEmpty();
}
