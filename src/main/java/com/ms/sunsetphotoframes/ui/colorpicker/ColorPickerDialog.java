/*
 * Builds a dialog whose content is one row of eight fixed colour swatches on a grey background.
 * The swatch equal to initialColor carries a check mark. A tap on any swatch first passes its
 * colour to the listener and then dismisses the dialog.
 */
package com.ms.sunsetphotoframes.ui.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of colour swatches; the current colour is marked. Picking one reports it and closes the
 * dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Callers can reach a swatch by its index in this order, as EditImageTest does: child 6 is
     * blue.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA};

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Pick a colour");
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(Color.GRAY);
        // 40 dp in pixels. At density 2.0 this is 80 px, so each margin below is 10 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            TextView swatch = new TextView(context);
            swatch.setBackgroundColor(color);
            swatch.setGravity(Gravity.CENTER);
            if (color == initialColor) {
                swatch.setText("\u2713");
                // Black and blue get a white mark and the other colours a black one, so the mark
                // stands out. If initialColor matches none of the eight, no swatch is marked.
                swatch.setTextColor(color == Color.BLACK || color == Color.BLUE ? Color.WHITE : Color.BLACK);
            }
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(swatch, params);
        }
        setContentView(row);
    }
}
