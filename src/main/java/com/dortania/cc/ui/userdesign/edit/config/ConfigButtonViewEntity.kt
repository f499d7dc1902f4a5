package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//按钮信息实体类
@Parcelize
data class ConfigButtonViewEntity(
    var id: Long = 0,                   //id
    var style: Int = 1,                 //按钮样式
    var text: String = "按钮",          //按钮标签
    var normalDrawable: String = "#00FFFF",     //打开背景色
    var pressDrawable: String = "#808080",      //关闭背景色
    var textSize: Int = 12,             //文字大小
    var textColor: String = "#000000",           //文字颜色
    var normalUrl: String = "",         //打开图片url
    var pressedUrl: String = "",        //关闭图片url
    var width: Int = 64,                //宽
    var height: Int = 32,               //高
    var x: Int = 0,                     //x坐标
    var y: Int = 0,                     //y坐标
    var layer: Int = 10,                //层级
    var actionDevice: Int = 0,          //控制设备
    var actionType: Int = 0,
    var actionValue: Int = 1,           //动作值
    var initVeriableId: Int = 0,        //变量id
    var initVeriableValue: Int = 0,     //变量初始值
    var isOpen: Boolean = false,        //是否打开
    var isMatrixButton: Boolean = false, //是否为矩阵按钮
    var isSend: Boolean = false,
    var isLock: Boolean = false
    ) : Parcelable
