/*
 * Start screen that loads a native ad into adContainer and applies the myfont.ttf asset to three
 * labels. Its two buttons open SelectImage or SavedPhotos through the application's
 * showAdThenLaunch, asking for an interstitial first. Back opens MoreApps instead of leaving the
 * app.
 */
package com.ms.sunsetphotoframes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Home extends AppCompatActivity {

    RelativeLayout startButton , albumsButton;
    @Override
    public void onBackPressed() {
        // super is not called, so Home stays in the back stack underneath MoreApps.
        startActivity(new Intent(getApplicationContext() , MoreApps.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        new AdManager(findViewById(R.id.adContainer),this).loadNativeAd();
        startButton = findViewById(R.id.start);
        albumsButton = findViewById(R.id.my_albums);

        // Setting the typeface stops at the first failure, so labels already set keep the custom
        // font and the others stay default.
        try{
            Typeface myfont = Typeface.createFromAsset(getAssets(), "myfont.ttf" );
            TextView tvChoosePhoto = findViewById(R.id.tv_choose_photo);
            TextView tvMyAlbums = findViewById(R.id.tv_my_albums);
            TextView tvTitle = findViewById(R.id.textView);
            tvChoosePhoto.setTypeface(myfont);
            tvMyAlbums.setTypeface(myfont);
            tvTitle.setTypeface(myfont);
        }
        catch (Exception e)
        {
            // keep the default typeface if the font cannot be loaded
        }


        // Passing true asks showAdThenLaunch to try an interstitial before the next screen opens;
        // the screen then opens from an ad callback or at once.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainClass)getApplication()).showAdThenLaunch(Home.this,new Intent(getApplicationContext(),SelectImage.class),true);

            }
        });

        albumsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainClass)getApplication()).showAdThenLaunch(Home.this,new Intent(getApplicationContext(),SavedPhotos.class),true);

            }
        });

    }
}
