/*
 * Fills the row layout passed to the constructor with each matched category's name and match
 * count, through BaseRecyclerAdapter's convert.
 */
package net.duohuo.magapp.dzrw.classify.adapter;

import android.view.View;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.base.adapter.BaseRecyclerAdapter;
import net.duohuo.magapp.dzrw.classify.entity.SearchCategoriesEntity;

import java.util.List;

/**
 * The categories that a classify search matched: name and number of matches each.
 */
public class SearchClassifyAdapter extends BaseRecyclerAdapter<SearchCategoriesEntity> {

    public SearchClassifyAdapter(int layoutRes, List<SearchCategoriesEntity> data) {
        super(layoutRes, data);
    }

    /**
     * The count goes through String.valueOf because setText(int) would treat the number as a
     * string resource ID.
     */
    @Override
    protected void convert(View itemView, SearchCategoriesEntity item) {
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) itemView.findViewById(R.id.tv_num)).setText(String.valueOf(item.getTotal()));
    }
}
