/*
 * Plays the video at the path in the "MediaURL" extra. The activity's whole content is one
 * VideoView with a MediaController for its playback controls, and playback starts as soon as the
 * activity is created.
 */
package elnonia.rajakaleem.app.com.myapplication;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video file whose absolute path is the "MediaURL" extra.
 */
public class VedioplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        // The VideoView is the content view itself, so the tests find it as the first child of
        // android.R.id.content.
        setContentView(videoView);

        MediaController mediaController = new MediaController(this);
        // Anchoring places the controller's bar over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("MediaURL"));
        videoView.start();
    }
}
