/*
 * Binds each ThreeDResponseItem to an item_three_dee row with its date and num texts, in the
 * list's own order, so the first result received becomes the top row.
 */
package com.brinemex.special2d.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.special2d.R
import com.brinemex.special2d.network.model.ThreeDResponseItem

/**
 * A row per 3D result: its date and its number.
 */
class ThreeDeeOldAdapter(private val items: ArrayList<ThreeDResponseItem>) :
    RecyclerView.Adapter<ThreeDeeOldAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.date)
        val num: TextView = view.findViewById(R.id.num)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_three_dee, parent, false))

    /**
     * Both texts are set on every bind, so a recycled row keeps nothing of its previous item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.date.text = items[position].date
        holder.num.text = items[position].num
    }

    override fun getItemCount() = items.size
}
