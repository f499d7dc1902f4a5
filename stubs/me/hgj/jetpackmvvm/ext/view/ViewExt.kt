// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the names the app uses.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
