/*
 * Shows browse-history rows followed by a single footer inside a vlayout DelegateAdapter, which
 * joins its two sub-adapters into one list in the order they are added. Callers fill it with
 * clearData and addData and move the footer with setFooterState. When a row's delete posts a
 * ClassifyEvent, whoever handles it calls removeItem; the adapter never drops a row by itself. A
 * footer tap changes 1104 to 1103 and calls the LoadMoreListener. The caller must then set 1104 or
 * 1105 when the load ends; until it does, later taps are ignored.
 */
package net.duohuo.magapp.dzrw.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.classify.event.ClassifyEvent;
import net.duohuo.magapp.dzrw.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse history rows and a footer (1103 loading, 1104 more to load, 1105 no more). A row's delete posts a
 * {@link ClassifyEvent} of the given type with the item's id and position on the bus.
 */
public class ClassifyHistoryAdapter extends DelegateAdapter {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final int eventType;
    private final List<ModuleDataEntity.ItemEntity> items = new ArrayList<>();
    private final RowAdapter rows = new RowAdapter();
    private final FooterAdapter footer = new FooterAdapter();
    /**
     * Starts at 1104, so the first footer tap can load. Only 1104 makes canLoadMore true, and any
     * value other than 1103 or 1104 shows the end text.
     */
    private int footerState = 1104;
    private LoadMoreListener loadMoreListener;

    public ClassifyHistoryAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
                                  boolean hasConsistItemType, int eventType) {
        super(layoutManager, hasConsistItemType);
        this.context = context;
        this.eventType = eventType;
        // The shared pool may keep up to 10 detached row views for reuse while scrolling.
        pool.setMaxRecycledViews(TYPE_ROW, 10);
        // Rows are added before the footer, so a row's position in the whole list equals its index
        // in items. removeItem relies on this when it is given a ClassifyEvent position.
        addAdapter(rows);
        addAdapter(footer);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean canLoadMore() {
        return footerState == 1104;
    }

    public void setFooterState(int state) {
        footerState = state;
        // Only the footer is rebound; the row views stay as they are.
        footer.notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        rows.notifyDataSetChanged();
    }

    public void addData(List<ModuleDataEntity.ItemEntity> data) {
        if (data != null) {
            items.addAll(data);
        }
        // Notifies even when data is null, in which case it just rebinds the current rows.
        rows.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0..size-1. Removing the last
        // row also hides the footer, because its count drops to 0.
        items.remove(position);
        rows.notifyDataSetChanged();
    }

    public void removeAll() {
        clearData();
        // With no rows the footer count is 0, so the end text stays hidden until rows arrive
        // again. Meanwhile 1105 keeps canLoadMore false until a caller sets 1104.
        setFooterState(1105);
    }

    public interface LoadMoreListener {
        void loadMore(int loadType);
    }

    private View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    private class RowAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ROW;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(inflate(R.layout.item_classify_history, parent)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ModuleDataEntity.ItemEntity item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
            // The position is read when the row is clicked, not when it is bound, so it accounts
            // for rows removed above it since then. The item and the event type are fixed at bind
            // time.
            holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(v ->
                    MyApplication.getBus().post(new ClassifyEvent(eventType, item.getId(), holder.getAdapterPosition())));
        }
    }

    private class FooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            // The footer is hidden while there are no rows: 0 items give a count of 0, and 3 items
            // give 3 rows plus 1 footer.
            return items.isEmpty() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(inflate(R.layout.item_classify_footer, parent)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = holder.itemView.findViewById(R.id.tv_footer);
            text.setText(footerState == 1103 ? R.string.classify_footer_loading
                    : footerState == 1104 ? R.string.classify_footer_more : R.string.classify_footer_end);
            text.setOnClickListener(v -> {
                // Ignored unless the state is 1104, so repeated taps during a load do nothing. The
                // state is set to 1103 before the listener runs, so loadMore always receives 1103.
                if (loadMoreListener != null && canLoadMore()) {
                    setFooterState(1103);
                    loadMoreListener.loadMore(footerState);
                }
            });
        }
    }
}
