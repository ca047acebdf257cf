package net.duohuo.magapp.dzrw.classify.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.base.BaseActivity;
import com.samluys.filtertab.FilterTabView;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.wedgit.QFSwipeRefreshLayout;

import butterknife.ButterKnife;

/**
 * Minimal screen: the classify search opens it with category_id and kw; it holds the views that its committed
 * binding sets; its own content is not part of this program.
 */
public class ClassifyListActivity extends BaseActivity {

    /**
     * These fields hold nothing before init runs.
     */
    Toolbar toolbar;
    RelativeLayout rl_finish;
    RecyclerView rv_content;
    QFSwipeRefreshLayout srf_refresh;
    TextView tv_toolbar_title;
    RelativeLayout rl_publish;
    RecyclerView rv_category;
    FilterTabView ftv_filter;
    RelativeLayout ll_result_tips;
    TextView tv_content;
    TextView tv_change_classify;
    FrameLayout fl_search;
    TextView tv_search;
    View v_divide;
    FloatingActionButton iv_publish;

    /**
     * Empty: this screen applies no theme of its own.
     */
    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_list);
        // Must follow setContentView, because the views are looked up in the content just set.
        ButterKnife.bind(this);
    }
}
