package net.duohuo.magapp.dzrw.activity.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The suggested dating nicknames; tapping one hands it to onPick.
 */
class EditDatingNameAdapter(private val context: Context, private val onPick: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val names = ArrayList<String>()

    fun setData(data: ArrayList<String>) {
        names.clear()
        names.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(context)
        // 8 dp in pixels: at density 2.0 that is 16 px on each side.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        view.text = names[position]
        // Reset on every bind, so a recycled view hands over the name of its current row.
        view.setOnClickListener { onPick(names[position]) }
    }

    override fun getItemCount(): Int = names.size
}
