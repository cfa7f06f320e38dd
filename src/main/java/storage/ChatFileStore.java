/*
 * Reads and writes UTF-8 text files in a per-product subdirectory of the app's private files
 * directory, obtained from getChatDir. Every failure is printed rather than thrown.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Files of the feedback chat, one directory per product. */
public final class ChatFileStore {
    private ChatFileStore() {
    }

    public static File getChatDir(Context context, String productName) {
        File dir = new File(context.getFilesDir(), productName);
        // The result of mkdirs is ignored: an existing directory is fine, and a failed creation
        // surfaces later as IOExceptions in the other helpers.
        dir.mkdirs();
        return dir;
    }

    public static void createFile(File dir, String name) {
        try {
            // createNewFile leaves an existing file and its text untouched.
            new File(dir, name).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeFile(String text, File dir, String name) {
        try {
            Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
