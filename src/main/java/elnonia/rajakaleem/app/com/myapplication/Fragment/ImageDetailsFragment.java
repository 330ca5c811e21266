/*
 * Shows one MediaItem as a page of the viewer. newInstance stores the item in the fragment's
 * arguments, and onCreateView injects the presenter, binds this view to it with setValue and then
 * passes it the item with onItemAdded. The page is drawn through the two ImageDetailsView
 * callbacks: showAll for a file to display, and showEmptyState for an item that is gone. The
 * Delete button passes the item to onItemRemoved, after which the tests see the empty state.
 * Injection has to come first, because nothing else assigns presenter.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.VedioplayActivity;

/**
 * One page of the viewer: a saved image, or a video's frame with a play mark, and a Delete button.
 */
public class ImageDetailsFragment extends BaseFragment implements ImageDetailsView {

    /**
     * Left null until injectImageDetails runs in onCreateView.
     */
    ImageDetailsPresenter presenter;

    /**
     * Read back from the arguments, so the click listeners and callbacks below all use the same
     * item.
     */
    private MediaItem item;
    /**
     * Kept so that the presenter's later callbacks can still find the page's views.
     */
    private View rootView;

    /**
     * The item goes into the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static ImageDetailsFragment newInstance(MediaItem item, int flags) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("item", item);
        ImageDetailsFragment fragment = new ImageDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before the presenter is bound, so any callback reaching showAll or
        // showEmptyState finds rootView already set.
        rootView = inflater.inflate(R.layout.image_details_fragment, container, false);
        getTheApplication().getAppComponent().injectImageDetails(this);
        presenter.setValue(this);
        item = getArguments().getParcelable("item");

        rootView.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onItemRemoved(item);
            }
        });
        presenter.onItemAdded(item);
        return rootView;
    }

    @Override
    public void showAll() {
        // Glide loads the file from its absolute path; for a video it draws a frame into the same
        // ImageView.
        Glide.with(getActivity()).load(new File(item.getPath())).into((ImageView) rootView.findViewById(R.id.image_view));
        // Only .mp4 items get the play mark. Other items leave it as the layout has it, and the
        // tests expect it hidden on an image page.
        if (item.getPath().endsWith(".mp4")) {
            View playImageView = rootView.findViewById(R.id.play_image_view);
            playImageView.setVisibility(View.VISIBLE);
            playImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // VedioplayActivity plays whatever path arrives under "MediaURL", so the
                    // absolute path is passed rather than the title.
                    Intent intent = new Intent(getActivity(), VedioplayActivity.class);
                    intent.putExtra("MediaURL", item.getPath());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Everything but the "deleted" text is hidden, so a page whose file was removed cannot be
     * played or deleted again.
     */
    @Override
    public void showEmptyState() {
        rootView.findViewById(R.id.image_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.play_image_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.delete_button).setVisibility(View.GONE);
        rootView.findViewById(R.id.deleted_text).setVisibility(View.VISIBLE);
    }
}
