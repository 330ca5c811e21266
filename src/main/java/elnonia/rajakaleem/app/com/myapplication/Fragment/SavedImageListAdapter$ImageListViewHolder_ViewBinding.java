/*
 * Binds the three child views of a saved-image row into its view holder's fields and clears them
 * again on unbind.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elnonia.rajakaleem.app.com.myapplication.R;

public class SavedImageListAdapter$ImageListViewHolder_ViewBinding implements Unbinder {
	private SavedImageListAdapter.ImageListViewHolder target;


	/**
	 * Each lookup fails at once with the quoted field name if the layout lacks that id or the view
	 * has another type.
	 */
	public SavedImageListAdapter$ImageListViewHolder_ViewBinding(
			SavedImageListAdapter.ImageListViewHolder target, View source) {
		this.target = target;
		target.thumbnailImageView =
				Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'thumbnailImageView'", ImageView.class);
		target.progressBar =
				Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		target.playImageView =
				Utils.findRequiredViewAsType(source, R.id.play_image_view, "field 'playImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		target.thumbnailImageView = null;
		target.progressBar = null;
		target.playImageView = null;
	}
}
