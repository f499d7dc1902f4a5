// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the names the app uses.
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/** An observable string that starts from [value] ("" by default). */
open class StringObservableField(value: String = "") : ObservableField<String>(value)

/** An observable boolean that starts from [value]. */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value)

/** An observable int that starts from [value]. */
open class IntObservableField(value: Int = 0) : ObservableField<Int>(value)
