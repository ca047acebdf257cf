package net.duohuo.magapp.dzrw.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;

/**
 * Minimal tab of a home page (the user's dating profile): the page opens it by type; its own content is not part of this program.
 */
public class DataListFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    private View scrollableView;

    /**
     * The "uid" key must match the one the tab reads. Arguments survive recreation.
     */
    public static DataListFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        DataListFragment fragment = new DataListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A NestedScrollView gives the enclosing scroll layout a view it can query.
        scrollableView = new NestedScrollView(inflater.getContext());
        return scrollableView;
    }

    @Override
    public View getScrollableView() {
        return scrollableView;
    }
}
