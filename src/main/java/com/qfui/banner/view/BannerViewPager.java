/*
 * A ViewPager with a simple adapter over a caller's list and a self-rescheduling runnable for auto
 * play. setData installs the adapter and a lifecycle observer that stops auto play on destroy.
 * setIndicator must come after setData, because it reads the adapter's count. startAutoPlay and
 * stopAutoPlay only post and remove the runnable on the main-thread handler.
 */
package com.qfui.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.List;

/**
 * A pager of pictures: one page per item, inflated from a layout and bound by the caller; auto play turns to the
 * next page every few seconds and wraps around, and stops when the host is destroyed.
 */
public class BannerViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread and reposts itself after every run, even with one page or no
     * adapter, so it keeps running until removed.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps from the last page to the first: with 4 pages, index 3 goes to (3+1)%4 =
                // 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public interface ItemBinder<T> {
        void bind(View view, T data, int position);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> BannerViewPager setData(Lifecycle lifecycle, List<T> items, int itemLayout, ItemBinder<T> binder) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the caller's list directly rather than a copy; after the list changes, the
                // adapter must be told through notifyDataSetChanged.
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without attaching and then added by hand, so the returned object is
                // that same view and isViewFromObject can match it.
                View view = LayoutInflater.from(container.getContext()).inflate(itemLayout, container, false);
                binder.bind(view, items.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Each setData call adds one more observer, and every observer only stops auto play.
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopAutoPlay();
            }
        });
        return this;
    }

    public void setIndicator(NormalIndicator indicator) {
        // Throws if no adapter is set yet. The count is read once here, so later list changes
        // leave the number of dots unchanged.
        indicator.setCount(getAdapter().getCount());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from queueing two runnables, which would turn pages
        // twice as often.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(turn);
    }
}
