/*
 * Exercises the frame picker grid under Robolectric: how many cells it shows and how, where a tap
 * on an unlocked frame leads, and both ways an unlock tap can end. The ad outcome comes from
 * q.fill, so the third test sets it before the screen starts. Unlock state is read back both from
 * the app's frame list and from the FRAMES_STATUS preferences.
 */
package com.ms.sunsetphotoframes;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.q;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectFramesTest extends RobolectricSupport {

    /**
     * Looks up the view with the given id inside the grid cell at an adapter position. The cell
     * must already be laid out, or there is no holder to read it from.
     */
    static View cell(SelectFrames screen, int position, int id) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void tappingAnUnlockedFrameOpensEditImageWithItsPositionAndUpCloses() {
        SelectFrames screen = start(SelectFrames.class);
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Expects 20 frames in two columns. The lock overlay shows on frame 2 and is gone on frame
        // 3.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, cell(screen, 2, R.id.rewaredContent).getVisibility());
        assertEquals(View.GONE, cell(screen, 3, R.id.rewaredContent).getVisibility());

        // The image, not the overlay, is tapped, so frame 3 opens straight away with no ad step.
        cell(screen, 3, R.id.imageView).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditImage.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pos", -1));
        assertTrue(screen.isFinishing());

        // A fresh screen is needed because the first one is already finishing. The Up button alone
        // must also close it.
        SelectFrames again = start(SelectFrames.class);
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void withNoAdAnUnlockTapEndsInTheToastAndTheDialogCloses() {
        SelectFrames screen = start(SelectFrames.class);
        // Clears earlier toasts so the latest one can only come from this tap.
        ShadowToast.reset();

        cell(screen, 2, R.id.rewaredContent).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is open until the looper runs the failed ad load, which then shows the toast
        // and closes it.
        idle();

        assertEquals("No Network Available.\nVideo Could not be Loaded", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.frames.get(2).locked);
        assertEquals(View.VISIBLE, cell(screen, 2, R.id.rewaredContent).getVisibility());
    }

    @Test
    public void anEarnedRewardStoresTheUnlockAndHidesTheOverlay() {
        q.fill = true;
        SelectFrames screen = start(SelectFrames.class);

        cell(screen, 4, R.id.rewaredContent).performClick();
        idle();

        // Reading with a default of true means a frame with no stored key counts as locked. Only
        // key "4" must have turned false, while key "2" stays locked.
        assertFalse(app.getSharedPreferences("FRAMES_STATUS", 0).getBoolean("4", true));
        assertFalse(app.frames.get(4).locked);
        assertEquals(View.GONE, cell(screen, 4, R.id.rewaredContent).getVisibility());
        assertTrue(app.getSharedPreferences("FRAMES_STATUS", 0).getBoolean("2", true));
    }
}
