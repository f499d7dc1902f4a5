/*
 * Shows a numbered list of colour swatches built from colour strings, and reports the tapped
 * swatch's string to a caller-supplied listener. Each bind parses the string into a background
 * colour and attaches a click handler that forwards the original string unchanged.
 */
package com.dortania.cc.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dortania.cc.R

/**
 * Each entry must be a string that Color.parseColor accepts, or binding that row throws
 * IllegalArgumentException.
 */
class AdapterColorItemPopup(var colors: ArrayList<String>) : RecyclerView.Adapter<AdapterColorItemPopup.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    fun setOnAdapterItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val num: AppCompatTextView = view.findViewById(R.id.num)
        val color: View = view.findViewById(R.id.color)
    }

    interface OnItemClickListener {
        fun onItemIntnalClick(view: View, string: String)
    }

    override fun onCreateViewHolder(parant: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parant.context).inflate(R.layout.item_color, parant, false)

        val viewHolder = ViewHolder(view)

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemColor = colors[position]

        // The label is one-based: the item at position 0 shows "1".
        holder.num.text=(position+1).toString()
        holder.color.setBackgroundColor(Color.parseColor(itemColor))

        // The listener must be set before any swatch is tapped, because the handler dereferences
        // it with !!.
        holder.color.setOnClickListener {
            onItemClickListener!!.onItemIntnalClick(it, itemColor)
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }
}
