/*
 * Single click callback carrying the clicked view, a data string and a position.
 */
package com.ms.sunsetphotoframes;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View v, String data, int position);
}
