/*
 * Reads a local video's pixel size from its metadata with MediaMetadataRetriever, releasing the
 * retriever on every path.
 */
package com.wangjing.utilslibrary.video;

import android.media.MediaMetadataRetriever;
import android.util.Pair;

public class VideoUtils {

    /** The width and height of a local video, 0 and 0 when it can't be read. */
    public static Pair<Integer, Integer> getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing key makes extractMetadata yield null, parseInt then throws, and the catch
            // returns 0, 0.
            return new Pair<>(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } catch (Exception e) {
            return new Pair<>(0, 0);
        } finally {
            // Release has its own try so that a failure there cannot replace the pair already
            // being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
