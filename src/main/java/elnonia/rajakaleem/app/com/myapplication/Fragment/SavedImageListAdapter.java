/*
 * Shows saved media as a grid of thumbnails in a RecyclerView and reports taps through Rx streams.
 * setItems fills the list; onBindViewHolder loads each file with Glide, marks selected rows and
 * shows a play icon for video paths. Clicks and long clicks emit the holder's current position on
 * subjects that callers subscribe to. A caller turns selection mode on with setSelectionMode,
 * which clears the selection and announces the mode, then flips rows with toggleSelection.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import elnonia.rajakaleem.app.com.myapplication.R;

public class SavedImageListAdapter extends RecyclerView.Adapter<SavedImageListAdapter.ImageListViewHolder> {
    /**
     * PublishSubjects deliver only to current subscribers; taps before anyone subscribes are lost.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    private final PublishSubject<Integer> longClickSubject = PublishSubject.create();
    private final PublishSubject<Boolean> selectionModeSubject = PublishSubject.create();

    private Context context;
    private List<MediaItem> items;
    private boolean selectionMode = false;
    /**
     * Holds list positions, not item ids, so a setItems call keeps old selections pointing at
     * whatever now sits at those positions.
     */
    private List<Integer> selectedIds;
    private int selectedColor;

    public SavedImageListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.selectedIds = new ArrayList<>();
        this.selectedColor = context.getResources().getColor(R.color.savedSelectedItemColor);

    }

    private boolean isSelected(int position) {
        return selectedIds.contains(position);
    }

    public Observable<Boolean> getSelectionModeObservable() {
        return selectionModeSubject.asObservable();
    }

    /**
     * Returns the live list, so the caller sees later toggles and must not rely on it as a
     * snapshot.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public void onBindViewHolder(ImageListViewHolder holder, int position) {

        // Both branches set padding and tint, because recycled holders carry over the last row's
        // look.
        if (isSelected(position)) {
            // Selected rows get an 8-pixel border of padding and a multiply tint in the selected
            // color.
            holder.itemView.setPadding(8, 8, 8, 8);
            holder.thumbnailImageView.setColorFilter(this.selectedColor, PorterDuff.Mode.MULTIPLY);
        }
        else {
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.thumbnailImageView.setColorFilter(null);
        }

        DrawableTypeRequest<File> request = Glide.with(context).load(new File(items.get(position).getPath()));
        request.centerCrop();
        // Both callbacks return false so Glide still handles the result itself, such as placing
        // the drawable into the view.
        request.listener(new RequestListener<File, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, File file, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, File file, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Hidden only on success; after a load error the progress bar stays visible.
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        request.into(holder.thumbnailImageView);
        // Uses the item title as the shared-element transition name, so titles should be unique in
        // the list.
        ViewCompat.setTransitionName(holder.thumbnailImageView, items.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, not the bound one, because rows can move; it
                // may be -1 if the row was just removed.
                clickSubject.onNext(holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClickSubject.onNext(holder.getAdapterPosition());
                // Returning true consumes the long press, so a plain click does not also fire.
                return true;
            }
        });
        // Suffix test is case-sensitive: "clip.mp4" shows the play icon, "clip.MP4" does not.
        boolean isVideo = items.get(position).getPath().endsWith(".mp4");

        if (isVideo) {
            holder.playImageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.playImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public ImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.saved_image_list_item, parent, false);
        return new ImageListViewHolder(view);
    }

    /**
     * The given items are copied into the adapter's own list, so the caller's list is left as it
     * is, and a later change to it shows up only through another setItems.
     */
    public void setItems(List<MediaItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Always clears the selection and emits, even if the mode is unchanged.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedIds.clear();
        selectionModeSubject.onNext(selectionMode);
    }

    /**
     * The parameter is Integer, not int, so remove(position) removes by value: with selectedIds
     * [5], toggleSelection(5) empties the list, where an int argument would remove index 5 and
     * throw.
     */
    public void toggleSelection(Integer position) {
        if (selectedIds.contains(position)) {
            selectedIds.remove(position);
        }
        else {
            selectedIds.add(position);
        }

        // Rebinds every row so all selection highlights update.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public MediaItem getItem(int position) {
        return items.get(position);
    }

    public Observable<Integer> getClickObservable() {
        return clickSubject.asObservable();
    }

    public Observable<Integer> getLongClickObservable() {
        return longClickSubject.asObservable();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ImageListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_thumbnail)
        ImageView thumbnailImageView;

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.play_image_view)
        ImageView playImageView;

        public ImageListViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
