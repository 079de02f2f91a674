/*
 * Shows a two-column grid of photo frames and covers locked ones with an overlay that starts a
 * rewarded-ad unlock. The frame list is the application's shared one, and each unlock is flipped
 * on that list and also saved to the FRAMES_STATUS preferences under the frame index. rewardedAd,
 * rewardPending and progressDialog are shared by loadRewardedAd, showRewardedAd and the load
 * callback built in onCreate, which also preloads one ad. Tapping an unlocked frame's image opens
 * EditImage with its position and closes this screen.
 */
package com.ms.sunsetphotoframes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.s;

import java.util.ArrayList;

public class SelectFrames extends androidx.appcompat.app.AppCompatActivity {
    FrameAdapter frameAdapter;
    RecyclerView recyclerView;
    SharedPreferences prefs;
    /**
     * Shared with the application object. An item whose locked flag is true is shown with the
     * overlay.
     */
    ArrayList<GalleryItem> frames;
    /**
     * Only the length, 20, is read here, to size the view cache; the grid's items come from
     * frames.
     */
    int frameImages[] = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
            R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20
    };
    /**
     * Null until a load succeeds, and null again after a load failure or once the shown ad is
     * dismissed.
     */
    private com.google.android.gms.ads.i0.b_2 rewardedAd;
    ProgressDialog progressDialog;
    com.google.android.gms.ads.f adRequest;
    com.google.android.gms.ads.i0.d rewardedLoadCallback;
    /**
     * Set when the user asks for an ad. The load callback uses it to decide whether to show a
     * loaded ad at once and whether to report a failure.
     */
    boolean rewardPending = false;

    void showRewardedAd() {
        if (rewardedAd != null) {
            // Cleared before the ad is used, so a later load callback does not try to show it a
            // second time.
            rewardPending = false;
            rewardedAd.b(new m() {
                @Override
                public void a() {
                    super.a();
                    // A shown ad can't be shown again. After this callback, a fresh load starts
                    // with the same request and callback.
                    rewardedAd = null;
                    rewardPending = false;
                    com.google.android.gms.ads.i0.b_2.a(SelectFrames.this, getString(R.string.rewarded_id),
                            adRequest, rewardedLoadCallback);
                }
            });
            rewardedAd.c(SelectFrames.this, new s() {
                @Override
                public void a(com.google.android.gms.ads.i0.a_2 rewardItem) {
                    rewardPending = false;
                    // The unlock is stored under the frame index as a string key; for example,
                    // frame 4 stores "4" = false. frameToUnlock holds the index set by the overlay
                    // tap.
                    prefs.edit().putBoolean("" + ((MainClass) getApplication()).frameToUnlock, false).commit();
                    // Updating the shared list and rebinding hides the overlay right away, without
                    // reading the preferences again.
                    frames.get(((MainClass) getApplication()).frameToUnlock).locked = false;
                    frameAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    void loadRewardedAd() {
        // There are three cases. A held ad is shown at once. With no ad and no request waiting, a
        // new one is started behind a blocking progress dialog. A tap while a request is already
        // waiting starts nothing more.
        if (rewardedAd != null) {
            showRewardedAd();
        } else if (!rewardPending) {
            com.google.android.gms.ads.i0.b_2.a(SelectFrames.this, getString(R.string.rewarded_id),
                    adRequest, rewardedLoadCallback);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Set in every case, so the pending request's callback shows the ad when it arrives.
        rewardPending = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frames);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            Typeface face = Typeface.createFromAsset(getAssets(), "myfont.ttf");
            TextView text = findViewById(R.id.textView);
            text.setTypeface(face);
        } catch (Exception ignored) {

        }
        RelativeLayout container = findViewById(R.id.adContainer);
        AdManager ad = new AdManager(container, SelectFrames.this);
        ad.loadBannerAd();
        // The same list object as the application's, so unlocks made here persist for other
        // screens in this process.
        frames = ((MainClass) getApplication()).frames;

        // Keys are frame indexes, and values are lock states.
        prefs = getSharedPreferences("FRAMES_STATUS", MODE_PRIVATE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        recyclerView = findViewById(R.id.recycler_view);
        // The request is built once and reused for the preload, for each user-triggered load and
        // for the reload after an ad closes.
        adRequest = new com.google.android.gms.ads.f.a_2().d();
        rewardedLoadCallback = new com.google.android.gms.ads.i0.d() {
            @Override
            public void a(o loadAdError) {
                super.a(loadAdError);
                rewardedAd = null;
                // The dialog is made cancelable again before dismissal because loadRewardedAd made
                // it non-cancelable.
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
                // Only a user waiting for the ad is told; the preload at start fails quietly.
                if (rewardPending)
                    Toast.makeText(getApplicationContext(), "No Network Available.\nVideo Could not be Loaded", Toast.LENGTH_SHORT).show();
                rewardPending = false;
            }

            @Override
            public void b(com.google.android.gms.ads.i0.b_2 ad) {
                super.b(ad);
                // Kept for the next overlay tap when nobody is waiting, as after the preload
                // below.
                rewardedAd = ad;
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
                if (rewardPending) {
                    showRewardedAd();
                }
            }
        };
        // Preloads with rewardPending still false, so a success is held quietly and a failure
        // shows no toast.
        com.google.android.gms.ads.i0.b_2.a(SelectFrames.this, getString(R.string.rewarded_id),
                adRequest, rewardedLoadCallback);

        frameAdapter = new FrameAdapter(getApplicationContext());
        frameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String path, int position) {

                Intent intent = new Intent(getApplicationContext(), EditImage.class);
                // The position goes as an int extra under pos. finish() below removes this picker
                // from the back stack once the launch is handed to the application.
                intent.putExtra("pos", position);
                ((MainClass) getApplication()).showAdThenLaunch(SelectFrames.this, intent, true);
                finish();
            }
        });

        recyclerView.setHasFixedSize(true);
        // Two columns, declared through the LinearLayoutManager supertype.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemViewCacheSize(frameImages.length);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(frameAdapter);


    }

    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        private Context context;
        public OnItemClickListener clickListener;
        /**
         * Each frame and its overlay are one sixth of this height; for example, 1920 px gives 320
         * px rows.
         */
        int screenHeight;


        public FrameAdapter(Context context) {
            this.context = context;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenHeight = displaymetrics.heightPixels;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frames_item, parent, false);
            return new FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            holder.image.getLayoutParams().height = screenHeight / 6;
            holder.overlay.getLayoutParams().height = screenHeight / 6;
            // Visibility is set in both branches because recycled holders keep the previous item's
            // state.
            if (frames.get(position).locked)
                holder.overlay.setVisibility(View.VISIBLE);
            else holder.overlay.setVisibility(View.GONE);
            Glide.with(context).load(frames.get(position).getResId()).into(holder.image);

        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.clickListener = listener;
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout overlay;
            public ImageView image;

            public FrameViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.imageView);
                overlay = view.findViewById(R.id.rewaredContent);
                overlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An index with no stored value reads as true, so a frame counts as locked
                        // until a reward stores false. The index is saved on the application so
                        // that the reward callback can read it.
                        if (prefs.getBoolean("" + getAdapterPosition(), true)) {
                            ((MainClass) getApplication()).frameToUnlock = getAdapterPosition();
                            loadRewardedAd();
                        }
                    }
                });


                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is always empty here; the listener set in onCreate uses only
                        // the position.
                        clickListener.onItemClick(v, "", getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}
