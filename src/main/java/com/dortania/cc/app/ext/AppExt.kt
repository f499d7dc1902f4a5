package com.dortania.cc.app.ext

import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog

/**
 * An information dialog with the message and an OK button; nothing when the fragment has no
 * activity.
 */
fun Fragment.showMessage(message: String) {
    activity?.let {
        MaterialDialog(it).show {
            title(text = "温馨提示")
            message(text = message)
            positiveButton(text = "确定")
        }
    }
}
