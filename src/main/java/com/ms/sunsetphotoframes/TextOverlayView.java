package com.ms.sunsetphotoframes;

import android.content.Context;
import android.widget.TextView;

/**
 * The text the user places over the photo. EditImage sets its text, colour, font, size and the
 * touch listener that drags it.
 */
public class TextOverlayView extends TextView {
    public TextOverlayView(Context context) {
        super(context);
    }
}
