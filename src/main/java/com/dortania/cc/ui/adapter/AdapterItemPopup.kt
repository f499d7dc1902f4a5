/*
 * Lists plain strings as text rows and hands the tapped row's string to a registered listener.
 * Each bind sets the text, writes a debug log line with the position and attaches a click handler
 * to the whole row container. Clicks are only delivered after setOnAdapterItemClickListener has
 * been called.
 */
package com.dortania.cc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortania.cc.R
import com.dortania.cc.app.util.UtilLog

class AdapterItemPopup(var strings: ArrayList<String>) : RecyclerView.Adapter<AdapterItemPopup.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    fun setOnAdapterItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: AppCompatTextView = view.findViewById(R.id.content)
        val llcontent: LinearLayoutCompat = view.findViewById(R.id.llcontent)
    }

    interface OnItemClickListener {
        fun onItemIntnalClick(view: View, string: String)
    }

    override fun onCreateViewHolder(parant: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parant.context).inflate(R.layout.item_text, parant, false)

        val viewHolder = ViewHolder(view)

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = strings[position]
        // This logs on every bind, so it fires again each time a row scrolls back into view.
        UtilLog.d("DBG", "position=$position")
        holder.content.text = item

        // The click is taken on the row container rather than the text view, so taps anywhere in
        // the row count. The handler uses !!, so a tap before a listener is registered throws.
        holder.llcontent.setOnClickListener {
            onItemClickListener!!.onItemIntnalClick(it, item)
        }
    }

    override fun getItemCount(): Int {
        return strings.size
    }
}
