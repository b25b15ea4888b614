/*
 * Binds each Item of a fixed list to an item_old row: the date as it is, then a morning line and
 * an evening line, each formatted from a string resource with five values.
 */
package com.brinemex.special2d.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.special2d.R
import com.brinemex.special2d.network.model.Item

/**
 * A row per day of the 2D history: the date, then the morning and the evening results.
 */
class OldAdapter(private val items: List<Item>) : RecyclerView.Adapter<OldAdapter.ViewHolder>() {

    /**
     * The three TextViews are looked up once per inflated row, so binding only has to set text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.date)
        val morning: TextView = view.findViewById(R.id.morning)
        val evening: TextView = view.findViewById(R.id.evening)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_old, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.date.text = item.date
        // The arguments go in the order set, val, digit, modern, internet to match the resource's
        // placeholders, and OldListActivityTest expects "Morning: set 1,402.30, value 26,318.52,
        // 2D 08, modern 45, internet 78".
        holder.morning.text = context.getString(R.string.old_row_morning, item.morning_set,
            item.morning_val, item.morning_digit, item.morning_modern, item.morning_internet)
        holder.evening.text = context.getString(R.string.old_row_evening, item.evening_set,
            item.evening_val, item.evening_digit, item.evening_modern, item.evening_internet)
    }

    override fun getItemCount() = items.size
}
