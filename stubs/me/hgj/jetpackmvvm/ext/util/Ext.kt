// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the names the app uses.
package me.hgj.jetpackmvvm.ext.util

import android.view.View
import com.google.gson.Gson

/** dp to pixels on this view's display. */
fun View.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/** The object as JSON, written by Gson so that Gson reads it back. */
fun Any?.toJson(): String = Gson().toJson(this)
