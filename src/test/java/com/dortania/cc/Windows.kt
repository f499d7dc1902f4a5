package com.dortania.cc

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import org.robolectric.util.ReflectionHelpers

/*
 * Views in the app's windows, for the tests that press through dialogs and popups: a popup's
 * content is a window root of its own inside BasePopup's frame, which findViewById doesn't enter.
 */

/** The root view of every window, bottom first: the activities', the dialogs' and the popups'. */
fun windowRoots(): List<View> = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")

/** The view with this id in the tree under view, every child walked. */
fun findIn(view: View, id: Int): View? {
    if (view.id == id) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), id)?.let { return it }
    return null
}

/** The view with this id in the topmost shown window that has one (a popup over the screen). */
@Suppress("UNCHECKED_CAST")
fun <T : View> popupView(id: Int): T = windowRoots().filter { it.isShown }.reversed().firstNotNullOf { findIn(it, id) } as T
