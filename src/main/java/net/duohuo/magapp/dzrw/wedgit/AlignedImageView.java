package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose MATRIX image fills the view's width and sits on the given edge: aligned to the bottom, a
 * tall image is cropped from the top.
 */
public class AlignedImageView extends AppCompatImageView {

    public enum AlignType {
        BOTTOM
    }

    private AlignType alignType;

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        align();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Re-aligns after every layout, since the matrix depends on the view's size.
        align();
        return changed;
    }

    private void align() {
        Drawable drawable = getDrawable();
        // Waits for an alignment, a drawable with a width and a measured view; a zero intrinsic
        // width would divide by zero.
        if (alignType == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Example: view 300x200 and image 100x100 give scale 3 and an image 300 tall, shifted up
        // 100 so both bottoms meet.
        matrix.postTranslate(0, getHeight() - drawable.getIntrinsicHeight() * scale);
        setImageMatrix(matrix);
    }
}
