package com.dortania.cc.app.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/** The app's check box in layouts. */
class AppCompatCheckBox2(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs)
