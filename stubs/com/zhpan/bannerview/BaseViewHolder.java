// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: the holder of one page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows data, the page at position of pageSize pages. */
    public abstract void bindData(T data, int position, int pageSize);
}
