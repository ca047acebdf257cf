package net.duohuo.magapp.dzrw.activity.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moves the red packet's body over the top area. In banner mode (2) the story starts opened with the body below
 * it; closing slides the body up by 30% of the screen width while the listener fades the story out (mask 0 to 1),
 * opening slides it back down. Other modes only place the body at their offset.
 */
public class MoveGroupView extends View {

    public interface ViewStateListener {
        void onStartMove();

        void onMoveProgress(float mask);

        void close();

        void open();
    }

    private View body;
    private int mode;
    private int offset;
    private boolean opened;
    private ViewStateListener viewStateListener;

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(View body, int mode, int offset) {
        this.body = body;
        this.mode = mode;
        this.offset = offset;
        // Only banner mode starts opened; other modes never move after this.
        opened = mode == 2;
        body.setTranslationY(offset);
    }

    public void setViewStateListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        move(true);
    }

    public void close() {
        move(false);
    }

    private void move(boolean open) {
        // Other modes, and a call asking for the state already set, do nothing.
        if (mode != 2 || opened == open) {
            return;
        }
        // Set at the start, not the end, so a second call in the same direction mid-animation is
        // dropped.
        opened = open;
        // On a 1080 px wide screen the body travels 324 px.
        float distance = getResources().getDisplayMetrics().widthPixels * 0.3f;
        ValueAnimator animator = open ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float mask = (float) animation.getAnimatedValue();
            // mask 0 leaves the body at offset; mask 1 lifts it by the full distance.
            body.setTranslationY(offset - mask * distance);
            viewStateListener.onMoveProgress(mask);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (open) {
                    viewStateListener.open();
                } else {
                    viewStateListener.close();
                }
            }
        });
        // The listener must be set before any open or close in banner mode; it is called here and
        // on every frame.
        viewStateListener.onStartMove();
        animator.start();
    }
}
