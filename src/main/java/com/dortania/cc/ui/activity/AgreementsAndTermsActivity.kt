/*
 * Shows one web page full screen in landscape inside a WelcomeWebFragment. The "welcome" intent
 * extra selects the URL. The URL and a fixed title are packed into a BannerResponse that is passed
 * to the fragment through its arguments, and replaceFragment then places the fragment in the
 * R.id.fragment container.
 */
package com.dortania.cc.ui.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseActivity1
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.data.model.bean.BannerResponse
import com.dortania.cc.databinding.ActivityAgreementAndTermsBinding
import com.dortania.cc.ui.fragment.web.WelcomeWebFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AgreementsAndTermsActivity : BaseActivity1<BaseViewModel, ActivityAgreementAndTermsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowUtil.immersionFull(this)
        // A null extra, or any value other than "agreement" or "terms", falls to the else branch,
        // because Kotlin's nullable String.equals returns false when the receiver is null.
        val type: String? = intent.getStringExtra("welcome")
        var url: String = "https://www.baidu.com/"
        when {
            type.equals("agreement") -> {
                url = "https://www.baidu.com/"
            }
            type.equals("terms") -> {
                url = "https://www.baidu.com/"
            }
            else -> {
                finish()
            }
        }
        val fragment = WelcomeWebFragment()
        val bundle = Bundle()
        // The fragment receives the page as a Parcelable under the key "welcomeData", together
        // with a fixed title.
        bundle.putParcelable(
            "welcomeData",
            BannerResponse(
                url = url,
                title = "使用说明",
            )
        )
        fragment.arguments = bundle
        replaceFragment(fragment)
    }

    override fun createObserver() {

    }

    /**
     * commit() only schedules the replace, so the fragment is attached after initView returns.
     */
    fun replaceFragment(fragmennt: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, fragmennt)
        transaction.commit()
    }
}
