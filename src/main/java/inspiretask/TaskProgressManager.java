package inspiretask;

import net.duohuo.magapp.dzrw.wedgit.previewredpacket.CircleTaskProgress;

/**
 * The reading task's progress ring on a post. The program holds no task API (no interface, no server call) that
 * says what a task is or how it advances, so the ring shows no progress.
 */
public class TaskProgressManager {
    private static final TaskProgressManager INSTANCE = new TaskProgressManager();

    /**
     * One shared instance; every method returns at once with no effect, so calls in any order are
     * harmless.
     */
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
