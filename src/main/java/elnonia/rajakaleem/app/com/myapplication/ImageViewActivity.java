/*
 * Shows the status image at the "position" extra, reading it from FileRegistry.files, which the
 * Images tab fills. The activity's whole content is a single ImageView that Glide loads.
 */
package elnonia.rajakaleem.app.com.myapplication;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one status image: the "position" extra indexes FileRegistry.files.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);

        // With no extra, position 0 is used, which is the newest image.
        int position = getIntent().getIntExtra("position", 0);
        // FileRegistry.files must already be filled and must hold the position, or get throws.
        Glide.with(this).load(FileRegistry.files.get(position)).into(imageView);
    }
}
