package inspiretask;

import net.duohuo.magapp.dzrw.wedgit.previewredpacket.CircleTaskProgress;

public class TaskProgressManager {
    private static final TaskProgressManager INSTANCE = new TaskProgressManager();

    public static TaskProgressManager getInstance() {
        return INSTANCE;
    }

    public void setPostId(String postId) {
    }

    public void bindProgressView(CircleTaskProgress view) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void bindProgress(CircleTaskProgress view, String postId) {
    }

    public void refreshTask() {
    }
}
