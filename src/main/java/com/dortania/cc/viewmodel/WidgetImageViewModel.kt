/*
 * Adds no fields, LiveData or methods of its own to BaseViewModel.
 */
package com.dortania.cc.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WidgetImageViewModel : BaseViewModel()
