/*
 * Shows the categories that match a search keyword so the user can narrow a search to one of them.
 * On start it reads the category id, keyword and home flag from the launching intent, builds the
 * views, then asks the DataLoader for search results. The returned categories fill a list under a
 * header that shows the total match count. Tapping a category opens a child-category screen, a
 * result list or a classify list, each given the keyword. Loading, failure and empty states all go
 * through the inherited loading view.
 */
package net.duohuo.magapp.dzrw.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.squareup.okhttp.Request;

import java.text.DecimalFormat;
import java.util.List;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.api.DataLoader;
import com.qianfanyun.base.base.BaseActivity;
import net.duohuo.magapp.dzrw.base.adapter.BaseRecyclerAdapter;
import net.duohuo.magapp.dzrw.callback.HttpCallback;
import net.duohuo.magapp.dzrw.classify.adapter.SearchClassifyAdapter;
import net.duohuo.magapp.dzrw.classify.entity.SearchCategoriesEntity;
import net.duohuo.magapp.dzrw.classify.entity.SearchResultEntity;

public class SearchClassifyActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SearchClassifyAdapter adapter;
    private DataLoader<SearchResultEntity> searchTask;
    /**
     * Null when the intent carries no "kw" extra; it is passed on unchanged to the request and to
     * every screen opened from here.
     */
    private String keyword;
    /**
     * Defaults to 0 when the "category_id" extra is missing.
     */
    private int categoryId;
    /**
     * Picks the screen a leaf category opens: a result list when true, a classify list otherwise.
     */
    private boolean fromHome;

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_classify);
        setSlideBack();
        if (getIntent() != null) {
            categoryId = getIntent().getIntExtra("category_id", 0);
            keyword = getIntent().getStringExtra("kw");
            fromHome = getIntent().getBooleanExtra("home", false);
        }
        // initViews must run before loadData, which uses the searchTask and recyclerView that
        // initViews sets.
        initViews();
        loadData();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_content);

        initToolbar(toolbar, "请选择分类");

        searchTask = new DataLoader<>();
    }

    private void loadData() {
        // The spinner stays up until handleResult dismisses it or onError replaces it with the
        // failed state.
        mLoadingView.showLoading(true);
        // The id goes out as text, so a missing extra is sent as "0".
        searchTask.getSearchResult(String.valueOf(categoryId), keyword, new HttpCallback<SearchResultEntity>() {

            @Override
            public void onSuccess(SearchResultEntity result) {
                handleResult(result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                super.onError(request, e, ret);
                mLoadingView.showFailed(ret);
                // A tap on the failed view calls loadData again, which shows the spinner and sends
                // a fresh request.
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            // Called from onSuccess. The list or empty state is filled in only when ret is 0.
            public void handleResult(SearchResultEntity result) {
                super.onSuccess(result);
                mLoadingView.dismissLoadingView();
                if (result.getRet() == 0) {
                    if (result.getData() != null) {
                        final List<SearchCategoriesEntity> list = result.getData().getCategories();
                        if (list != null && list.size() > 0) {
                            // A new adapter is built on every successful load, so a retry replaces
                            // the list rather than adding to it.
                            adapter = new SearchClassifyAdapter(R.layout.item_search_classify, list);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(adapter);
                            adapter.addHeaderView(createHeaderView(result.getData().getTotal()));
                            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    SearchCategoriesEntity entity = adapter.getData().get(position);
                                    // categories with children open the child list, others open a result list
                                    if (entity.isHasChildren()) {
                                        Intent i = new Intent(mContext, SearchChildClassifyActivity.class);
                                        i.putExtra("category_id", entity.getId());
                                        i.putExtra("kw", keyword);
                                        mContext.startActivity(i);
                                    } else {
                                        // Only leaf categories reach here.
                                        if (fromHome) {
                                            Intent i = new Intent(mContext, SearchResultListActivity.class);
                                            i.putExtra("category_id", entity.getId());
                                            i.putExtra("kw", keyword);
                                            i.putExtra("category_name", entity.getName());
                                            i.putExtra("search_total", entity.getTotal());
                                            // True when the search returned more than one
                                            // category, e.g. 3 categories give true and a single
                                            // one gives false.
                                            i.putExtra("has_children", list.size() > 1);
                                            mContext.startActivity(i);
                                        } else {
                                            Intent i = new Intent(mContext, ClassifyListActivity.class);
                                            i.putExtra("category_id", entity.getId());
                                            i.putExtra("kw", keyword);
                                            mContext.startActivity(i);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Shown when the category list is null or has no entries.
                            mLoadingView.showEmpty(ConfigHelper.getEmptyDrawable(mContext), getResources().getString(R.string.search_empty), true);
                        }
                    } else {
                        // Shown when the response has no data at all.
                        mLoadingView.showEmpty(ConfigHelper.getEmptyDrawable(mContext), getResources().getString(R.string.search_empty), true);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly instead of running the inherited back handling.
        finish();
    }

    private View createHeaderView(int total) {
        // The parent is passed only to resolve layout parameters; attachToRoot is false because
        // the adapter places the header itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_classify_header, (ViewGroup) recyclerView.getParent(), false);
        TextView tvTotal = view.findViewById(R.id.tv_total);
        // Groups digits in threes, so a total of 1234567 formats as "1,234,567" with the default
        // locale's separator.
        DecimalFormat df = new DecimalFormat("###,###");
        String result = df.format(total);
        // The grouped number is placed into the classify_total string resource as its format
        // argument.
        tvTotal.setText(getResources().getString(R.string.classify_total, result));
        return view;
    }

}
