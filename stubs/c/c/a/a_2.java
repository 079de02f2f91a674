/*
 * Replacement for the touch listener library that EditImage sets on the photo and the text
 * overlay, which no registry serves: the touched view follows the finger.
 */
package c.c.a;

import android.view.MotionEvent;
import android.view.View;

public class a_2 implements View.OnTouchListener {
    private float dx;
    private float dy;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dx = view.getX() - event.getRawX();
            dy = view.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setX(event.getRawX() + dx);
            view.setY(event.getRawY() + dy);
        }
        return true;
    }
}
