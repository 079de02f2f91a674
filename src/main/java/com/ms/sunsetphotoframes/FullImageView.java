/*
 * Screen showing one saved image whose file path arrives in the "pos" extra and is loaded with
 * Glide. Share wraps the file in a FileProvider uri and offers an ACTION_SEND chooser. Delete
 * removes the file and asks the media scanner to recheck the path. It then lists the app's frame
 * folder, removing the folder if it is empty, refreshes the saved-photos list and closes. If share
 * or delete throws, a dialog is shown whose OK button closes the screen.
 */
package com.ms.sunsetphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class FullImageView extends Activity {

    ImageView imageView;
    LinearLayout shareButton , deleteButton;
    ArrayList<String> imagePaths;

    /**
     * OK both dismisses the dialog and finishes the activity, so the user goes back to the
     * previous screen.
     */
    public void showNoImageDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(FullImageView.this);
        AlertDialog alertDialog = builder.setMessage("No Image Available!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                FullImageView.this.finish();
            }
        }).create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Portrait is requested after super.onBackPressed(), which by default has already started
        // finishing this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_item);
        imageView = findViewById(R.id.image);
        // Share and delete read the "pos" path again from the intent rather than from a field; a
        // missing extra makes both of them fail into the dialog.
        Glide.with(this).load(getIntent().getStringExtra("pos")).into(imageView);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareInt = new Intent(Intent.ACTION_SEND);
                    // getUriForFile needs the provider_name authority and a path the provider is
                    // configured to share; otherwise it throws IllegalArgumentException, which the
                    // catch turns into the dialog.
                    Uri imgUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider_name), new File(getIntent().getStringExtra("pos")));
                    shareInt.setType("image/*");
                    shareInt.putExtra(Intent.EXTRA_STREAM, imgUri);
                    startActivity(Intent.createChooser(shareInt, "Share image using"));
                }
                catch (Exception e)
                {
                    showNoImageDialog();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    File file = new File(getIntent().getStringExtra("pos"));
                    file.delete();

                    // The scan broadcast asks the media scanner to recheck this path, so media
                    // listings can drop the removed file.
                    Intent deleteIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    sendBroadcast(deleteIntent);
                    Toast.makeText(getApplicationContext(),"Image Deleted", Toast.LENGTH_SHORT).show();
                    imagePaths = new ArrayList<String>();
                    // The folder under private storage named by dir_name is listed; when no files
                    // remain, the empty folder itself is deleted.
                    File dir = new File(getFilesDir() + "/" + getResources().getString(R.string.dir_name)+ "/");
                    if(dir.isDirectory()){
                        File[] listFile = dir.listFiles();
                        for(int i=0; i<listFile.length;i++){
                            imagePaths.add(listFile[i].getAbsolutePath());
                        }
                        if(listFile.length==0)
                        {
                            dir.delete();
                            finish();
                        }
                    }

                    ((MainClass)getApplication()).savedPhotos.updateAdapterItem(MainClass.selectedPhoto);
                    // Before this, the application's SavedPhotos screen is told to refresh the
                    // selectedPhoto entry; if savedPhotos is null, that call throws and the dialog
                    // appears instead.
                    finish();
                }
                catch (Exception e)
                {
                    // Any exception here, including one from a null path, ends in the dialog,
                    // which then closes this screen.
                    showNoImageDialog();
                }

            }
        });




    }
}
