/*
 * RecyclerView adapter that lists WidgetTypeEntity items as an icon and a name and gives the row
 * at index position a pressed-border background. Taps are forwarded to OnItemClickListener with
 * the entity, and the adapter does not change the selection itself. The caller sets position and
 * triggers a rebind to move the highlight.
 */
package com.dortania.cc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.dortania.cc.R
import com.dortania.cc.app.util.UtilLog
import com.dortania.cc.ui.userdesign.edit.entity.WidgetTypeEntity

import java.util.ArrayList

class AdapterAddWidget(
    var widgetTypeEntities: ArrayList<WidgetTypeEntity>,
) : RecyclerView.Adapter<AdapterAddWidget.ViewHolder>() {

    /**
     * Row clicks dereference this with !!, so it must be set before any row is tapped.
     */
    var onItemClickListener: OnItemClickListener? = null
    fun setOnAdapterItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * The default -1 matches no row index, so nothing is highlighted until position is set.
     */
    var mPosition: Int = -1

    var position: Int
        get() = mPosition
        set(value) {
            mPosition = value
        }

    interface OnItemClickListener {
        fun onItemClick(view: View, widgetTypeEntity: WidgetTypeEntity)
    }

    // 创造ViewHolder布局，相当于getView()
    override fun onCreateViewHolder(
        parant: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // 加载Adapter布局文件
        val view: View = LayoutInflater.from(parant.context)
            .inflate(R.layout.item_widget_list, parant, false)
        val viewHolder: ViewHolder = ViewHolder(view)
        return viewHolder
    }

    // 对子项加载的类型和数据进行绑定
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // 获取当前位置的控件类型实体类对象
        val bmibean: WidgetTypeEntity = widgetTypeEntities.get(pos)
        UtilLog.v("WGJ","---"+bmibean.icon+" name="+bmibean.name)
        // icon is used as a drawable resource id.
        holder.icon.setImageResource(bmibean.icon)
        holder.name.text = bmibean.name
        // The listener gets the entity, not its index, so a caller that updates position must find
        // the index itself.
        holder.itemView.setOnClickListener(View.OnClickListener {
            onItemClickListener!!.onItemClick(it, bmibean)
        })
        // For example, with position 2, row 2 gets the pressed border and every other row gets the
        // selector. Both branches set a background, so recycled holders never keep a stale
        // highlight.
        if (pos == position) {
            holder.bg.setBackgroundResource(R.drawable.btn_cyan_border_pressed)
        } else {
            holder.bg.setBackgroundResource(R.drawable.selector_btn_cyan_border)
        }
    }

    // 得到子项的总个数
    override fun getItemCount(): Int {
        return widgetTypeEntities.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bg: LinearLayoutCompat
        val icon: AppCompatImageView
        val name: AppCompatTextView

        init {
            bg = view.findViewById<LinearLayoutCompat>(R.id.item_bg)
            icon = view.findViewById<AppCompatImageView>(R.id.widget_img)
            name = view.findViewById<AppCompatTextView>(R.id.widget_name)
        }
    }
}
