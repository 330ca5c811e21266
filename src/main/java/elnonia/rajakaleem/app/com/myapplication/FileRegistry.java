package elnonia.rajakaleem.app.com.myapplication;

import java.io.File;
import java.util.ArrayList;

/**
 * The Images tab's newest-first files, which ImageAdapter sets and ImageViewActivity indexes with
 * its "position" extra.
 */
public class FileRegistry {
    public static ArrayList<File> files;
}
