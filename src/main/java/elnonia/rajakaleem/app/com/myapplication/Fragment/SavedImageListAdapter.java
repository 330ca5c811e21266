package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.R;

/**
 * Adapter for the saved-media grid. Clicks, long clicks and selection-mode changes are published
 * through subjects rather than callbacks, and the selection is kept as adapter positions.
 */
public class SavedImageListAdapter extends RecyclerView.Adapter<SavedImageListAdapter.ImageListViewHolder> {
    private final g.l.a<Integer> clickSubject = g.l.a.j();
    private final g.l.a<Integer> longClickSubject = g.l.a.j();
    private final g.l.a<Boolean> selectionModeSubject = g.l.a.j();

    private Context context;
    private List<MediaItem> items;
    private boolean selectionMode = false;
    /**
     * These are adapter positions, not item ids, so they only make sense against the current items
     * list.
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

    public g.b_2<Boolean> getSelectionModeObservable() {
        return selectionModeSubject.a();
    }

    /**
     * This is the live list, so callers see later toggles and the clear done by setSelectionMode.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public void onBindViewHolder(ImageListViewHolder holder, int position) {

        // Both branches set padding and filter because holders are recycled. Without the else, a
        // reused view would keep the highlight from its earlier position.
        if (isSelected(position)) {
            holder.b_4.setPadding(8, 8, 8, 8);
            // MULTIPLY tints the thumbnail with selectedColor, and the 8px padding insets it so
            // selected cells stand out.
            holder.thumbnailImageView.setColorFilter(this.selectedColor, PorterDuff.Mode.MULTIPLY);
        }
        else {
            holder.b_4.setPadding(0, 0, 0, 0);
            holder.thumbnailImageView.setColorFilter(null);
        }

        c.a.a.a request = c.a.a.e_2.r(context).q(new File(items.get(position).getPath()));
        request.z();
        request.D(new c.a.a.p.d_2<File, c.a.a.l.k.f.b_2>() {
            @Override
            public boolean b(Exception e, File file, c.a.a.p.h.j<c.a.a.l.k.f.b_2> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean a(c.a.a.l.k.f.b_2 resource, File file, c.a.a.p.h.j<c.a.a.l.k.f.b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {
                // The progress bar is hidden only when the load succeeds; if loading fails it
                // stays visible.
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        request.k(holder.thumbnailImageView);
        b.h.k.t.y0(holder.thumbnailImageView, items.get(position).getTitle());
        // The listeners are replaced on every bind, so a recycled holder never keeps listeners
        // from its previous position.
        holder.b_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSubject.f(holder.j());
            }
        });

        holder.b_4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClickSubject.f(holder.j());
                // Returning true consumes the long press, so it does not also fire a normal click.
                return true;
            }
        });
        boolean isVideo = items.get(position).isFavorite();

        if (isVideo) {
            holder.playImageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.playImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public ImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.saved_image_list_item, parent, false);
        return new ImageListViewHolder(view);
    }

    /**
     * The given list is stored by reference, not copied, so later changes by the caller show up in
     * the adapter.
     */
    public void setItems(List<MediaItem> items) {
        this.items.clear();
        this.items = items;
        i();
    }

    /**
     * Entering or leaving selection mode always empties the selection before the new mode is
     * emitted.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedIds.clear();
        selectionModeSubject.f(selectionMode);
    }

    /**
     * position is an Integer, so remove(Object) removes that value. Passing an int would call
     * remove(int) and delete by index instead.
     */
    public void toggleSelection(Integer position) {
        if (selectedIds.contains(position)) {
            selectedIds.remove(position);
        }
        else {
            selectedIds.add(position);
        }

        i();
    }

    @Override
    public int d() {
        return items.size();
    }

    public MediaItem getItem(int position) {
        return items.get(position);
    }

    public g.b_2<Integer> getClickObservable() {
        return clickSubject.a();
    }

    public g.b_2<Integer> getLongClickObservable() {
        return longClickSubject.a();
    }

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
