/*
 * Drives the image source screen through its camera and gallery paths under Robolectric. Each path
 * checks the request code it uses: 123 for the permission request, 111 for capture and 222 for the
 * gallery pick. The tests then check the bitmap the app holds and whether SelectFrames was
 * started. The last test checks FileUtils.getFileFromUri on its own, for a content URI and for a
 * file URI.
 */
package com.ms.sunsetphotoframes;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics let the PNGs be written and decoded with real pixels, which the size and
 * getPixel checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageTest extends RobolectricSupport {
    static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void aCameraPhotoTakenAfterTheGrantReachesSelectFrames() throws Exception {
        // Registers an activity with a default-category capture filter so that the camera intent
        // has something to resolve to.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        SelectImage screen = start(SelectImage.class);

        screen.findViewById(R.id.camera).performClick();
        // Without the grant, the first tap asks for permissions under code 123 rather than opening
        // the camera.
        assertEquals(123, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        shadowOf(app).grantPermissions(CAMERA);
        // Result codes of 0 mean granted, so the screen goes on to launch the capture.
        screen.onRequestPermissionsResult(123, CAMERA, new int[]{0, 0});

        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(111, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's target is a content URI under the fileprovider authority's files path, named
        // after cameraFile.
        assertEquals("content://com.ms.sunsetphotoframes.fileprovider/files/" + screen.cameraFile.getName(), output.toString());
        // The 64 by 48 image is tagged as rotated 90 degrees. Turned upright it becomes 48 by 64,
        // a 3:4 shape that the app's bitmap is expected to hold as 300 by 400.
        png(screen.cameraFile, 64, 48, Color.BLUE);
        ExifInterface exif = new ExifInterface(screen.cameraFile.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertEquals(".SelectFrames", nextActivity(screen));
        assertEquals(300, app.getBitmap().getWidth());
        assertEquals(400, app.getBitmap().getHeight());
        assertEquals(Color.BLUE, app.getBitmap().getPixel(10, 10));
    }

    @Test
    public void aCameraPermissionDeniedForGoodOpensTheAppSettingsDialog() {
        SelectImage screen = start(SelectImage.class);

        screen.findViewById(R.id.camera).performClick();
        // Codes of -1 mean denied, with nothing granted beforehand, so the screen sends the user
        // to the app settings dialog.
        screen.onRequestPermissionsResult(123, CAMERA, new int[]{-1, -1});

        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGalleryPickIsLoadedAt400By400AndReachesSelectFrames() throws Exception {
        // Storage is granted up front so the gallery tap goes straight to the pick intent.
        shadowOf(app).grantPermissions(STORAGE);
        SelectImage screen = start(SelectImage.class);

        screen.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(222, pick.requestCode);
        File picked = png(new File(app.getFilesDir(), "picked.png"), 800, 800, Color.GREEN);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The picked file is loaded off the main thread, so the test runs the looper until a
        // bitmap appears. Then it checks that 800 by 800 came down to 400 by 400.
        idleUntil(() -> app.getBitmap() != null);
        assertEquals(400, app.getBitmap().getWidth());
        assertEquals(400, app.getBitmap().getHeight());
        assertEquals(".SelectFrames", nextActivity(screen));
    }

    @Test
    public void aCancelledOrUnreadablePickStaysOnTheScreen() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        SelectImage screen = start(SelectImage.class);
        screen.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();

        assertEquals(Intent.ACTION_PICK, nextActivity(screen));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // No stream is registered for this content URI, so the image behind it cannot be read.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The pause lets the background load fail before the looper runs whatever it posted.
        Thread.sleep(200);
        idle();

        assertNull(nextActivity(screen));
        assertNull(app.getBitmap());
    }

    @Test
    public void fileUtilsCopiesAContentUriAndKeepsAFileUri() throws Exception {
        Uri content = Uri.parse("content://media/external/images/media/8");
        byte[] bytes = {1, 2, 3, 4, 5};
        // Registers these five bytes as the content that reading the URI returns.
        shadowOf(app.getContentResolver()).registerInputStream(content, new java.io.ByteArrayInputStream(bytes));

        File copy = FileUtils.getFileFromUri(app, content);

        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // A content URI is copied into a new file under the cache directory.
        assertTrue(copy.getPath().startsWith(app.getCacheDir().getPath()));
        File own = new File(app.getFilesDir(), "own.png");
        // A file URI gives back its own File rather than a copy, and the file need not exist.
        assertEquals(own, FileUtils.getFileFromUri(app, Uri.fromFile(own)));
    }
}
