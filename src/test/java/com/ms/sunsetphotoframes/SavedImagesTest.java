/*
 * Tests the saved-preview, saved-photos and full-image screens. Real PNGs are written by png into
 * the app's saved folder. Shared images are checked as FileProvider content URIs unwrapped from a
 * chooser. MainClass.savedPhoto is static, so it is cleared after each test.
 */
package com.ms.sunsetphotoframes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SavedPreview, SavedPhotos and FullImageView. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest extends RobolectricSupport {
    /**
     * Both permissions are requested together, so the results passed back hold two entries.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The provider authority and its "files" root. The saved folder's name, SunsetPhotoFrames,
     * follows in the URIs the tests expect.
     */
    static final String PROVIDER = "content://com.ms.sunsetphotoframes.fileprovider/files/";

    @After
    public void forgetSavedPhoto() {
        MainClass.savedPhoto = null;
    }

    /**
     * Fails unless the intent is a chooser wrapping ACTION_SEND. It returns that send intent's
     * stream URI.
     */
    static Uri sharedUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static View tile(SavedPhotos screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    /**
     * Grants storage and writes count red 80×48 PNGs, named image0 and onward. It then opens the
     * list, taps the given tile and starts FullImageView with the intent that tap started.
     */
    FullImageView openFromList(int count, int position) throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        for (int i = 0; i < count; i++) {
            png(new File(savedDir(), "image" + i + ".png"), 80, 48, Color.RED);
        }
        SavedPhotos list = start(SavedPhotos.class);
        tile(list, position).performClick();
        return start(FullImageView.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theSavedPreviewShowsTheImageSharesItAndGoesHome() throws Exception {
        // The preview shows the file named by MainClass.savedPhoto.
        MainClass.savedPhoto = png(new File(savedDir(), "image1.png"), 80, 48, Color.RED);
        SavedPreview screen = start(SavedPreview.class);
        ImageView image = screen.findViewById(R.id.imageView);
        // The image loads off the UI thread, so the test waits until the drawable is set.
        idleUntil(() -> image.getDrawable() != null);

        screen.findViewById(R.id.sharePhoto).performClick();
        assertEquals(PROVIDER + "SunsetPhotoFrames/image1.png", sharedUri(shadowOf(screen).getNextStartedActivity()).toString());
        screen.findViewById(R.id.home).performClick();

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Going home clears the screens above Home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void savedPhotosListsTheImagesInPortraitTilesAndATapOpensOne() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        png(new File(savedDir(), "a.png"), 80, 48, Color.RED);
        png(new File(savedDir(), "b.png"), 80, 48, Color.BLUE);
        SavedPhotos screen = start(SavedPhotos.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // In portrait each tile is 946 wide and 570 high. In landscape the test below expects 950
        // by 572.
        assertEquals(570, tile(screen, 0).getLayoutParams().height);
        assertEquals(946, tile(screen, 0).getLayoutParams().width);

        tile(screen, 1).performClick();

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullImageView.class.getName(), open.getComponent().getClassName());
        // The "pos" extra holds the photo's file path, and MainClass.selectedPhoto holds the
        // tapped index.
        assertTrue(new File(open.getStringExtra("pos")).exists());
        assertEquals(1, MainClass.selectedPhoto);
    }

    @Test
    @Config(qualifiers = "+land")
    public void inLandscapeTheTilesFollowTheWidth() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        png(new File(savedDir(), "a.png"), 80, 48, Color.RED);
        SavedPhotos screen = start(SavedPhotos.class);

        assertEquals(950, tile(screen, 0).getLayoutParams().width);
        assertEquals(572, tile(screen, 0).getLayoutParams().height);
    }

    @Test
    public void withNothingSavedItSaysNoPhotos() {
        shadowOf(app).grantPermissions(STORAGE);
        SavedPhotos screen = start(SavedPhotos.class);

        assertEquals("No Photos Available", ((TextView) screen.findViewById(R.id.txtInfo)).getText().toString());
    }

    @Test
    public void aDeniedPermissionShowsTheInfoAndTappingItAsksAgain() throws Exception {
        SavedPhotos screen = start(SavedPhotos.class);
        // Without the permission, the screen asks on start with request code 124.
        assertEquals(124, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(124, STORAGE, new int[]{-1, -1});
        TextView info = screen.findViewById(R.id.txtInfo);
        assertEquals("Storage Permission Required to Show Saved Photo Frames", info.getText().toString());
        // Denying both permissions also starts the easypermissions settings dialog holder.
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(STORAGE);
        png(new File(savedDir(), "a.png"), 80, 48, Color.RED);
        // After the grant, a tap on the info text loads the list again: the text empties and the
        // new file shows.
        info.performClick();
        idle();

        assertEquals("", info.getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void fullImageViewSharesThenDeletesThePhotoAndTheListDropsIt() throws Exception {
        FullImageView screen = openFromList(2, 1);
        idleUntil(() -> ((ImageView) screen.findViewById(R.id.image)).getDrawable() != null);
        File photo = new File(screen.getIntent().getStringExtra("pos"));

        screen.findViewById(R.id.share).performClick();
        assertEquals(PROVIDER + "SunsetPhotoFrames/" + photo.getName(), sharedUri(shadowOf(screen).getNextStartedActivity()).toString());
        screen.findViewById(R.id.delete).performClick();

        assertFalse(photo.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        // The list screen, reached through app.savedPhotos, drops the deleted photo and goes from
        // 2 to 1.
        assertEquals(1, ((RecyclerView) app.savedPhotos.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(screen.isFinishing());
        // The folder stays while one photo remains. The next test shows that deleting the last
        // photo removes it.
        assertTrue(savedDir().isDirectory());
    }

    @Test
    public void deletingTheLastPhotoRemovesItsFolder() throws Exception {
        FullImageView screen = openFromList(1, 0);

        screen.findViewById(R.id.delete).performClick();

        assertFalse(savedDir().exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShareWithNoImageSaysNoImageAvailableAndCloses() {
        // The intent has no "pos" extra, so share finds no image: it shows a dialog, and its OK
        // button finishes the screen.
        FullImageView screen = start(FullImageView.class, new Intent(app, FullImageView.class));

        screen.findViewById(R.id.share).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Image Available!", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(screen.isFinishing());
    }
}
