/*
 * Copies one file's whole contents to another path through NIO file channels, replacing what the
 * destination held, and closes both channels whether or not the copy succeeds.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopyUtils {

    /**
     * Copies a file from a File object source to a File object destination
     */
    public static void copyFile(File source, File destination) throws IOException {
        // Opened before the try, so a missing source throws here and nothing is left open.
        FileChannel in = new FileInputStream(source).getChannel();
        FileChannel out = null;

        try {
            out = new FileOutputStream(destination).getChannel();
            in.transferTo(0, in.size(), out);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
