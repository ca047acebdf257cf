package net.duohuo.magapp.dzrw.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import java.util.List;

/**
 * The tabs of a home page: one fragment per tab, titled by the tab.
 */
public class CompanyActivityPagerAdapter extends FragmentPagerAdapter {
    private final List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    private final List<Fragment> fragments;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs,
                                       List<Fragment> fragments) {
        // Only the visible fragment is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabs must hold at least as many entries as fragments, in the same order, or the title
        // lookup throws.
        return tabs.get(position).getTitle();
    }
}
