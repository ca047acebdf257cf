/*
 * Writes serializable values with Java serialization into files under the context's cache
 * directory, using the key as the file name.
 */
package datacache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable values in files of the app's cache folder, one file a key.
 */
public class DataCache {

    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
    }

    public static DataCache with(Context context) {
        // Every call builds a new instance; instances share only the folder.
        return new DataCache(context.getCacheDir());
    }

    public void putSerializable(String key, Serializable value) {
        // The same key overwrites the earlier file; a failed write only prints its stack trace.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
