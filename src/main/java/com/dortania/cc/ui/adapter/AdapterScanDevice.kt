/*
 * Lists the devices found by a scan, showing each device's name, address, port, id and password.
 * Every row has an add button that passes that row's DeviceInfoEntity to the listener. The adapter
 * also holds an integer position that starts at -1 and is exposed through a property; none of its
 * own methods read it.
 */
package com.dortania.cc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dortania.cc.R
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity

class AdapterScanDevice(var deviceInfoEntitys: List<DeviceInfoEntity>) :
    RecyclerView.Adapter<AdapterScanDevice.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Starts at -1 until a caller assigns a value through position.
     */
    var mPosition: Int = -1

    /**
     * Reads and writes go straight to mPosition, with no range check.
     */
    var position: Int
        get() {
            return mPosition
        }
        set(p) {
            mPosition = p
        }

    fun setOnAdapterItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {

        fun onItemClickAdd(view: View, deviceInfoEntity: DeviceInfoEntity)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView = view.findViewById(R.id.name)
        val ip: AppCompatTextView = view.findViewById(R.id.ip)
        val port: AppCompatTextView = view.findViewById(R.id.port)
        val id: AppCompatTextView = view.findViewById(R.id.id)
        val password: AppCompatTextView = view.findViewById(R.id.password)
        val btnAdd: AppCompatButton = view.findViewById(R.id.btn_add)
    }

    override fun onCreateViewHolder(parant: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parant.context)
            .inflate(R.layout.item_device_scan, parant, false)

        val viewHolder = ViewHolder(view)

        return viewHolder
    }

    /**
     * Here the parameter named position shadows the class property of the same name, so this
     * method never touches mPosition.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = deviceInfoEntitys[position]
        holder.name.text = item.name
        holder.ip.text = item.ip
        // The port is converted to text here because it is not stored as a string.
        holder.port.text = item.port.toString()
        holder.id.text = item.id
        holder.password.text = item.password
        // Each tap sends the entity captured at bind time. A listener must already be set, because
        // the handler uses !!.
        holder.btnAdd.setOnClickListener { onItemClickListener!!.onItemClickAdd(it, item) }
    }

    override fun getItemCount(): Int {
        return deviceInfoEntitys.size
    }

}
