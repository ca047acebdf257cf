package net.duohuo.magapp.dzrw.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of one item layout with an optional header row; item clicks report the position in {@link #getData()}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any value other than 0 works here. Items use type 0, so the header view is never recycled
     * into an item row.
     */
    private static final int TYPE_HEADER = 1;

    private final int layoutRes;
    private final List<T> data;
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        this.data = data;
    }

    protected abstract void convert(View itemView, T item);

    public List<T> getData() {
        return data;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only after addHeaderView has been given a view.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + headerCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type reuses the single view passed to addHeaderView instead of inflating a
        // new one.
        View view = viewType == TYPE_HEADER ? headerView : LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Shifts past the header: with a header, adapter position 3 binds data index 2.
        convert(holder.itemView, data.get(position - headerCount()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so it follows rows that have moved. It is
                // reported as a data index, not an adapter index.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
