/*
 * Shows a centered list of color strings and reports the one the user taps. Each constructor sets
 * the layout and then runs init, which sets fade animations, centers the popup and shows it at
 * once. onViewCreated, reached through setContentView, builds the RecyclerView adapter over the
 * colors list. setColorArrayList replaces the list contents, refreshes the adapter and shows the
 * popup. A tap toasts the chosen string, passes it to ItemSelectListener.confirm and dismisses the
 * popup, and dismissing destroys it.
 */
package com.dortania.cc.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortania.cc.R;
import com.dortania.cc.app.util.ToastHelper;
import com.dortania.cc.databinding.PopupColorListBinding;
import com.dortania.cc.ui.adapter.AdapterColorItemPopup;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class SelectColorItemPopup extends BasePopupWindow {

    public SelectColorItemPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.popup_color_list);
        init();
    }

    public SelectColorItemPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_color_list);
        init();
    }

    public SelectColorItemPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.popup_color_list);
        init();
    }

    /**
     * Field initializers run after super() returns and before setContentView, so gravity and
     * colors exist by the time onViewCreated and init read them.
     */
    private int gravity = Gravity.CENTER;
    private ArrayList<String> colors = new ArrayList<String>(){};
    private AdapterColorItemPopup adapterItemPopup = null;
    private int itemIndex = 0;
    private ItemSelectListener mItemSelectListener;

    /**
     * 设置颜色数组
     * @param colorsArrayList
     */
    public void setColorArrayList(List<String> colorsArrayList){
        // The list is cleared and refilled in place rather than replaced, so the object handed to
        // the adapter in onViewCreated stays the one being filled; an empty input leaves the list
        // with no rows.
        colors.clear();
        colors.addAll(colorsArrayList);
        // The adapter exists only after onViewCreated has run; before that there is nothing to
        // refresh.
        if (adapterItemPopup != null){
            adapterItemPopup.notifyDataSetChanged();
        }
        // Called after the update so the popup is on screen with the new rows.
        showPopupWindow();
    }

    private void init() {

        setAutoMirrorEnable(true);

        // 设置一个透明度变化的动画
        setShowAnimation(AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow());

        setDismissAnimation(AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss());

        // Centers the popup, since gravity holds Gravity.CENTER.
        setPopupGravity(gravity);

        showPopupWindow();
    }

    PopupColorListBinding mBinding;
    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = PopupColorListBinding.bind(contentView);
        // Registered here, so whichever constructor was used, dismissing calls onDestroy.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDestroy();
            }
        });
        // The adapter is built over the colors field, which stays empty until setColorArrayList
        // fills it.
        adapterItemPopup = new AdapterColorItemPopup(colors);
        LinearLayoutManager lineLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rvList.setLayoutManager(lineLayoutManager);

        mBinding.rvList.setAdapter(adapterItemPopup);

        adapterItemPopup.setOnAdapterItemClickListener(new AdapterColorItemPopup.OnItemClickListener() {
            @Override
            public void onItemIntnalClick(View view, String str) {
                ToastHelper.showShortToastSafe(str);
                if (mItemSelectListener != null) mItemSelectListener.confirm(str);
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    public interface OnPopupLayoutListener{
        void onPopupLayout(Rect mPopupRect, Rect mAnchorRect);
    }
    OnPopupLayoutListener layoutListener;
    /**
     * Returns this so the setter can be chained.
     */
    public SelectColorItemPopup setLayoutListener(OnPopupLayoutListener layoutListener){
        this.layoutListener = layoutListener;
        return this;
    }

    /**
     * Lets the library place the popup, then passes both rectangles to the optional
     * layoutListener.
     */
    @Override
    public void onPopupLayout(Rect mPopupRect, Rect mAnchorRect) {
        super.onPopupLayout(mPopupRect, mAnchorRect);
        if (layoutListener != null) layoutListener.onPopupLayout(mPopupRect, mAnchorRect);
    }

    public interface ItemSelectListener{
        void confirm(String str);
    }

    /**
     * The listener is read at tap time, so it can be set after construction as long as that
     * happens before the user picks a color.
     */
    public void setmItemSelectListener(ItemSelectListener mItemSelectListener) {
        this.mItemSelectListener = mItemSelectListener;
    }
}
