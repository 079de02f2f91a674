/*
 * Shows a three-column grid of app icons that open each app's store listing when tapped. onCreate
 * first fills the shared static list with 18 bundled entries and binds the adapter, then starts
 * LoadAppsTask. If the downloaded catalog parses, its entries replace the list in place, and the
 * online flag switches the adapter from bundled drawables to remote image paths. Each item's label
 * holds a package name, which the click handler turns into a store link.
 */
package com.ms.sunsetphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity {
    /**
     * Static, so the loader task can clear and refill this same list in place, on the UI thread.
     * The adapter always reads whatever it currently holds.
     */
    static ArrayList<GalleryItem> apps;
    RecyclerView recyclerView;
    AppAdapter adapter;
    /**
     * Chooses the image source in onBindViewHolder: false loads each item's drawable resource id,
     * true loads its downloaded path. Only onPostExecute sets it, and only after the list holds
     * downloaded items.
     */
    boolean online = false;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do You Want to Exit  ?");
        // Because the dialog is cancelable, a tap outside it or Back closes it and leaves this
        // screen open; each button closes the screen.
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Yes sends the user to the home screen and then ends the whole process,
                        // not just this activity.
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Cancel closes only this screen and returns to whatever started it.
                        finish();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        // The two arrays are read pairwise by index, so entry i shows imgResId[i] and links to
        // packages[i]; each array lists the same nine entries twice.
        int[] imgResId = {R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4, R.drawable.icon_5, R.drawable.icon_6, R.drawable.icon_7, R.drawable.icon_8, R.drawable.icon_9,
                R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4, R.drawable.icon_5, R.drawable.icon_6, R.drawable.icon_7, R.drawable.icon_8, R.drawable.icon_9};

        String[] packages = {"com.ms.beachphotoframes",
                "com.ms.birthdayphotoframes",
                "com.ms.butterflyphotoframes",
                "com.ms.flowersphotoframes",
                "com.ms.gardenphotoframes",
                "com.ms.laptopphotoframes",
                "com.ms.naturephotoframes",
                "com.ms.sunsetphotoframes",
                "com.ms.weddingphotoframes",
                "com.ms.beachphotoframes",
                "com.ms.birthdayphotoframes",
                "com.ms.butterflyphotoframes",
                "com.ms.flowersphotoframes",
                "com.ms.gardenphotoframes",
                "com.ms.laptopphotoframes",
                "com.ms.naturephotoframes",
                "com.ms.sunsetphotoframes",
                "com.ms.weddingphotoframes"
        };

        apps = new ArrayList<>();
        // The bound of 18 matches the length of both arrays; a shorter array would throw here.
        for (int i = 0; i < 18; i++) {
            GalleryItem item = new GalleryItem();
            item.setResId(imgResId[i]);
            item.setLabel(packages[i]);
            apps.add(item);
        }
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // A cache of 18, one per item, keeps every item's views when they scroll off-screen, so
        // scrolling back needs no rebinding.
        recyclerView.setItemViewCacheSize(imgResId.length);
        // GridLayoutManager extends LinearLayoutManager, so the variable's type accepts it; the
        // grid has 3 columns.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        adapter = new AppAdapter(getApplicationContext());
        recyclerView.setAdapter(adapter);

        // A missing or unreadable font asset is ignored, and the title keeps its default typeface.
        try {
            Typeface face = Typeface.createFromAsset(getAssets(), "myfont.ttf");
            TextView text = findViewById(R.id.textView);
            text.setTypeface(face);
        } catch (Exception ignored) {
        }

        // The task starts after the adapter is attached, so the bundled icons show at once and are
        // replaced only if the download succeeds.
        new LoadAppsTask().execute();

    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        JSONObject json;
        /**
         * This field hides the outer static list inside the task, which is why onPostExecute names
         * MoreApps.apps explicitly.
         */
        JSONArray apps;
        /** The catalog's entries, read in the background; onPostExecute puts them in the list. */
        ArrayList<GalleryItem> loaded;

        @Override
        protected Void doInBackground(Void... params) {

            // Any failure, such as no network or a missing Apps key, is swallowed; if it happens
            // before the array is read, loaded stays null and the bundled list is kept.
            try {
                json = JsonFetcher.getJson("https://catalog.example/apps.json");
                apps = json.getJSONArray("Apps");
                // A one-entry array keeps the bundled list. Otherwise exactly 18 entries are read
                // to replace it. With fewer, the read throws partway and the catch leaves a
                // partly filled replacement.
                if (apps.length() > 1) {
                    loaded = new ArrayList<>();
                    for (int i = 0; i < 18; i++) {
                        JSONObject obj = apps.getJSONObject(i);
                        GalleryItem item = new GalleryItem();
                        item.setPath(obj.getString("appimage"));
                        item.setLabel(obj.getString("apppackage"));
                        loaded.add(item);
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so the shared list the adapter reads is changed there rather
            // than from the background thread.
            if (loaded != null) {
                MoreApps.apps.clear();
                MoreApps.apps.addAll(loaded);
                online = true;
            }
            // The adapter is refreshed in both cases; with nothing loaded, it simply rebinds the
            // bundled list.
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    }

    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        private Context context;
        /**
         * Read once from the default display when the adapter is built. Each icon becomes a square
         * a quarter of this width; for example, 1080 px gives 270 px icons in 360 px columns.
         */
        int screenWidth;

        public AppAdapter(Context context) {
            this.context = context;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_item, parent, false);

            return new AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AppAdapter.AppViewHolder holder, int position) {
            holder.image.getLayoutParams().width = screenWidth / 4;
            holder.image.getLayoutParams().height = screenWidth / 4;
            if (!online)
                Glide.with(context).load(apps.get(position).getResId()).into(holder.image);
            else
                Glide.with(context).load(apps.get(position).getPath()).into(holder.image);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it reflects the replacement after
            // notifyDataSetChanged.
            return apps.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public AppViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.imageView);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition returns NO_POSITION, a negative value, while the
                        // holder is not bound to an item, so such taps are ignored.
                        int position = getAdapterPosition();
                        if (position < 0) {
                            return;
                        }
                        // The market: link needs an app that handles that scheme. When none does,
                        // startActivity throws, and the web listing for the same package opens
                        // instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", apps.get(position).getLabel()))));
                        } catch (Exception ex) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getLabel())));
                        }
                    }
                });

            }
        }
    }
}
