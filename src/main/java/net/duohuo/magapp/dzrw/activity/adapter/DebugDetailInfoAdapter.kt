package net.duohuo.magapp.dzrw.activity.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.entity.DebugBean

/**
 * Rows of the debug details: label and value; a row without a label shows its raw text; a copyable value goes to
 * the clipboard when its row is tapped.
 */
class DebugDetailInfoAdapter(private val context: Context) : RecyclerView.Adapter<DebugDetailInfoAdapter.ViewHolder>() {

    private var data: List<DebugBean> = emptyList()

    fun setData(list: MutableList<DebugBean>) {
        // Keeps the caller's list, not a copy; later changes to it show only after a notify.
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_debug_detail_info, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // An empty label hides the label view, and rawText is shown in place of value.
        holder.tvLabel.visibility = if (bean.label.isEmpty()) View.GONE else View.VISIBLE
        holder.tvLabel.text = bean.label
        holder.tvValue.text = if (bean.label.isEmpty()) bean.rawText else bean.value
        // Set to null for rows that can't be copied, so a recycled holder drops an earlier row's
        // listener.
        holder.itemView.setOnClickListener(if (!bean.isResultCopy) null else View.OnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label is the clip's description; value is the copied text.
            clipboard.setPrimaryClip(ClipData.newPlainText(bean.label, bean.value))
            Toast.makeText(context, R.string.debug_copied, Toast.LENGTH_SHORT).show()
        })
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById<View>(R.id.tv_label) as TextView
        val tvValue: TextView = view.findViewById<View>(R.id.tv_value) as TextView
    }
}
