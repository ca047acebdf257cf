package collect;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * The posts the reader has viewed, kept until they are uploaded.
 */
public class CollectDataManager {
    private static final CollectDataManager INSTANCE = new CollectDataManager();

    /**
     * Memory only, so the list is lost when the process ends. A post viewed twice is kept twice.
     */
    private final List<Integer> viewed = new ArrayList<>();

    public static CollectDataManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the id of a viewed post. */
    public void insertData(int tid) {
        viewed.add(tid);
    }

    public void collectInit() {
    }

    public void deleteAlreadyUploadCollectEntity() {
    }

    public void getLimitAndUpload(Context context) {
    }

    public void createRandomUUID(int limit) {
    }

    public void uploadToQfCollectEntity() {
    }
}
