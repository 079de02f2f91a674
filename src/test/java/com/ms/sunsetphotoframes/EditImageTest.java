/*
 * Drives the photo editing screen under Robolectric with native drawing, so pixel colours can be
 * read back from its views. Before each test a 300×200 bitmap of one colour is handed to the app.
 * The screen is then opened for a frame position. Panels are opened by calling the screen's click
 * handlers with a null view. Dialogs and background work are finished by idling the main looper.
 * The checks run through view state, shadows, preferences and the files written.
 */
package com.ms.sunsetphotoframes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.q;

import it.chengdazhi.styleimageview.StyleImageView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native mode makes views really draw, which photoPixel and the decoded saved PNG depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest extends RobolectricSupport {
    /**
     * The test photo's only colour. A sampled pixel equal to it means the photo is drawn with no
     * adjustment at all.
     */
    static final int PHOTO = Color.rgb(200, 120, 40);
    Bitmap photo;

    /**
     * JUnit runs the base class's createApp first, so app is already set here.
     */
    @Before
    public void pickPhoto() {
        photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        app.setBitmap(photo);
    }

    /**
     * The position goes in as the "pos" extra. Position n shows frame n+1: 3 gives frame4 and 5
     * gives frame6.
     */
    EditImage open(int pos) {
        return start(EditImage.class, new Intent(app, EditImage.class).putExtra("pos", pos));
    }

    static int photoPixel(EditImage screen) {
        return pixel(screen.findViewById(R.id.iv_mov), 50, 50);
    }

    /**
     * Gives the drawable resource id the frame view was created from, so it can be compared with
     * R.drawable ids.
     */
    static int frameOf(EditImage screen) {
        ImageView frame = screen.findViewById(R.id.imageview_id);
        return shadowOf(frame.getDrawable()).getCreatedFromResId();
    }

    /**
     * Fails unless the click shows a dialog at once and that dialog is gone after one second of
     * main-looper time.
     */
    static void applyEffect(EditImage screen, int id) {
        screen.findViewById(id).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void opensWithThePhotoUnderTheChosenFrameAndTheStartAdjustments() {
        SelectFrames frames = start(SelectFrames.class);
        RecyclerView grid = frames.findViewById(R.id.recycler_view);
        // The screen is reached through the frame grid: the tap on item 3 yields the intent
        // started below.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageView).performClick();
        EditImage screen = start(EditImage.class, shadowOf(frames).getNextStartedActivity());

        assertEquals(R.drawable.frame4, frameOf(screen));
        StyleImageView image = screen.findViewById(R.id.iv_mov);
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // The brightness bar stores brightness plus 255, so brightness 25 appears as progress 280.
        // Contrast appears as progress over 100, so 1.5 appears as 150.
        assertEquals(25, image.getBrightness());
        assertEquals(1.5f, image.getContrast(), 0);
        assertEquals(1.5f, image.getSaturation(), 0);
        assertEquals(280, ((DiscreteSeekBar) screen.findViewById(R.id.seekbar)).getProgress());
        assertEquals(150, ((DiscreteSeekBar) screen.findViewById(R.id.seekbarContrast)).getProgress());
        // The start adjustments already change the drawn colour away from PHOTO.
        assertNotEquals(PHOTO, photoPixel(screen));
    }

    @Test
    public void theFramesPanelShowsTheFramesAndATapMakesOneTheFrame() {
        EditImage screen = open(0);
        // The effects panel is opened first, so the test can show that opening the frames panel
        // hides it.
        screen.selecteffect(null);

        screen.selectframe(null);
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frames_scroll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.effects_scroll).getVisibility());
        RecyclerView list = screen.findViewById(R.id.framesRecyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();

        assertEquals(R.drawable.frame2, frameOf(screen));
        // Frame 2 is one of the locked frames. Tapping its reward overlay shows a dialog that
        // closes after idling and leaves the no-network toast.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rewaredContent).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No Network Available.\nVideo Could not be Loaded", ShadowToast.getTextOfLatestToast());
        // A second call closes the frames panel again.
        screen.selectframe(null);
        assertEquals(View.GONE, screen.findViewById(R.id.frames_scroll).getVisibility());
    }

    @Test
    public void eachEffectChangesThePhotoItsOwnWayAndEffect0PutsTheOriginalBack() {
        EditImage screen = open(0);
        screen.selecteffect(null);
        int[] effects = {R.id.effect1, R.id.effect2, R.id.effect3, R.id.effect4, R.id.effect5,
                R.id.effect6, R.id.effect7, R.id.effect8, R.id.effect9};
        // Seeded with the unedited pixel. add returns false for a colour already seen, so each of
        // the nine effects must give a new colour that differs from the original too.
        Set<Integer> seen = new HashSet<>();
        seen.add(photoPixel(screen));

        for (int effect : effects) {
            applyEffect(screen, effect);
            assertTrue(seen.add(photoPixel(screen)));
        }
        // Effect 0 must bring back exactly the original colour.
        applyEffect(screen, R.id.effect0);

        assertEquals(PHOTO, photoPixel(screen));
    }

    @Test
    public void theSeekBarsSetBrightnessContrastAndSaturation() {
        EditImage screen = open(0);
        screen.adjustBrightness(null);
        screen.findViewById(R.id.lout_brightness).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.seekbar).getVisibility());
        int before = photoPixel(screen);

        ((DiscreteSeekBar) screen.findViewById(R.id.seekbar)).setProgress(255 + 100);
        // Opening the contrast row hides the brightness bar, so only one bar shows at a time.
        screen.findViewById(R.id.lout_contrast).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.seekbar).getVisibility());
        ((DiscreteSeekBar) screen.findViewById(R.id.seekbarContrast)).setProgress(50);
        screen.findViewById(R.id.lout_saturation).performClick();
        ((DiscreteSeekBar) screen.findViewById(R.id.seekbarSaturation)).setProgress(0);

        StyleImageView image = screen.findViewById(R.id.iv_mov);
        assertEquals(100, image.getBrightness());
        assertEquals(0.5f, image.getContrast(), 0);
        assertEquals(0f, image.getSaturation(), 0);
        int after = photoPixel(screen);
        assertNotEquals(before, after);
        // Saturation 0 turns the pixel grey, so its red and blue channels are equal.
        assertEquals(Color.red(after), Color.blue(after));
    }

    @Test
    public void theTextDialogAppliesTextColourAndFontOnOkAndCancelKeepsThem() {
        EditImage screen = open(0);
        screen.addText(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText(" Sunset ");
        ((Spinner) dialog.findViewById(R.id.spinner_text_style)).setSelection(2);
        // Idling lets the spinner's selection callback run before OK is pressed.
        idle();
        dialog.findViewById(R.id.ibtn_color_text).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The colour dialog's content view holds the swatch row as its first child. Child 6 is
        // blue, and picking it must close the picker.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        swatches.getChildAt(6).performClick();
        assertFalse(picker.isShowing());

        dialog.findViewById(R.id.btn_ok).performClick();

        assertEquals("Sunset", screen.textView.getText().toString());
        assertEquals(Color.BLUE, screen.textView.getCurrentTextColor());
        // Spinner position 2 is kept on the app as the font index.
        assertEquals(2, app.getFontIndex());
        assertFalse(dialog.isShowing());
        screen.addText(null);
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_view)).setText("Other");
        // Cancel must leave the text that was applied before.
        second.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Sunset", screen.textView.getText().toString());
    }

    @Test
    public void theTextAndThePhotoFollowADrag() {
        EditImage screen = open(0);
        screen.addText(null);
        // The text view stays in place after a cancel, so the drag loop below can use it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        for (View view : new View[]{screen.textView, screen.findViewById(R.id.iv_mov)}) {
            float x = view.getX();
            float y = view.getY();
            // Down at (10, 10) and then a move to (110, 60). Each view must shift by that delta,
            // 100 across and 50 down, within half a pixel.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 60, 0));
            assertEquals(x + 100, view.getX(), 0.5);
            assertEquals(y + 50, view.getY(), 0.5);
        }
    }

    @Test
    public void saveWritesTheFramedPhotoAsAn800By480PngAndOpensTheSavedPreview() throws Exception {
        // With the permission granted, save goes straight to writing the file with no dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditImage screen = open(5);

        screen.save(null);

        // Saving runs off the UI thread, so the test waits first for the file to exist and then
        // for the preview to start.
        idleUntil(() -> MainClass.savedPhoto != null && MainClass.savedPhoto.exists());
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(".SavedPreview", nextActivity(screen));
        assertEquals(savedDir(), MainClass.savedPhoto.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(MainClass.savedPhoto.getPath());
        // The output is always 800×480, whatever the size of the 300×200 photo.
        assertEquals(800, saved.getWidth());
        assertEquals(480, saved.getHeight());
        Bitmap frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame6);
        // A left-edge pixel of frame6, at (5, 200) in the decoded resource and (5, 240) in the
        // output, must match, so the frame shows there.
        assertEquals(frame.getPixel(5, 200), saved.getPixel(5, 240));
        // Reset so that tests run later do not see this file.
        MainClass.savedPhoto = null;
    }

    @Test
    public void aDeniedSaveExplainsFirstThenPointsToTheSettings() {
        EditImage screen = open(0);
        // With the rationale flag set, save first shows the explanation dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        screen.save(null);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage permission is needed to Save Image.", shadowOf(rationale).getMessage());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(125, shadowOf(screen).getLastRequestedPermission().requestCode);
        // -1 is a denied result. While a rationale is still due, the screen only shows a toast.
        screen.onRequestPermissionsResult(125, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Storage Permission needed to Save Image", ShadowToast.getTextOfLatestToast());

        // With the rationale flag cleared, a denial leads to the dialog that opens the app's
        // settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        screen.onRequestPermissionsResult(125, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(settings).getTitle());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:com.ms.sunsetphotoframes", next.getDataString());
    }

    @Test
    public void shareSavesAndOffersTheImage() throws Exception {
        EditImage screen = open(0);

        // No permission is granted here, yet sharing still writes exactly one file in the saved
        // folder. It then offers that file through the FileProvider authority, and the stream has
        // the file's length.
        screen.share(null);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(app.getString(R.string.provider_name), shared.getAuthority());
        File[] saved = savedDir().listFiles();
        assertEquals(1, saved.length);
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertEquals(saved[0].length(), in.readAllBytes().length);
        }
    }

    @Test
    public void backClosesTheSeekBarThenThePanelThenLeavesForSelectFrames() {
        EditImage screen = open(0);
        // This opens the adjustments panel, stickers_scroll. The contrast tap then brings up its
        // seek bar row.
        screen.adjustBrightness(null);
        screen.findViewById(R.id.lout_contrast).performClick();

        // Each back step closes one layer: first the seek bar row, then the panel. Only the third
        // step finishes the screen and starts SelectFrames.
        screen.back(null);
        assertEquals(View.GONE, screen.findViewById(R.id.lout_seekbar).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stickers_scroll).getVisibility());
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.stickers_scroll).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(".SelectFrames", nextActivity(screen));
    }

    @Test
    public void anEarnedRewardInTheFramesPanelUnlocksTheFrame() {
        // q.fill is set before the screen opens; noFill in RobolectricSupport clears it after each
        // test.
        q.fill = true;
        EditImage screen = open(0);
        screen.selectframe(null);
        idle();
        RecyclerView list = screen.findViewById(R.id.framesRecyclerView);

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rewaredContent).performClick();
        idle();

        // The default of true makes the check fail if the key was never written. Frame 2 must be
        // stored as false, and its overlay hidden.
        assertFalse(app.getSharedPreferences("FRAMES_STATUS", 0).getBoolean("2", true));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rewaredContent).getVisibility());
    }
}
