// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the names the app uses.
package me.hgj.jetpackmvvm.network.manager

/** Whether the network is up. */
class NetState(val isSuccess: Boolean = true)
