/*
 * Shows, in a two-column grid, the .jpg files of a fixed statuses folder on external storage whose
 * modification day falls within the last two days, with an empty-state layout in place of the grid
 * when there are none. A long press starts selection and opens an action mode titled with the
 * selected count; its callback receives this fragment, whose save and delete methods act on the
 * selected files. Selection lives in ImageAdapter's static selectedMedia list, shared with the
 * adapter. onCreateView must run first, as the other methods use the views and adapter it assigns.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.ContentValues;
import android.content.Context;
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

import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.adapter.ImageAdapter;
import elnonia.rajakaleem.app.com.myapplication.adapter.OnItemClickListener;
import elnonia.rajakaleem.app.com.myapplication.adapter.RecyclerTouchListener;
import elnonia.rajakaleem.app.com.myapplication.actionmode.ImageActionCallback;

public class StatusImagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Resolved once, when the class loads, from the external storage root.
     */
    private static final String statusesDir = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
    /**
     * Milliseconds refreshImages waits before reloading the listing.
     */
    private static int refreshDelayMillis = 3000;

    ImageAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Non-null from the first selection until finishActionMode drops it; toggleSelection uses it
     * to tell whether selection mode is on.
     */
    ActionMode actionMode;
    RelativeLayout emptyLayout;


    /**
     * Registers an already written file as a JPEG image in the external media store, with the
     * current time as the date taken and the given path in its data column; context must be
     * non-null.
     */
    public static void insertIntoMediaStore(String fileDownloadedPath, Context context) {

        ContentValues contentValues = new ContentValues();

        Log.e("path", fileDownloadedPath);

        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.DATA, fileDownloadedPath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Creates missing parent folders and an empty target, then transfers the whole source from
     * position zero; to must have a parent in its path, since getParentFile is used without a null
     * check.
     */
    public static void copyFileSafely(File from, File to) throws IOException {
        // Try to create the target if it doesn't exist
        if (!to.getParentFile().exists())
            to.getParentFile().mkdirs();
        if (!to.exists())
            to.createNewFile();

        // Both start null so the finally block closes only the channels that were opened; if
        // opening the source throws, nothing is closed.
        FileChannel src = null, dest = null;
        try {
            src = new FileInputStream(from).getChannel();
            dest = new FileOutputStream(to).getChannel();

            dest.transferFrom(src, 0, src.size());

        } finally {
            if (src != null)
                src.close();
            if (dest != null)
                dest.close();
        }
    }



    /**
     * Returns the .jpg files directly inside file whose modification day is later than the day two
     * days before today, ignoring time of day; a missing or unreadable folder gives an empty list.
     */
    private ArrayList<File> listRecentImages(File file) {
        String format = "yyyy-MM-dd";
        ArrayList<File> fList = new ArrayList<>();
        File[] files = file.listFiles();



            if (files != null) { // listFiles returns null when the directory can't be read
                for (File f : files) {
                    Date lastModDate = new Date(f.lastModified());
                    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so only
                    // calendar days are compared.
                    String fileDay = new SimpleDateFormat(format).format(lastModDate);

                    // file name comparison
                    if (f.getName().endsWith(".jpg"))
                        if (!fList.contains(f)) {
                            // keep only files whose modification day is after the day two days ago
                            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                            Calendar now = Calendar.getInstance();
                            now.add(Calendar.DATE, -2);
                            String cutoffDay = dateFormat.format(now.getTime());
                            Date fileDate = null;
                            Date cutoffDate = null;

                            try {
                                fileDate = dateFormat.parse(fileDay);
                                cutoffDate = dateFormat.parse(cutoffDay);

                                // before is strict: with today as day D the cutoff is D-2, so
                                // files from D-1 and D are kept and files from D-2 or earlier are
                                // dropped.
                                if (cutoffDate.before(fileDate)) {
                                    fList.add(f);
                                } else {
                                    Log.e("File last modifi ", "false");
                                }

                            } catch (ParseException e) {
                                // A failure here leaves the file out of the list.
                                e.printStackTrace();
                            }


                        }
                }
            }



        return fList;
    }

    /**
     * A plain tap changes selection only while the action mode is open; a long press always
     * toggles, so it is the way to begin selecting.
     */
    private void initClickListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new OnItemClickListener() {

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
     * Toggles the item in the adapter, then opens the action mode when the first item becomes
     * selected and finishes it when the count returns to zero; the callback gets a fresh listing
     * of the statuses folder.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        boolean hasCheckedItems = adapter.getSelectedCount() > 0;

        if (hasCheckedItems && actionMode == null)
            // there are some selected items, start the actionMode
            actionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(new ImageActionCallback(getActivity(), adapter, this, listRecentImages(new File(statusesDir))));
        else if (!hasCheckedItems && actionMode != null)
            // there no selected items, finish the actionMode
            actionMode.finish();

        // The title shows the current count, for example 3 selected once three different items are
        // toggled on.
        if (actionMode != null)
            actionMode.setTitle(String.valueOf(adapter.getSelectedCount()) + " selected");
    }

    /**
     * Saves every entry in the adapter's shared selectedMedia list. A copy failure is printed, the
     * loop moves on, and the toast then tells that not all were saved. actionMode must be
     * non-null, since it is used at the end.
     */
    public void saveSelectedImages() {
        // Starts true and &= keeps it false once any copy fails: results true, false, true give
        // false, so the failure toast shows.
        boolean saved = true;

        for (int i = 0; i < ImageAdapter.selectedMedia.size(); i++) {
            Log.e("filepath", ImageAdapter.selectedMedia.get(i).getPath());

            // Every item is still attempted after a failure, since &= evaluates both operands.
            saved &= saveImageToGallery(ImageAdapter.selectedMedia.get(i).getPath());
        }
        Toast.makeText(getActivity(), saved ? "Image Saved Successfully....." : "Image Not Saved.....", Toast.LENGTH_SHORT).show();

        // finish actionMode after saving
        actionMode.finish();
    }

    /**
     * Copies into a savestatus folder at the storage root, named Image-N.jpg with N from 0 to
     * 9999 that no saved copy has yet, for example Image-4821.jpg. A failed copy is removed, and
     * false is returned without a media store entry.
     */
    public boolean saveImageToGallery(String path) {
        File sourceFile = new File(path);

        String rootDir = Environment.getExternalStorageDirectory().toString();

        File savedStatusImages = new File(rootDir + "/savestatus");

        // The result is ignored; if the folder can't be made, the copy below throws and false is
        // returned.
        savedStatusImages.mkdirs();
        Random generator = new Random();

        int n = 10000;
        n = generator.nextInt(n);

        String fname = "Image-" + n + ".jpg";

        File myNewFile = new File(savedStatusImages, fname);
        while (myNewFile.exists())
            myNewFile = new File(savedStatusImages, "Image-" + generator.nextInt(10000) + ".jpg");

        try {
            copyFileSafely(sourceFile, myNewFile);
        } catch (IOException E) {
            E.printStackTrace();
            myNewFile.delete();
            return false;
        }

        insertIntoMediaStore(myNewFile.getPath(), getActivity());
        return true;
    }

    /**
     * Deletes each selected file that still exists, logging any that can't be removed, then clears
     * the shared selection, reloads the grid from a new listing and finishes the action mode,
     * which must be non-null. The success toast shows whatever the individual results were.
     */
    public void deleteSelectedImages() {

        for (int i = 0; i < ImageAdapter.selectedMedia.size(); i++) {

            File file = new File(ImageAdapter.selectedMedia.get(i).getPath());

            // Make sure the file exists
            if (!file.exists()) {
                // nothing to delete
            } else if (file.delete()) {
                Log.e("file Deleted", "file Deleted");
            } else {
                Log.e("file not Deleted", "file not Deleted");
                System.out.println("file not Deleted");
            }
        }
        // Cleared before the new adapter is built, so the next selection starts empty.
        ImageAdapter.selectedMedia.clear();
        adapter = new ImageAdapter(listRecentImages(new File(statusesDir)), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Rescans the folder rather than asking the adapter; an empty result shows the empty
        // layout and hides the grid.
        if (listRecentImages(new File(statusesDir)).size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        Toast.makeText(getActivity(), "Delete Successfully.....", Toast.LENGTH_SHORT).show();


        // finish actionMode on removal
        actionMode.finish();


    }

    /**
     * Shows the refresh spinner, then after refreshDelayMillis hides it and rebuilds the adapter
     * and the empty-state switch from a new listing, the same steps onCreateView takes.
     */
    public void refreshImages() {
        swipeRefresh.setRefreshing(true);
        // Handler() binds to the calling thread's Looper, so the runnable runs on the thread that
        // called refreshImages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
                adapter = new ImageAdapter(listRecentImages(new File(statusesDir)), getActivity());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (listRecentImages(new File(statusesDir)).size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, refreshDelayMillis);

    }

    /**
     * Only drops the reference without calling finish, so the next selection in toggleSelection
     * opens a new action mode.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
    }

    @Override
    public void onRefresh() {
        refreshImages();
    }

    /**
     * Assigns recyclerView, swipeRefresh and emptyLayout before the first listing, because the
     * visibility switch and the click listeners below use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photo_fragment, container, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView = v.findViewById(R.id.recyclerViewMedia);
        swipeRefresh = v.findViewById(R.id.swipe_refresh_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        emptyLayout = v.findViewById(R.id.photolayout);

        adapter = new ImageAdapter(listRecentImages(new File(statusesDir)), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (listRecentImages(new File(statusesDir)).size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Pulls reach refreshImages through this fragment's onRefresh.
        swipeRefresh.setOnRefreshListener(this);

        initClickListeners();
        return v;
    }
}
