/*
 * Shows a list-picking popup: a title, a wheel of string entries, confirm and close buttons, and a
 * RecyclerView fed from a separate string list. Each constructor calls setContentView and then
 * init, which sets blur, fade animations and gravity; onViewCreated binds the layout and wires the
 * buttons. setStringArrayList fills the wheel and shows the popup, the wheel's selection callback
 * records the chosen index, and confirm passes that index to the ItemSelectListener before
 * dismissing. Every dismissal runs onDestroy, and layout passes are forwarded to an optional
 * OnPopupLayoutListener.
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
import com.dortania.cc.databinding.PopupListBinding;
import com.dortania.cc.hardware.model.DConfig;
import com.dortania.cc.ui.adapter.AdapterItemPopup;
import com.zensarex.android.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class SelectItemPopup extends BasePopupWindow {
    /**
     * Assigned in onViewCreated; setStringArrayList dereferences it, so that call must come after
     * the content view is bound.
     */
    PopupListBinding mBinding;
    OnPopupLayoutListener layoutListener;
    private ItemSelectListener mItemSelectListener;
    private int gravity = Gravity.CENTER;
    private ArrayList<String> stringArrayList = new ArrayList<String>() {};
    private AdapterItemPopup adapterItemPopup = null;
    /**
     * Wheel position last reported by itemSelectedListener; it starts at 0 and setStringArrayList
     * does not reset it, so confirm reports this value as it stands.
     */
    private int itemIndex = 0;
    //模糊背景
    public float scaled = 0.15f;
    public float blurRadius = 10f;
    /**
     * These blur fields are read only by init, which runs inside each constructor, so changing
     * them after construction does not change the blur set up there.
     */
    public boolean blurEnable = false;
    public boolean blurAnchorView = false;
    public int blurInTime = 500;
    public int blurOutTime = 500;

    public SelectItemPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.popup_list);
        init();
    }

    public SelectItemPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_list);
        init();
    }

    public SelectItemPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.popup_list);
        init();
    }

    public void setStringArrayList(String title, ArrayList<String> strings) {
        mBinding.title.setText(title);
        // Clears the wheel's current list before the new one is built; an empty strings list
        // leaves the wheel empty yet still shows the popup.
        mBinding.wlvList.getData().clear();
        List<DConfig<String, Integer>> dataList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            // Each entry carries only its string as a label; the remaining DConfig arguments are
            // the same constants for every row.
            DConfig<String, Integer> dConfig = new DConfig<>(strings.get(i), 1, 0, false, 0, 0, 0);
            dataList.add(dConfig);
        }
        mBinding.wlvList.setData(dataList);
        showPopupWindow();
    }
    private void init() {
        if (blurEnable) {
            setBlurBackgroundEnable(true, popupBlurOption -> {
                popupBlurOption.setBlurInDuration(blurInTime)
                        .setBlurOutDuration(blurOutTime)
                        .setBlurRadius(blurRadius)
                        .setBlurPreScaleRatio(scaled);
            });
        } else {
            setBlurBackgroundEnable(false);
            setBlurOption(null);
        }
        setAutoMirrorEnable(true);
        setShowAnimation(AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss());
        setPopupGravity(gravity);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = PopupListBinding.bind(contentView);
        mBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the popup dismisses after confirm either way.
                if (mItemSelectListener != null) mItemSelectListener.confirm(itemIndex);
                dismiss();
            }
        });
        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether from confirm, close or any other route, tears the popup
                // down.
                onDestroy();
            }
        });
        // The RecyclerView is fed from stringArrayList, which setStringArrayList does not touch;
        // only the wheel receives the passed strings.
        adapterItemPopup = new AdapterItemPopup(stringArrayList);
        LinearLayoutManager lineLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rvList.setLayoutManager(lineLayoutManager);
        mBinding.rvList.setAdapter(adapterItemPopup);
        adapterItemPopup.setOnAdapterItemClickListener(new AdapterItemPopup.OnItemClickListener() {
            @Override
            public void onItemIntnalClick(View parent, String string) {
                ToastHelper.showShortToastSafe("是我" + string);
            }
        });
        // Seeds the wheel with one entry until setStringArrayList replaces the data.
        List<DConfig<String, Integer>> dataList = new ArrayList<>();
        DConfig<String, Integer> dConfig = new DConfig<>("你好1", 1, 0, false, 0, 0, 0);
        dataList.add(dConfig);
        mBinding.wlvList.setData(dataList);
        // Registering this listener is what keeps itemIndex in step with the wheel.
        mBinding.wlvList.setOnItemSelectedListener(itemSelectedListener);
    }

    private final WheelView.OnItemSelectedListener itemSelectedListener = new WheelView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WheelView parent, Object item, int index) {
            itemIndex = index;
        }
    };

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SelectItemPopup setLayoutListener(OnPopupLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
        return this;
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        // Lets the base class position the popup first, then hands the same rects to the optional
        // listener.
        super.onPopupLayout(popupRect, anchorRect);
        if (layoutListener != null) {
            layoutListener.onPopupLayout(popupRect, anchorRect);
        }
    }

    public interface OnPopupLayoutListener {
        void onPopupLayout(Rect popupRect, Rect anchorRect);
    }

    public void setmItemSelectListener(ItemSelectListener mItemSelectListener) {
        this.mItemSelectListener = mItemSelectListener;
    }

    public interface ItemSelectListener {
        void confirm(int index);
    }
}
