/*
 * A plain View with only the layout-inflation constructor; it draws nothing beyond its background.
 */
package net.duohuo.magapp.dzrw.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleTaskProgress extends View {
    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
