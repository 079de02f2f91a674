/*
 * Lists saved photo frames in a horizontal strip, but only once both storage permissions are held.
 * galleryTask is the single entry point: onCreate calls it, tapping the info text calls it again,
 * and EasyPermissions reruns it through the request-code-124 annotation after a grant. Without
 * permission it asks instead, and the denial callbacks write a notice into the same info text. The
 * activity registers itself on the application object, and updateAdapterItem lets callers remove
 * an entry from the current adapter.
 */
package com.ms.sunsetphotoframes;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SavedPhotos extends androidx.appcompat.app.AppCompatActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks {
    /**
     * hasPermissions requires every entry here, so lacking either one counts as not granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    DisplayMetrics metrics;
    private GalleryAdapter adapter;
    private RecyclerView recyclerView;
    TextView infoText;

    private boolean hasStoragePermissions() {
        return pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    public void updateAdapterItem(int position) {
        // adapter is assigned only inside galleryTask's granted branch, so this works only after
        // permission has been granted.
        adapter.removeItem(position);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        infoText.setText("Storage Permission Required to Show Saved Photo Frames");
        // Once a permission is permanently denied, the system no longer shows its prompt, so the
        // user is sent to the app settings screen instead.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this).build().show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * The 124 must match the request code passed to requestPermissions below, so that
     * EasyPermissions calls this method again after all permissions are granted.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(124)
    public void galleryTask() {
        if (hasStoragePermissions()) {
            infoText.setText("");
            // Each call builds a fresh adapter and attaches it, replacing any adapter from an
            // earlier call.
            adapter = new GalleryAdapter(getApplicationContext(), metrics);

            adapter.setListener(new OnGalleryListener() {
                @Override
                public void onItemClick(View view, String path, int position) {
                    MainClass.selectedPhoto = position;
                    Intent intent = new Intent(getApplicationContext(), FullImageView.class);
                    intent.putExtra("pos", path);
                    startActivity(intent);
                }

                @Override
                public void onEmpty() {
                    // R.id.txtInfo is the same view as infoText, so the empty notice replaces the
                    // text cleared above.
                    TextView notFound = findViewById(R.id.txtInfo);
                    notFound.setText("No Photos Available");
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_retrieval), 124, PERMISSIONS);
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        infoText.setText("Storage Permission Required to Show Saved Photo Frames");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.saved_frames);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RelativeLayout container = findViewById(R.id.adContainer);
        AdManager ad = new AdManager(container, SavedPhotos.this);
        ad.loadBannerAd();
        try {
            Typeface face = Typeface.createFromAsset(getAssets(), "myfont.ttf");
            TextView text = findViewById(R.id.textView);
            text.setTypeface(face);
        } catch (Exception e) {

        }
        // infoText, recyclerView and metrics are all assigned before galleryTask runs at the end,
        // since it uses all three.
        infoText = findViewById(R.id.txtInfo);
        infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryTask();
            }
        });

        ((MainClass) getApplication()).savedPhotos = this;
        recyclerView = findViewById(R.id.recycler_view);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        galleryTask();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the granted or denied callbacks and
        // rerun the annotated galleryTask.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Setting the adapter again makes the list drop and rebind all its views on
                    // return, so changes made elsewhere show. If permission was never granted, the
                    // adapter is still null.
                    recyclerView.setAdapter(adapter);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
