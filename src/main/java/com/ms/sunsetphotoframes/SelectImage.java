/*
 * Start screen for choosing a photo. The camera and gallery buttons check permissions through
 * EasyPermissions (requests 123 and 124), then start the camera (111) or the image picker (222).
 * onActivityResult reduces the chosen image to a small bitmap, stores it on the MainClass
 * application object and opens SelectFrames, so the bitmap travels through the application rather
 * than the intent. Camera photos go to a temp file under getFilesDir that is shared through
 * FileProvider. That file is kept across a restart by the instance-state bundle.
 */
package com.ms.sunsetphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SelectImage extends Activity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks{
    /**
     * Set in onCreate and used to hand the selected bitmap to SelectFrames.
     */
    MainClass app;

    Bitmap selectedBitmap;
    File selectedFile;
    private static final String[] storagePermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * The camera request also asks for write storage, so both must be granted before launchCamera
     * runs.
     */
    private static final String[] cameraPermissions = {CAMERA, WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image);
        // A restart while the camera app is open keeps the file it writes to.
        if (savedInstanceState != null)
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        // A native ad is loaded into adContainer on start, with AdManager's banner fallbacks if it
        // fails.
        new AdManager(findViewById(R.id.adContainer),this).loadNativeAd();
        app = (MainClass) getApplication();
        // If the font asset is missing, the exception is ignored and both labels keep the default
        // typeface.
        try{

            Typeface typeFace = Typeface.createFromAsset(getAssets(), "myfont.ttf");
            TextView tvChoosePhoto = findViewById(R.id.tv_choose_photo);
            TextView tvMyAlbums = findViewById(R.id.tv_my_albums);
            tvChoosePhoto.setTypeface(typeFace);
            tvMyAlbums.setTypeface(typeFace);
        }catch (Exception ex){

        }


        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraTask();
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryTask();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. The key must match there, or a photo taken during a
        // restart is lost.
        outState.putSerializable("cameraFile", cameraFile);
    }

    private boolean hasCameraPermission(){
        return EasyPermissions.hasPermissions(this,cameraPermissions);
    }
    private boolean hasStoragePermission(){
        return EasyPermissions.hasPermissions(this, storagePermissions);
    }

    /**
     * Once request 123 is fully granted, EasyPermissions calls this method again, so the camera
     * opens without a second tap. The number must match the request code below.
     */
    @AfterPermissionGranted(123)
    public void cameraTask(){
        if(hasCameraPermission()){
            launchCamera();
        }else{
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),
                    123,
                    cameraPermissions);
        }
    }
    /**
     * Same pattern as cameraTask with request 124. Once storage is granted, the picker opens and
     * its result returns under code 222.
     */
    @AfterPermissionGranted(124)
    public void galleryTask(){
        if(hasStoragePermission()){
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 222);
        }else{
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_storage),
                    124,
                    storagePermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the annotated retry methods and the
        // granted/denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial opens the settings dialog. An ordinary denial leaves the screen
        // as it is, and the user can tap again.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,list)){
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
    /**
     * Stays null until launchCamera creates a file, and is restored from saved state in onCreate.
     */
    File cameraFile = null;

    private void launchCamera(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // On IOException the field keeps its previous value, which may be a file from an
                // earlier launch or null.
                cameraFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if a File is available
            if (cameraFile != null) {
                // The authority from provider_name must match a FileProvider declared for the app.
                // The content URI lets the camera app write into this private file.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getResources().getString(R.string.provider_name),
                        cameraFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 111);
            }
        }
    }
    private File createImageFile() throws IOException {

        String imageFileName = "temp";

        // createTempFile adds a unique part to the "temp" prefix, so each launch gets a new file.
        // Nothing here deletes the old ones.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".png",         /* suffix */
                getFilesDir()      /* directory */
        );
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the user stays on this screen.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, SelectFrames.class);
            if(requestCode == 111){
                // If the camera file is unreadable, selectedFile keeps any earlier value. If it is
                // null, the resulting NullPointerException is caught by the outer handler and
                // SelectFrames does not open.
                if (cameraFile != null && cameraFile.canRead()){
                    selectedFile = cameraFile;
                }
                try{
                    int angle = 0;
                    try {
                        ExifInterface ei = new ExifInterface(selectedFile.getAbsolutePath());
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Only the three pure rotations set an angle. Normal, undefined and
                        // mirrored orientations leave 0.
                        switch(orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                angle = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                angle = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                angle = 270;
                                break;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // decodeFile returns null for an undecodable file. getHeight then throws, and
                    // the outer catch prevents navigation.
                    selectedBitmap = BitmapFactory.decodeFile(selectedFile.getAbsolutePath());
                    // The stored copy is downscaled, then rotated by the EXIF angle. The width is
                    // fixed at 400 and the aspect ratio kept. For a 3000x2000 photo, mw = 0.1333
                    // and h = 266.67, giving 400x266.
                    double h = selectedBitmap.getHeight();
                    double mw = 400/(double)selectedBitmap.getWidth();
                    h = mw *h;
                    selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap,400, (int) h, true);
                    Matrix matrix = new Matrix();
                    // Rotation is applied after scaling, so a 90-degree photo scaled to 400x266 is
                    // stored as 266x400.
                    matrix.postRotate(angle);

                    app.setBitmap(Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true));
                    startActivity(intent);
                }catch (Exception ex){
                    ex.printStackTrace();
                }


            } else if (requestCode == 222) {
                final Uri imageUri = data.getData();

                try {
                    // The picked content URI is turned into a File before Glide decodes it.
                    selectedFile = FileUtils.getFileFromUri(this, imageUri);
                    // The bitmap is requested at a 400 by 400 target size, and disk caching is
                    // disabled, so each pick is decoded fresh from the file.
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(selectedFile)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .into(new SimpleTarget<Bitmap>(400,400) {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Runs only after a successful load. If Glide fails, nothing
                                    // is stored and SelectFrames does not open.
                                    app.setBitmap(resource);
                                    startActivity(intent);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
