package net.duohuo.magapp.dzrw.util;

import java.util.ArrayList;
import java.util.List;

/**
 * What the reader has viewed in this run of the app.
 */
public class BrowseRecorder {
    private static final BrowseRecorder INSTANCE = new BrowseRecorder();

    /**
     * One {type, id, fid} array per view, in that order; entries are only ever added.
     */
    private final List<int[]> records = new ArrayList<>();

    public static BrowseRecorder getInstance() {
        return INSTANCE;
    }

    /** Keeps what was viewed: its type (1 a post), id and section. */
    public void record(int type, int id, int fid) {
        records.add(new int[]{type, id, fid});
    }
}
