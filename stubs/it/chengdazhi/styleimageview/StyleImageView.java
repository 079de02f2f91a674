/*
 * Replacement for the StyleImageView library, which no registry serves: an ImageView that draws
 * its picture through a colour matrix made of a style mode, a brightness, a contrast and a
 * saturation. Written from EditImage's calls.
 */
package it.chengdazhi.styleimageview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StyleImageView extends ImageView {
    /** No style: only brightness and contrast apply. */
    private static final int NONE = -1;

    /** Rows of R, G, B for modes 1 to 9 (EditImage.initEffects); mode 0 is the saturation. */
    private static final float[][] MODES = {
            null,
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255},
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0},
            {0.9f, 1.76f, 0.34f, 0, -255, 0.9f, 1.76f, 0.34f, 0, -255, 0.9f, 1.76f, 0.34f, 0, -255},
            {1.4f, 0, 0, 0, 20, 0, 1.4f, 0, 0, 20, 0, 0, 1.4f, 0, 20},
            {0.6f, 0.3f, 0.1f, 0, 30, 0.2f, 0.6f, 0.1f, 0, 20, 0.1f, 0.2f, 0.4f, 0, 10},
            {1.3f, -0.2f, -0.1f, 0, 0, -0.1f, 1.1f, 0, 0, 0, -0.2f, -0.2f, 1.4f, 0, 0},
            {1.9f, -0.3f, -0.6f, 0, 0, -0.3f, 1.6f, -0.3f, 0, 0, -0.2f, -0.6f, 1.8f, 0, 0},
    };

    private int mode = NONE;
    private int brightness = 0;
    private float contrast = 1;
    private float saturation = 1;

    public StyleImageView(Context context) {
        super(context);
    }

    public StyleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the style and the filter. */
    public void a() {
        mode = NONE;
        clearColorFilter();
    }

    /** Brightness, -255 to 255: added to each channel. */
    public void d(int brightness) {
        this.brightness = brightness;
    }

    /** Contrast, 1 = unchanged: scales each channel around the middle grey. */
    public void e(float contrast) {
        this.contrast = contrast;
    }

    public void f(int mode) {
        this.mode = mode;
    }

    public void g(float saturation) {
        this.saturation = saturation;
    }

    /** Applies the style, then the contrast, then the brightness. */
    public void h() {
        ColorMatrix matrix = new ColorMatrix();
        if (mode == 0) {
            matrix.setSaturation(saturation);
        } else if (mode > 0) {
            float[] rows = MODES[mode];
            float[] values = new float[20];
            System.arraycopy(rows, 0, values, 0, 15);
            values[18] = 1;
            matrix.set(values);
        }
        float offset = 128 * (1 - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public int getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getSaturation() {
        return saturation;
    }
}
