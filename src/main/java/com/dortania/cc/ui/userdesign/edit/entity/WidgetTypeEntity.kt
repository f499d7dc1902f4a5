package com.dortania.cc.ui.userdesign.edit.entity

import androidx.annotation.DrawableRes

/**
 * An entry of the editor's widget list: its position id, icon and name.
 */
data class WidgetTypeEntity(val id: Int, @DrawableRes val icon: Int, val name: String)
