/*
 * Shows image files as Glide thumbnails sorted newest first and tracks a multi-selection in two
 * places. A SparseBooleanArray of positions drives the overlay and the count. The static
 * selectedMedia list holds absolute paths. toggleSelection keeps both stores in step, but
 * clearSelection resets only the positions. Tapping a card opens ImageViewActivity with the tapped
 * index into the sorted list.
 */
package elnonia.rajakaleem.app.com.myapplication.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.FileRegistry;
import elnonia.rajakaleem.app.com.myapplication.ImageViewActivity;
import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.Fragment.MediaItem;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private ArrayList<File> files;
    /**
     * Overwritten on every bind, so it holds only the file bound last.
     */
    File currentFile;
    private Activity activity;
    private SparseBooleanArray selectedPositions;
    /**
     * Static and replaced by each new ImageAdapter, so it reflects only the most recently built
     * adapter.
     */
    public static List<MediaItem> selectedMedia;

    public ImageAdapter(ArrayList<File> files, Activity activity) {
        this.files = files;
        this.activity = activity;
        selectedPositions = new SparseBooleanArray();
        // The same list object goes to FileRegistry, so the sort below also reorders what the
        // registry holds and indexes match on both sides.
        FileRegistry.files = files;
        selectedMedia = new ArrayList<>();

        // newest files first
        Collections.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // Sorts descending by lastModified. For example, with times 200 and 100 the call
                // (200, 100) gives -1, so the 200 file comes first. Equal times give 0 and keep
                // their order, since Collections.sort is stable.
                if (f1.lastModified() > f2.lastModified())
                    return -1;
                if (f1.lastModified() < f2.lastModified())
                    return 1;
                return 0;
            }
        });


    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_media_row_item, parent, false);
        return new ImageViewHolder(view);
    }

    public void clearSelection() {
        // A fresh array replaces the old one, so a reference returned earlier by
        // getSelectedPositions keeps the old entries.
        selectedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void setItemSelected(int position, boolean isSelected) {
        // Unselected positions are deleted rather than stored as false, so size() in
        // getSelectedCount counts only selected items.
        if (isSelected)
            selectedPositions.put(position, isSelected);
        else
            selectedPositions.delete(position);
        notifyDataSetChanged();
    }

    public void toggleSelection(final int pos) {
        // Flips the flag, then reads the new state to choose between removing and adding the path.
        // For example, toggling position 3 twice first adds its path, then removes every entry
        // with that path.
        setItemSelected(pos, !selectedPositions.get(pos));
        if (!selectedPositions.get(pos))
              {
                try {
                    Log.e("remove", "remove");
                    // Walks backwards so a removal does not shift entries still to be checked. An
                    // out-of-range pos is swallowed by the catch.
                    for (int i = selectedMedia.size() - 1; i >= 0; i--)
                        if (selectedMedia.get(i).getPath().equals(files.get(pos).getAbsolutePath()))
                            selectedMedia.remove(i);
                }catch (IndexOutOfBoundsException e){

                }
            } else {
                Log.e("add", "add");
                MediaItem mediaItem = new MediaItem();
                mediaItem.setPath(files.get(pos).getAbsolutePath());
                selectedMedia.add(mediaItem);


        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public SparseBooleanArray getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        currentFile = files.get(position);

        Glide
                .with(activity).load(currentFile).into(holder.thumbnail);
        // INVISIBLE keeps the overlay's layout space while hiding it.
        holder.overlay.setVisibility(selectedPositions.get(position) ? View.VISIBLE : View.INVISIBLE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, ImageViewActivity.class);
                // The position is captured at bind time and indexes the sorted list shared with
                // FileRegistry.files.
                intent.putExtra("position", position);

                activity.startActivity(intent);
            }
        });


    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        CardView cardView;
        private final RelativeLayout overlay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewImageMedia);
            cardView = itemView.findViewById(R.id.cardViewImageMedia);
            overlay = itemView.findViewById(R.id.selected_overlay);
            // The row's root click goes to this holder, whose onClick does nothing; taps on the
            // card are handled by the listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }


    }
}
