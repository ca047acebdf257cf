package storage;

import net.duohuo.magapp.dzrw.MyApplication;

import java.io.File;

/**
 * The app's own folder for the files it makes (ends with a separator), with the sub-folders its screens write to.
 */
public class StoragePaths {

    /**
     * Evaluated at class load, so MyApplication.mContext must be set before StoragePaths is first
     * used.
     */
    public static final String ROOT = MyApplication.mContext.getFilesDir().getPath() + File.separator;

    static {
        new File(ROOT + "edit_person_info").mkdirs();
    }
}
