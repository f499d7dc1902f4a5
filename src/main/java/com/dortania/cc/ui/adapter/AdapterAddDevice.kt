/*
 * RecyclerView adapter that lists DeviceInfoEntity rows with name, ip, port, id and password, plus
 * default-login and delete buttons. Each bind reads the cached ConfigHostListDatasEntity and
 * highlights the row whose id equals its defaultLoginId. Tapping the default button stores that
 * row's id back into CacheDeviceConfigUtil and rebinds every row so the highlight moves. Delete
 * taps are only forwarded to OnItemClickListener, which must be set beforehand.
 */
package com.dortania.cc.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.dortania.cc.R
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigHostListDatasEntity
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity

/**
 * Read on every bind; the adapter notifies changes only after a default-login tap, so callers that
 * change the list must notify it themselves.
 */
class AdapterAddDevice(
    var deviceInfoEntitys: List<DeviceInfoEntity>,
) : RecyclerView.Adapter<AdapterAddDevice.ViewHolder>() {

    /**
     * The delete handler dereferences this with !!, so it must be set before any delete button is
     * tapped.
     */
    var onItemClickListener: OnItemClickListener? = null
    fun setOnAdapterItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    var mPosition: Int = -1

    var position: Int
        get() = mPosition
        set(value) {
            mPosition = value
        }

    /**
     * Receives the tapped view and the row's entity; the adapter does not remove the row itself.
     */
    interface OnItemClickListener {
        fun onItemClickDelete(view: View, deviceInfoEntity: DeviceInfoEntity)
    }

    // 创造ViewHolder布局，相当于getView()
    override fun onCreateViewHolder(
        parant: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // 加载Adapter布局文件
        val view: View = LayoutInflater.from(parant.context)
            .inflate(R.layout.item_device_add, parant, false)
        val viewHolder: ViewHolder = ViewHolder(view)
        return viewHolder
    }

    // 对子项加载的类型和数据进行绑定
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // 获取当前位置的设备信息实体类对象
        val bmibean: DeviceInfoEntity = deviceInfoEntitys.get(pos)
        holder.name.text = bmibean.name
        holder.ip.text = bmibean.ip
        // port is not text, so it is converted with toString.
        holder.port.text = bmibean.port.toString()
        holder.id.text = bmibean.id
        holder.password.text = bmibean.password
        // Holders are reused, so the plain background is reset first; otherwise a recycled row
        // that was the default would keep the confirm look.
        holder.btnDefaultLogin.setBackgroundResource(R.drawable.btn_cancel_selector)
        // When no config is cached, no row is highlighted.
        var configHostListDatasEntity: ConfigHostListDatasEntity? = CacheDeviceConfigUtil.configHostListDatasEntity
        if(configHostListDatasEntity!=null){
            // With no default saved, the first device's id is written into the returned entity
            // only, so the first row is highlighted. Nothing is assigned back to
            // CacheDeviceConfigUtil here.
            if (TextUtils.isEmpty(configHostListDatasEntity!!.defaultLoginId)) {
                // get(0) is reached only inside a bind, and binds happen only when getItemCount is
                // above zero, so the list has a first item here.
                configHostListDatasEntity!!.defaultLoginId = deviceInfoEntitys.get(0).id
            }
            // For example, with defaultLoginId "A", only the row whose id is "A" gets the confirm
            // background.
            if (configHostListDatasEntity!!.defaultLoginId.equals(bmibean.id)) {
                holder.btnDefaultLogin.setBackgroundResource(R.drawable.btn_confirm_selector)
            }
        }

        // Assigns the edited entity back through CacheDeviceConfigUtil, then notifyDataSetChanged
        // rebinds all rows so the old default loses its highlight. With no cached entity, the tap
        // does nothing.
        holder.btnDefaultLogin.setOnClickListener(View.OnClickListener {
            val currentEntity: ConfigHostListDatasEntity? = CacheDeviceConfigUtil.configHostListDatasEntity
            if (currentEntity != null) {
                currentEntity.defaultLoginId = bmibean.id
                CacheDeviceConfigUtil.configHostListDatasEntity = currentEntity
                this@AdapterAddDevice.notifyDataSetChanged()
            }
        })
        holder.btnDelete.setOnClickListener(View.OnClickListener {
            onItemClickListener!!.onItemClickDelete(it,bmibean)
        })
    }

    // 得到子项的总个数
    override fun getItemCount(): Int {
        return deviceInfoEntitys.size
    }

    /**
     * Views are looked up once per holder, so binding only sets values.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView
        val ip: AppCompatTextView
        val port: AppCompatTextView
        val id: AppCompatTextView
        val password: AppCompatTextView
        val btnDefaultLogin: AppCompatButton
        val btnDelete: AppCompatButton

        init {
            name = view.findViewById<AppCompatTextView>(R.id.name)
            ip = view.findViewById<AppCompatTextView>(R.id.ip)
            port = view.findViewById<AppCompatTextView>(R.id.port)
            id = view.findViewById<AppCompatTextView>(R.id.id)
            password = view.findViewById<AppCompatTextView>(R.id.password)
            btnDefaultLogin = view.findViewById<AppCompatButton>(R.id.btn_default_login)
            btnDelete = view.findViewById<AppCompatButton>(R.id.btn_delete)
        }
    }
}
