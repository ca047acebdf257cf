package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

/**
 * The tab row of the anonymous home page: the same tab row, told of page changes through a pager listener.
 */
public class PagerSlidingTabStrip extends QFSlidingTabLayout {
    private ViewPager viewPager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setViewPager(viewPager);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Needs setViewPager first, since viewPager is null before that. Each call adds another
        // listener without replacing the earlier ones.
        viewPager.addOnPageChangeListener(listener);
    }
}
