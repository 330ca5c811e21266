/*
 * Callback for a tap or a long press on a list item, given with its adapter position.
 */
package elnonia.rajakaleem.app.com.myapplication.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
