/*
 * Shows each file in the private directory named by dir_name as an image tile in a RecyclerView.
 * The constructor scans the directory once into GalleryItem paths, so files added later only
 * appear in a new adapter. Tile sizes come from the screen metrics passed in and use a 1.66
 * width-to-height ratio. Clicks and an empty list are reported through OnGalleryListener, which
 * setListener must supply before any tile is tapped.
 */
package com.ms.sunsetphotoframes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public OnGalleryListener listener;
    ArrayList<GalleryItem> items;
    private Context context;
    int screenWidth, screenHeight;
    int itemWidth, itemHeight;
    File[] files;

    public GalleryAdapter(Context context, DisplayMetrics displaymetrics) {
        this.context = context;
        items = new ArrayList<GalleryItem>();
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        // Integer division happens before multiplying. A 1080x1920 screen gives itemHeight = 19*30
        // = 570 and itemWidth = 10*50 = 500.
        itemHeight = (screenHeight/100)*30;
        itemWidth = (screenWidth/100)*50;
        File d = new File(context.getFilesDir() + "/" + context.getResources().getString(R.string.dir_name)+"/");
        // A missing directory leaves items empty and files null, so the list shows nothing and
        // getItemCount reports empty.
        if(d.isDirectory()){
            files = d.listFiles();
            for(int i=0;i<files.length;i++){
                GalleryItem item = new GalleryItem();
                item.setPath(files[i].getAbsolutePath());
                items.add(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fires each time the RecyclerView asks for the count while the list is empty, so onEmpty
        // can be called repeatedly.
        if (items.size() <= 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        }
        return items.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;


        public GalleryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped file's absolute path and its current position. A listener
                    // must already be set.
                    listener.onItemClick(view, items.get(getAdapterPosition()).getPath(), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        // In portrait, height comes from itemHeight: 570 gives a width of 946. In landscape, width
        // comes from itemWidth: 1920 px wide gives 950, and a height of 572.
        if(screenHeight>screenWidth){
            holder.imageView.getLayoutParams().height = itemHeight;
            holder.imageView.getLayoutParams().width = (int) (itemHeight*1.66);
        }else{
            holder.imageView.getLayoutParams().height = (int) (itemWidth/1.66);
            holder.imageView.getLayoutParams().width = itemWidth;
        }
        Glide.with(context)
                .load(items.get(position).getPath())
                .into(holder.imageView);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_item, parent, false);
        return new GalleryViewHolder(itemLayoutView);
    }

    /**
     * Drops the entry from the list only: the file stays on disk and the files array is unchanged.
     * The full refresh rebinds every tile.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(OnGalleryListener listener) {
        this.listener = listener;
    }
}
