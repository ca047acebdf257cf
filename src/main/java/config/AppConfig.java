package config;

import storage.StoragePaths;

public class AppConfig {

    public static int SITE_ID = 0;
    public static final String COMPRESS_TEMP_PATH = StoragePaths.ROOT + "compress_temp/";
    public static final String AVATAR_COMPRESS_PATH = StoragePaths.ROOT + "avatar_compress/";
    public static final String AVATAR_DOWNLOAD_PATH = StoragePaths.ROOT + "avatar_download/";
}
