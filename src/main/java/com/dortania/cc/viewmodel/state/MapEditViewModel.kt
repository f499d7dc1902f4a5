/*
 * No state beyond what BaseViewModel provides.
 */
package com.dortania.cc.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MapEditViewModel : BaseViewModel()
