// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the names the app uses.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** The base of the app's view models. */
open class BaseViewModel : ViewModel()
