package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that returns square square dimentions ot width and height. Useful when placed along with ImageView.
 */

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height equal the width, so each cell
        // is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
