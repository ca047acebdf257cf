/*
 * A FrameLayout whose setters for a floating frame and for reply-task info take their arguments,
 * but every body is empty. Calling them changes nothing, and the view shows only the children its
 * layout gives it.
 */
package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.qianfanyun.base.entity.forum.Params;

public class PostBottomRedPacket extends FrameLayout {
    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatFrame(int showFloatFrame, String icon, String direct) {
    }

    public void bindTaskReplyInfo(Params.TaskReplyInfo info) {
    }

    public void refreshTaskReply(Params.TaskReplyInfo info) {
    }

    public void setTaskInfo(Params.TaskReplyInfo info) {
    }

    public void updateTaskInfo(Params.TaskReplyInfo info) {
    }

    public void showTaskInfo(Params.TaskReplyInfo info) {
    }

    public void getReplyPackageTaskInfo() {
    }
}
