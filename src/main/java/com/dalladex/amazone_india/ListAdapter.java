/*
 * Binds a list of ImageUpload records to rows of the single_list layout for App_store's
 * RecyclerView. Each row shows the app title and main image, and tapping it opens List1 with the
 * display fields packed as intent extras. The adapter keeps the list reference it was given, so
 * getItemCount follows that list's current size.
 */
package com.dalladex.amazone_india;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ImageViewHolder> {
    private Context mcontext;
    /**
     * The same list object that App_store clears and refills; App_store sets a new adapter after
     * each refill.
     */
    private List<ImageUpload> mUploads;



    public ListAdapter(Context mcontext, List<ImageUpload> mUploads) {
        this.mcontext = mcontext;
        this.mUploads = mUploads;
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.single_list, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // position indexes mUploads directly and is valid while it is below the size that
        // getItemCount reported.
        final ImageUpload imageUpload = mUploads.get(position);
        holder.textViewname.setText(imageUpload.getApptitle());
        Picasso.with(mcontext)
                .load(imageUpload.getUrl())
                .fit()
                .centerCrop()
                .into(holder.imageViewsingle);

        // The listener is set again on every bind and captures this position's record, so a
        // recycled row opens the listing it currently shows.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These ten keys are the ones List1 reads; List1 fills its views only if
                // imageViewsingle and textViewname are present.
                Intent intent = new Intent(mcontext, List1.class);
                intent.putExtra("imageViewsingle", imageUpload.getUrl());
                intent.putExtra("textViewname", imageUpload.getApptitle());
                intent.putExtra("textViewdescript", imageUpload.getAppdescript());
                intent.putExtra("textViewprice", imageUpload.getPrice());
                intent.putExtra("imageViewss1", imageUpload.getUrlss1());
                intent.putExtra("imageViewss2", imageUpload.getUrlss2());
                intent.putExtra("imageViewss3", imageUpload.getUrlss3());
                intent.putExtra("imageViewss4", imageUpload.getUrlss4());
                intent.putExtra("imageViewss5", imageUpload.getUrlss5());
                intent.putExtra("textViewapk", imageUpload.getApkurl());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    /**
     * Looks up the three row views once per inflated row, so each later bind reuses them without
     * calling findViewById again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder{
        public TextView textViewname;
        public ImageView imageViewsingle;
        RelativeLayout relativeLayout;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewname = (TextView) itemView.findViewById(R.id.tvsinglelist);
            imageViewsingle = (ImageView) itemView.findViewById(R.id.ivsinglelist);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout);
        }
    }
}
