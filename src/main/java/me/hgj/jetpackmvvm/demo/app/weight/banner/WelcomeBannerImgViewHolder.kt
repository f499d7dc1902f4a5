package me.hgj.jetpackmvvm.demo.app.weight.banner

import android.view.View
import com.dortania.cc.databinding.BannerItemwelcomeBinding
import com.zhpan.bannerview.BaseViewHolder

/** One welcome banner page, showing the drawable given as its data. */
class WelcomeBannerImgViewHolder(view: View) : BaseViewHolder<Int>(view) {
    private val binding = BannerItemwelcomeBinding.bind(view)

    override fun bindData(data: Int, position: Int, pageSize: Int) {
        binding.bannerWelcomeImg.setImageResource(data)
    }
}
