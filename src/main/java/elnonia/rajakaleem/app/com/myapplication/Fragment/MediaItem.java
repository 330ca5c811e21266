/*
 * Holds one image's title, path, modification time and its selected and favorite flags, and
 * flattens them into an Android Parcel so items can be passed between components. Two items are
 * equal when title, path and modification time match, whatever their flags, and list lookups such
 * as indexOf rely on that.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {

    /**
     * Rebuilds items through the private Parcel constructor; newArray gives an array of nulls of
     * the requested size.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
    private String title;
    private String path;
    private boolean selected = false;
    private long dateModified;
    private boolean favorite = false;

    /**
     * Reads fields in the order writeToParcel writes them: the two-string array, then the date,
     * then selected and favorite as ints.
     */
    private MediaItem(Parcel in) {
        // Must stay at length two, matching the array writeToParcel writes.
        String[] data = new String[2];

        in.readStringArray(data);
        this.title = data[0];
        this.path = data[1];
        this.dateModified = in.readLong();
        this.selected = in.readInt() != 0;
        this.favorite = in.readInt() != 0;
    }

    public MediaItem(String title, String path, long dateModified, boolean selected, boolean favorite) {
        this.title = title;
        this.path = path;
        this.dateModified = dateModified;
        this.selected = selected;
        this.favorite = favorite;

    }

    /**
     * Leaves title and path null, the date at zero and both flags false.
     */
    public MediaItem() {
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return this.title;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaItem) {
            MediaItem item = (MediaItem) obj;

            // Calls equals on the other item's title and path, so both must be non-null there.
            return item.getTitle().equals(this.getTitle())
                    && item.getPath().equals(this.getPath())
                    && item.getDateModified() == this.getDateModified();
        }

        return false;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{this.title, this.path});
        dest.writeLong(this.dateModified);
        // selected and favorite travel as 1 or 0, and any non-zero int is read back as true.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.favorite ? 1 : 0);
    }


}
