package net.duohuo.magapp.dzrw.activity.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.ImageLoader
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.entity.MeetBlackListEntity

/**
 * The meet blacklist: one row per user, then a footer whose state is 1103 (loading), 1104 (more: a tap loads the
 * next page) or 1105 (no more). An empty list is reported through showEmpty.
 */
class MeetBlackListAdapter(
    private val context: Context,
    private val loadMore: () -> Unit,
    private val showEmpty: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = ArrayList<MeetBlackListEntity.ListBean>()
    /**
     * Starts as loading, so a fresh list shows the loading footer until the screen sets another
     * state.
     */
    private var footerState = 1103

    fun setData(list: List<MeetBlackListEntity.ListBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
        // Reported after the notify, from the new contents; a null list counts as empty.
        showEmpty(data.isEmpty())
    }

    fun addData(list: List<MeetBlackListEntity.ListBean>) {
        val start = data.size
        data.addAll(list)
        // Rows go in before the footer, which moves to the new data.size; footerState is left as
        // it was.
        notifyItemRangeInserted(start, list.size)
    }

    fun setFooterState(state: Int) {
        footerState = state
        // The footer always sits at index data.size, one past the last row.
        notifyItemChanged(data.size)
    }

    /**
     * One slot more for the footer, so an empty list still has one item.
     */
    override fun getItemCount(): Int = data.size + 1

    override fun getItemViewType(position: Int): Int = if (position == data.size) TYPE_FOOTER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val footer = TextView(context)
            footer.gravity = Gravity.CENTER
            footer.minHeight = (44 * context.resources.displayMetrics.density).toInt()
            footer.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(footer) {}
        }
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_meet_blacklist, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val item = data[position]
            holder.tvName.text = item.username
            ImageLoader.loadImage(holder.ivAvatar, item.avatar)
            return
        }
        val footer = holder.itemView as TextView
        footer.setText(when (footerState) {
            1103 -> R.string.meet_footer_loading
            1104 -> R.string.meet_footer_more
            else -> R.string.meet_footer_no_more
        })
        footer.setOnClickListener {
            // Only the "more" state reacts; switching to loading first makes further taps do
            // nothing until the screen sets 1104 again.
            if (footerState == 1104) {
                setFooterState(1103)
                loadMore()
            }
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<View>(R.id.iv_avatar) as ImageView
        val tvName: TextView = view.findViewById<View>(R.id.tv_name) as TextView
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }
}
