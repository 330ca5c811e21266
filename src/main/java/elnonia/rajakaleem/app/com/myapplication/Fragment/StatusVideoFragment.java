/*
 * Shows recent .mp4 files from a fixed statuses directory on external storage in a two-column
 * grid, and lets the user select some of them to copy into a savestatus folder or to delete. Each
 * reload, whether on creation, swipe refresh or after a delete, lists the directory again, builds
 * a new VideoAdapter and switches between the grid and an empty view. Selection lives in the
 * adapter and in the static VideoAdapter.selectedMedia list; save and delete read that list, clear
 * it and then finish the action mode, so they need one to be open. Saved copies are registered
 * with MediaStore.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.actionmode.VideoActionCallback;
import elnonia.rajakaleem.app.com.myapplication.adapter.OnItemClickListener;
import elnonia.rajakaleem.app.com.myapplication.adapter.RecyclerTouchListener;
import elnonia.rajakaleem.app.com.myapplication.adapter.VideoAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class StatusVideoFragment extends Fragment implements SwipeRefreshLayout
        .OnRefreshListener {
    /**
     * Built once, when the class loads, from the external storage root; every listing and the
     * action callback read this same path.
     */
    private static final String statusesDirectory = android.os.Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
    /**
     * Delay in milliseconds before a swipe refresh reloads the list, 3000 ms, so the spinner stays
     * visible for that long.
     */
    private static int refreshDelayMs = 3000;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced by a new instance on each reload, so any selection held by the previous adapter is
     * dropped with it.
     */
    VideoAdapter adapter;
    RelativeLayout emptyView;

    /**
     * Non-null while the selection action mode is showing; toggleSelection and finishActionMode
     * keep it in step with the selected count.
     */
    ActionMode actionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout for this fragment
        View rootView = inflater.inflate(R.layout.vedio_fragment, container, false);

        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getActivity(), 2);
        recyclerView = rootView.findViewById(R.id.recyclerViewMedia);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridlayoutmanager);
        recyclerView.setNestedScrollingEnabled(false);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        emptyView = rootView.findViewById(R.id.videolayout);
        adapter = new VideoAdapter(listVideos(new File(statusesDirectory)), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Lists the directory a second time; the empty layout and the grid are exclusive, so with
        // no recent .mp4 files only the empty layout shows.
        if (listVideos(new File(statusesDirectory)).size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
        swipeRefresh.setOnRefreshListener(this);
        setupItemListeners();
        return rootView;
    }

    /**
     * Creates the parent directories and an empty destination if needed, then copies the whole
     * source in one transferFrom call sized to the source length. Both channels are closed in
     * finally even when the copy throws, and the IOException still reaches the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null) {
                outChannel.close();


            }
        }
    }

    /**
     * Returns the .mp4 files directly inside the directory, in listFiles order, whose
     * last-modified day falls after a cutoff two days back. A missing or unreadable directory
     * makes listFiles return null, which gives an empty list.
     */
    private ArrayList<File> listVideos(File directory) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    if (!arrayList.contains(file)) {

                        // here to check file last modified the data
                        Date lastModifiedDate = new Date(file.lastModified());
                        // Formatting and then parsing with a day-only pattern truncates both times
                        // to midnight, so only calendar days are compared. For example, if run on
                        // day D the cutoff is D-2: files changed on D or D-1 are kept, and one
                        // changed on D-2 is dropped because before is strict.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String fileDay = sdf.format(lastModifiedDate);
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -2);
                        String cutoffDay = sdf.format(cal.getTime());
                        Date fileDate = new Date();
                        Date cutoffDate = null;

                        try {
                            fileDate = sdf.parse(fileDay);
                            cutoffDate = sdf.parse(cutoffDay);

                            if (cutoffDate.before(fileDate)) {
                                arrayList.add(file);
                            } else {
                                Log.e("File last modifi ", "false");
                            }

                        } catch (ParseException e) {
                            // A parse failure skips only that file; the rest of the listing
                            // continues.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    private void setupItemListeners() {

        // A plain tap toggles an item only while the action mode is open; a long press always
        // toggles, so it can open the mode.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView,
                new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (actionMode != null) {
                    toggleSelection(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                toggleSelection(position);
            }
        }));
    }

    /**
     * The first selection starts the action mode with a fresh listing of the directory, and
     * dropping to zero selected finishes it. The title then shows the count, for example "3
     * selected" after three long presses.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        boolean hasCheckedItems = adapter.getSelectedCount() > 0;

        if (hasCheckedItems && actionMode == null)
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(
                    new VideoActionCallback(getActivity(), adapter, this, listVideos(new File
                            (statusesDirectory))));

        else if (!hasCheckedItems && actionMode != null)
            actionMode.finish();

        if (actionMode != null)
            actionMode.setTitle(String.valueOf(adapter.getSelectedCount()) + " selected");
    }


    /**
     * Inserts a MediaStore video row that points at the file path, with the current time in
     * milliseconds as its title, then broadcasts a scan request for the returned content URI.
     */
    public void scanMediaFile(File file, Context context) {
        Log.e("path", file.getAbsolutePath());

        ContentValues values = new ContentValues();

        values.put(MediaStore.Video.Media.TITLE, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, file.getPath());

        Uri uri = getActivity().getContentResolver().
                insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

    }

    public void saveSelectedVideos() {
        boolean saved = true;
        for (int i = 0; i < VideoAdapter.selectedMedia.size(); i++) {
            Log.e("filepath",VideoAdapter.selectedMedia.get(i).getPath());
            // A compound &= with a method call on the right still runs every saveVideo, so one
            // failure does not stop the rest but makes the toast report failure; an empty
            // selection reports success.
            saved &= saveVideo(VideoAdapter.selectedMedia.get(i).getPath());
        }
        // Clears the shared static selection, which lives outside the adapter and is not reset by
        // it.
        VideoAdapter.selectedMedia.clear();
        Toast.makeText(getActivity(), saved ? "Video Saved Successfully....." : "Video Not Saved.....", Toast.LENGTH_SHORT).show();
        // Needs actionMode to be set, as it is while items are selected.
        actionMode.finish();
    }

    /**
     * The name uses a random number from 0 to 9999 that no saved copy has yet. A failed copy is
     * logged and removed, and false is returned without a media scan.
     */
    public boolean saveVideo(String path) {
        File src = new File(path);
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/savestatus");
        // mkdirs does nothing when the folder already exists; copyFile would also create it.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) yields 0 to 9999, so a draw of 42 gives the name Vedio-42.mp4.
        n = generator.nextInt(n);
        String fname = "Vedio-" + n + ".mp4";
        File dst = new File(myDir, fname);
        // Draws again until the name is not already present in the folder.
        while (dst.exists())
            dst = new File(myDir, "Vedio-" + generator.nextInt(10000) + ".mp4");
        try {
            copyFile(src, dst);
        } catch (IOException e) {
            e.printStackTrace();
            dst.delete();
            return false;
        }
        scanMediaFile(dst, getActivity());
        return true;
    }


    /**
     * Deletes each selected file that still exists and logs any failure without stopping, then
     * clears the selection and rebuilds the grid from a fresh listing so deleted files disappear.
     */
    public void deleteSelectedVideos() {
        for (int i = 0; i < VideoAdapter.selectedMedia.size(); i++) {
            File file = new File(VideoAdapter.selectedMedia.get(i).getPath());
            if (file.exists()) {
                boolean fileDeleted = file.delete();
                if (fileDeleted) {
                    Log .e("file Deleted", "file Deleted");
                } else {
                    Log .e("file not Deleted","file not Deleted");
                    System.out.println("file not Deleted");
                }
            }
        }
        VideoAdapter.selectedMedia.clear();
        adapter = new VideoAdapter(listVideos(new File(statusesDirectory)), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (listVideos(new File(statusesDirectory)).size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
        Toast.makeText(getActivity(), "Delete Successfully.....", Toast.LENGTH_SHORT).show();
        // Like the save path, this relies on an open action mode.
        actionMode.finish();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    public void refreshList() {
        // The Handler is bound to the calling thread's looper, the main thread when reached
        // through onRefresh, so the delayed reload can touch the views.
        swipeRefresh.setRefreshing(true);
        // Reload the status videos after a short delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
                // Rebuilds the grid exactly as onCreateView does, listing the directory once for
                // the adapter and once for the empty check.
                adapter = new VideoAdapter(listVideos(new File(statusesDirectory)), getActivity());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (listVideos(new File(statusesDirectory)).size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                }
                Log.e("asdas", "finish");
            }
        }, refreshDelayMs);

    }

    /**
     * Only drops the reference and does not call finish; with it null, the next selection in
     * toggleSelection starts a new action mode.
     */
    public void finishActionMode() {
        if (actionMode != null)
            actionMode = null;
    }
}
