package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The saved statuses: the .jpg and .mp4 files in the savestatus folder that both status tabs save
 * into. Every list is read anew from the folder, newest first.
 */
public class ImageCache {
    private final PublishSubject<MediaItem> changeSubject = PublishSubject.create();

    public ImageCache(Context context) {
    }

    private static File savedDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "savestatus");
    }

    private static List<MediaItem> listItems(File directory, File exclude) {
        List<MediaItem> items = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files == null)
            return items;
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            if ((name.endsWith(".mp4") || name.endsWith(".jpg")) && (exclude == null || !new File(exclude, name).exists()))
                items.add(new MediaItem(name, file.getAbsolutePath(), file.lastModified(), false, false));
        }
        return items;
    }

    public List<MediaItem> getItems() {
        return listItems(savedDirectory(), null);
    }

    /**
     * The statuses that have no saved file of the same name yet.
     */
    public List<MediaItem> getRemainingItems() {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        return listItems(statuses, savedDirectory());
    }

    /**
     * Saves a copy of the item's file unless one of its name is already saved. False when the copy
     * failed.
     */
    public boolean add(MediaItem item) {
        File saved = new File(savedDirectory(), item.getTitle());
        if (saved.exists())
            return true;
        try {
            saved.getParentFile().mkdirs();
            FileCopyUtils.copyFile(new File(item.getPath()), saved);
        } catch (IOException e) {
            return false;
        }
        changeSubject.onNext(item);
        return true;
    }

    public boolean remove(MediaItem item) {
        if (!new File(item.getPath()).delete())
            return false;
        changeSubject.onNext(item);
        return true;
    }

    public Observable<MediaItem> getChanges() {
        return changeSubject.asObservable();
    }
}
