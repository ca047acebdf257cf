/*
 * Lists notice titles in a plain RecyclerView adapter, with one footer row always last whose text
 * follows the state given to setFooterState. Callers append pages with addData and reset with
 * clearData, and every change redraws the whole list. The footer has no click handling, so loading
 * more is driven from outside.
 */
package net.duohuo.magapp.dzrw.classify.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The classify notices, one text each, and a footer (1103 loading, 1104 more to load, 1105 no more).
 */
public class ClassifyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<ModuleDataEntity.ItemEntity> items = new ArrayList<>();
    private int footerState = 1104;

    public ClassifyNoticeAdapter(Context context, Handler handler) {
        this.context = context;
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ModuleDataEntity.ItemEntity> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index items.size(): with 2 notices, positions 0 and 1 are rows and
        // position 2 is the footer.
        return position == items.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of notices, so an empty list still shows the footer.
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type picks the layout, so footer views and notice views are never reused for
        // each other.
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_FOOTER ? R.layout.item_classify_footer
                : R.layout.item_classify_notice, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any state other than 1103 or 1104 shows the end text.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView.findViewById(R.id.tv_footer)).setText(footerState == 1103 ? R.string.classify_footer_loading
                    : footerState == 1104 ? R.string.classify_footer_more : R.string.classify_footer_end);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(items.get(position).getTitle());
        }
    }
}
