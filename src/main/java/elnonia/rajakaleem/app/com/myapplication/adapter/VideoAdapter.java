/*
 * Shows video files as Glide thumbnails sorted newest first and tracks a multi-selection in two
 * stores. A SparseBooleanArray of positions drives the overlay and the count. The static
 * selectedMedia list holds absolute paths. toggleSelection updates both, while clearSelection
 * resets only positions. Tapping a card opens VedioplayActivity with the file's absolute path
 * under the "MediaURL" extra.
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

import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.VedioplayActivity;
import elnonia.rajakaleem.app.com.myapplication.Fragment.MediaItem;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private ArrayList<File> files;
    /**
     * Overwritten on every bind, so it holds only the file bound last.
     */
    File currentFile;
    private Activity activity;
    private SparseBooleanArray selectedPositions;
    /**
     * Static and replaced by each new VideoAdapter, so it reflects only the most recently built
     * adapter.
     */
    public static List<MediaItem> selectedMedia;

    public VideoAdapter(ArrayList<File> files, Activity activity) {
        this.files = files;
        this.activity = activity;
        selectedPositions = new SparseBooleanArray();

        // Recreated here, which drops any paths a previous VideoAdapter had collected.
        selectedMedia = new ArrayList<>();
        // newest files first
        Collections.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // Sorts descending by lastModified. For example, times 300 and 100 order the 300
                // file first. Equal times return 0 and keep their order, as Collections.sort is
                // stable.
                if (f1.lastModified() > f2.lastModified())
                    return -1;
                if (f1.lastModified() < f2.lastModified())
                    return 1;
                return 0;
            }
        });

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vedio_row_item, parent, false);
        return new VideoViewHolder(view);
    }

    public void clearSelection() {
        // A fresh array replaces the old one, so any reference returned earlier by
        // getSelectedPositions keeps the stale entries.
        selectedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void setItemSelected(int position, boolean isSelected) {
        // Unselected positions are deleted, not stored as false, so size() in getSelectedCount
        // equals the number of selected items.
        if (isSelected)
            selectedPositions.put(position, isSelected);
        else
            selectedPositions.delete(position);
        notifyDataSetChanged();
    }

    public void toggleSelection(final int pos) {


        // Flips the flag and then reads the new state. For example, a first toggle of position 2
        // stores true and appends its path, and a second toggle deletes the key and removes every
        // entry with that path.
        setItemSelected(pos, !selectedPositions.get(pos));
        if (!selectedPositions.get(pos)) {
            try {
                Log.e("remove", "remove");
                // Iterates from the end so a removal does not skip the next entry. An out-of-range
                // pos is swallowed by the catch.
                for (int i = selectedMedia.size() - 1; i >= 0; i--)
                    if (selectedMedia.get(i).getPath().equals(files.get(pos).getAbsolutePath()))
                        selectedMedia.remove(i);
            } catch (IndexOutOfBoundsException e) {

            }
        } else {
            Log.e("add", "add");
            MediaItem mediaItem = new MediaItem();
            mediaItem.setPath(files.get(pos).getAbsolutePath());
            selectedMedia.add(mediaItem);

        }

        // Together with the call inside setItemSelected, each toggle refreshes the whole list
        // twice.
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
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        currentFile = files.get(position);

        // INVISIBLE hides the overlay but keeps its layout space.
        holder.overlay.setVisibility(selectedPositions.get(position) ? View.VISIBLE : View.INVISIBLE);

        Glide
                .with(activity).load(currentFile).into(holder.thumbnail);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read when the card is tapped, using the position captured at bind
                // time.
                File file = files.get(position);

                Intent intent = new Intent(activity, VedioplayActivity.class);
                intent.putExtra("MediaURL", file.getAbsolutePath());
                activity.startActivity(intent);
            }
        });
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        CardView cardView;
        private final RelativeLayout overlay;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewImageMedia);
            cardView = itemView.findViewById(R.id.cardViewImageMedia);
            overlay = itemView.findViewById(R.id.selected_overlay);
            // Root clicks go to this holder's empty onClick; card taps use the listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }


    }
}
