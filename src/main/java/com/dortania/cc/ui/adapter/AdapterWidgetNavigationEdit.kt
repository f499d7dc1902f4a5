/*
 * Shows a list of navigation entries whose names can be edited in place. Text typed into a row is
 * written back to the matching entity in the shared mutable list. The row's button reports that
 * entity through onItemIntnalClick. Each holder keeps the watcher it was last given, so a bind can
 * detach the old watcher before it loads the new text.
 */
package com.dortania.cc.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.dortania.cc.R
import com.dortania.cc.ui.userdesign.edit.entity.WidgetNavigationEditEntity

class AdapterWidgetNavigationEdit(var widgetNavigationEditEntitys: MutableList<WidgetNavigationEditEntity>) :
    RecyclerView.Adapter<AdapterWidgetNavigationEdit.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    fun setOnAdapterItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemIntnalClick(view: View, widgetNavigationEditEntity: WidgetNavigationEditEntity)

        /**
         * onItemClick is declared but not called by this adapter.
         */
        fun onItemClick(view: View, widgetNavigationEditEntity: WidgetNavigationEditEntity)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatEditText = view.findViewById(R.id.widget_navigation_edit_name)
        val button: AppCompatButton = view.findViewById(R.id.widget_navigation_edit_page)
        /**
         * Holds the watcher currently attached to name, so the next bind of this recycled holder
         * can remove it.
         */
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parant: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parant.context).inflate(R.layout.item_widget_navigation_edit, parant, false)

        val viewHolder = ViewHolder(view)

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = widgetNavigationEditEntitys[position]
        // The watcher writes to this index, fixed at bind time, rather than to the holder's
        // current adapter position.
        val p = position

        // Removing the previous watcher first stops setText from writing the new item's name into
        // the entity this holder showed before.
        holder.watcher?.let { holder.name.removeTextChangedListener(it) }
        holder.name.setText(item.name)

        holder.button.setOnClickListener {
            onItemClickListener!!.onItemIntnalClick(it, item)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The bounds check ignores edits if the list has shrunk. For example, a row bound at
            // p=2 in a three-item list is skipped once the list has one item, since 2 < 1 is
            // false. A null Editable stores a null name.
            override fun afterTextChanged(s: Editable?) {
                if (p < widgetNavigationEditEntitys.size) {
                    widgetNavigationEditEntitys[p].name = s?.toString()
                }
            }
        }
        holder.watcher = watcher
        // The watcher is attached only after setText, so loading the initial name does not echo
        // back into the entity.
        holder.name.addTextChangedListener(watcher)
    }

    override fun getItemCount(): Int {
        return widgetNavigationEditEntitys.size
    }
}
