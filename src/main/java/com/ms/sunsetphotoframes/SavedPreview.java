/*
 * Displays the saved photo sized against the screen and offers sharing and a way back to Home. The
 * preview is sized once in onCreate from the display metrics. Sharing hands the same file to other
 * apps through a FileProvider content URI.
 */
package com.ms.sunsetphotoframes;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

/**
 * Shows the photo stored at MainClass.savedPhoto. Buttons let the user share it or go back to Home.
 */
public class SavedPreview extends androidx.appcompat.app.AppCompatActivity {
    ImageView photoView;
    TextView shareButton;
    TextView homeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_image);
        RelativeLayout container = findViewById(R.id.adContainer);
        AdManager ad = new AdManager(container, SavedPreview.this);
        ad.loadBannerAd();
        try {
            Typeface face = Typeface.createFromAsset(getAssets(), "myfont.ttf");
            TextView text = findViewById(R.id.textView);
            text.setTypeface(face);
        } catch (Exception ignored) {

        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        photoView = findViewById(R.id.imageView);
        shareButton = findViewById(R.id.sharePhoto);
        homeButton = findViewById(R.id.home);

        // Only one dimension is set, and integer division comes first. Portrait with 1080 px width
        // gives 10 * 90 = 900 px wide; landscape with 1080 px height gives 10 * 70 - 50 = 650 px
        // high.
        if (displaymetrics.widthPixels < displaymetrics.heightPixels)
            photoView.getLayoutParams().width = (displaymetrics.widthPixels / 100) * 90;
        else
            photoView.getLayoutParams().height = ((displaymetrics.heightPixels / 100) * 70) - 50;

        Glide.with(SavedPreview.this).load(MainClass.savedPhoto).into(photoView);

        Log.d("Path", MainClass.savedPhoto.toString());
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePhoto();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SavedPreview.this, Home.class);
                // CLEAR_TOP removes the activities above an existing Home in the task, so this
                // preview and the screens before it are closed rather than stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
        });
    }


    public void sharePhoto() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority comes from R.string.provider_name and must match a declared FileProvider
        // whose paths cover the saved file, or getUriForFile throws.
        Uri inputUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider_name), MainClass.savedPhoto);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, inputUri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }
}
