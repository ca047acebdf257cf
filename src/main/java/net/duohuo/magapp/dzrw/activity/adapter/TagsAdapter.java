package net.duohuo.magapp.dzrw.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

/**
 * The character tags of a dating profile, each in its own colours.
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<TagsData> tags = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TagsData> data) {
        tags.clear();
        // Copies into this adapter's own list; a null argument throws.
        tags.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        // Vertical padding is half the horizontal: at density 3.0, 18 px left and right, 9 px top
        // and bottom.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagsData tag = tags.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(tag.getName());
        // An id of 0 means no colour is set, and the call is skipped.
        if (tag.getTextColor() != 0) {
            view.setTextColor(ContextCompat.getColor(context, tag.getTextColor()));
        }
        // Same rule for the background: 0 leaves the view's current background.
        if (tag.getBackground() != 0) {
            view.setBackgroundResource(tag.getBackground());
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
