/*
 * Fills a RecyclerView with one tile per RecyclerModel. Each tile's image is fetched by Glide from
 * the model's image address, and tapping the tile plays a sound through CustomUtils and then opens
 * the model's link with an ACTION_VIEW intent. The adapter keeps the list it is given, and both
 * binding and getItemCount read that same list.
 */
package com.quavator.arcade2002.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavator.arcade2002.CustomUtils;
import com.quavator.arcade2002.Models.RecyclerModel;
import com.quavator.arcade2002.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the constructor stores the
     * caller's list reference, so later changes to that list reach this adapter once it is
     * notified.
     */
    private ArrayList<RecyclerModel> RecyclerList;
    /**
     * Used both as Glide's load context and to start the link activity.
     */
    Context context;

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public RelativeLayout mRelativeLayout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.mImageView);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
        }

    }

    public RecyclerAdapter(ArrayList<RecyclerModel> recyclerList, Context context) {
        RecyclerList = recyclerList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the item layout's params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Final so the click listener below captures the item for this bind; a recycled holder
        // gets a fresh listener on its next bind.
        final RecyclerModel currentItem = RecyclerList.get(position);
        // If the image address fails to load, the error drawable is shown in its place.
        Glide.with(context).load(currentItem.getImage()).error(R.drawable.error).into(holder.mImageView);
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomUtils.soundEffect(context);
                // The link opens in whatever app handles ACTION_VIEW for its scheme, for example a
                // browser for an http address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentItem.getLink()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return RecyclerList.size();
    }


}
