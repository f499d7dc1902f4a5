/*
 * Shows a web page for an AgreementsAndTermsActivity inside the webcontent layout, taking its URL
 * and title from a BannerResponse passed under "welcomeData". initView fills the view model,
 * prepares the web view and sets up back handling. lazyLoadData later opens mViewModel.url. The
 * lifecycle overrides pass pause, resume and destroy on to the web view. Collect results update
 * the collect flag, publish a CollectBus event and rebuild the options menu, or show the error
 * message.
 */
package com.dortania.cc.ui.fragment.web

import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.eventViewModel
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.util.UtilLog
import com.dortania.cc.data.model.bean.BannerResponse
import com.dortania.cc.data.model.bean.CollectBus
import com.dortania.cc.data.model.enums.CollectType
import com.dortania.cc.databinding.FragmentWelcomeWebBinding
import com.dortania.cc.ui.activity.AgreementsAndTermsActivity
import com.dortania.cc.viewmodel.request.RequestCollectViewModel
import com.dortania.cc.viewmodel.state.WelcomeWebViewModel
import com.just.agentweb.AgentWeb

class WelcomeWebFragment : BaseFragment<WelcomeWebViewModel, FragmentWelcomeWebBinding>() {

    /**
     * Set in initView; the cast fails if the fragment is placed in any other activity.
     */
    lateinit var  activity: AgreementsAndTermsActivity

    private var mAgentWeb: AgentWeb? = null

    private var preWeb: AgentWeb.PreAgentWeb? = null

    private var inputType = 1

    private val requestCollectViewModel: RequestCollectViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        activity = super.getActivity() as AgreementsAndTermsActivity
        // Without a "welcomeData" parcelable, the view model keeps its existing values, including
        // url.
        arguments?.let { bundle ->
            bundle.getParcelable<BannerResponse>("welcomeData")?.let { bean ->
                mViewModel.ariticleId = bean.id
                mViewModel.showTitle = bean.title
                mViewModel.collect = false
                mViewModel.url = bean.url
                mViewModel.collectType = CollectType.Url.type
                inputType = 2
                UtilLog.d("WGJ", "URL=${mViewModel.url}")

            }
        }
        // -1 is MATCH_PARENT for both sides. ready() only prepares the view, and nothing loads
        // until lazyLoadData calls go(). view!! throws if the view does not exist yet.
        preWeb =
            AgentWeb.with(this)
                .setAgentWebParent(
                    view!!.findViewById<LinearLayout>(R.id.webcontent),
                    LinearLayout.LayoutParams(-1, -1)
                )
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()

        activity.onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    //拦截back事件
                }
            })
        mDatabind.navigationBar.barBackView.setOnClickListener {
            activity.finish()
        }
        // This callback is added after the empty one, so the dispatcher tries it first, and back
        // closes the activity.
        activity.onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    //拦截back事件
                    activity.finish()
                }
            })
    }

    override fun createObserver() {
        // Both observers handle their result the same way, apart from the order of the event and
        // the flag update.
        requestCollectViewModel.collectUiState.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                mViewModel.collect = it.collect
                eventViewModel.collectEvent.value = CollectBus(it.id, it.collect)
                // Invalidating the panel and the options menu makes the menu rebuild for the new
                // collect state.
                mActivity.window?.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                mActivity.invalidateOptionsMenu()
            } else {
                showMessage(it.errorMsg)
            }
        }
        requestCollectViewModel.collectUrlUiState.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                eventViewModel.collectEvent.value = CollectBus(it.id, it.collect)
                mViewModel.collect = it.collect
                mActivity.window?.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                mActivity.invalidateOptionsMenu()
            } else {
                showMessage(it.errorMsg)
            }
        }
    }

    override fun lazyLoadData() {
        // mAgentWeb stays null until this runs, so the lifecycle calls below do nothing before
        // loading.
        mAgentWeb = preWeb?.go(mViewModel.url)
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()

    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()

    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        mActivity.setSupportActionBar(null)
        super.onDestroy()
    }
}
