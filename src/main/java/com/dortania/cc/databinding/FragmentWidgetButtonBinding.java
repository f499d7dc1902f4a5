/*
 * Holds typed references to every view of the widget-button editing layout, plus one bindable
 * WidgetButtonViewModel. Every view field is final and set once by the constructor. The view model
 * is the only field that can change later: a subclass's setViewmodel writes it and getViewmodel
 * reads it back. The static inflate and bind methods resolve through ViewDataBinding with
 * R.layout.fragment_widget_button and return a concrete subclass. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.AppCompatCheckBox2;
import com.dortania.cc.viewmodel.WidgetButtonViewModel;

public abstract class FragmentWidgetButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView actionDevice;
    @NonNull
    public final AppCompatTextView actionType;
    @NonNull
    public final AppCompatTextView actionValue;
    /**
     * Style choices come in numbered pairs, a RadioButton and a preview view. Styles 1 and 2
     * preview through text views and style 3 through an image view, so code that touches
     * btnStyle3View must treat it as an image, not as text.
     */
    @NonNull
    public final RadioButton btnStyle1;
    @NonNull
    public final AppCompatTextView btnStyle1View;
    @NonNull
    public final RadioButton btnStyle2;
    @NonNull
    public final AppCompatTextView btnStyle2View;
    @NonNull
    public final RadioButton btnStyle3;
    @NonNull
    public final AppCompatImageView btnStyle3View;
    @NonNull
    public final RadioGroup btnStyleRadioGroup;
    @NonNull
    public final AppCompatButton cancel;
    /**
     * Both album buttons, like create, delete, cancel and modify, are AppCompatButton, so these
     * buttons can be told apart only by field, never by class.
     */
    @NonNull
    public final AppCompatButton chooseFromAlbum;
    @NonNull
    public final AppCompatButton chooseFromAlbumPressed;
    @NonNull
    public final AppCompatButton create;
    @NonNull
    public final AppCompatButton delete;
    /**
     * Size, position and layer are edit texts (width, height, x, y, layer), so their values arrive
     * as text and have to be parsed before they can be used as numbers.
     */
    @NonNull
    public final AppCompatEditText height;
    @NonNull
    public final AppCompatTextView initVeriableId;
    @NonNull
    public final AppCompatEditText initVeriableValue;
    /**
     * isSend and lock use the project's AppCompatCheckBox2 rather than the platform check box, so
     * any extra behavior they have comes from that class.
     */
    @NonNull
    public final AppCompatCheckBox2 isSend;
    @NonNull
    public final AppCompatEditText layer;
    /**
     * The thirteen LinearLayoutCompat fields from ll to lllocalImgPressed are sorted by name as
     * text, so uppercase comes before lowercase: llVeriableValue, for example, comes before
     * llbtnConfig.
     */
    @NonNull
    public final LinearLayoutCompat ll;
    @NonNull
    public final LinearLayoutCompat llBtnStyleRadioGroup;
    @NonNull
    public final LinearLayoutCompat llCreate;
    @NonNull
    public final LinearLayoutCompat llDrawableStyle;
    @NonNull
    public final LinearLayoutCompat llModify;
    @NonNull
    public final LinearLayoutCompat llTextStyle;
    @NonNull
    public final LinearLayoutCompat llVeriableValue;
    @NonNull
    public final LinearLayoutCompat llbtnConfig;
    @NonNull
    public final LinearLayoutCompat llimgLayer;
    @NonNull
    public final LinearLayoutCompat llimgPosition;
    @NonNull
    public final LinearLayoutCompat llimgSize;
    @NonNull
    public final LinearLayoutCompat lllocalImg;
    @NonNull
    public final LinearLayoutCompat lllocalImgPressed;
    @NonNull
    public final AppCompatCheckBox2 lock;
    @NonNull
    public final AppCompatButton modify;
    @NonNull
    public final AppCompatTextView normalDrawable;
    @NonNull
    public final AppCompatTextView normalUrl;
    @NonNull
    public final AppCompatTextView pressDrawable;
    @NonNull
    public final AppCompatTextView pressedUrl;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final AppCompatEditText text;
    @NonNull
    public final AppCompatTextView textColor;
    @NonNull
    public final AppCompatEditText textSize;
    @NonNull
    public final AppCompatEditText width;
    @NonNull
    public final AppCompatEditText x;
    @NonNull
    public final AppCompatEditText y;
    @Bindable
    protected WidgetButtonViewModel mViewmodel;

    /**
     * The forty-six view parameters follow the field order exactly. Several types repeat, eight of
     * them AppCompatEditText, so a subclass that swaps two views of the same type still compiles
     * but wires the wrong widgets.
     */
    protected FragmentWidgetButtonBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView actionDevice,
            AppCompatTextView actionType, AppCompatTextView actionValue, RadioButton btnStyle1,
            AppCompatTextView btnStyle1View, RadioButton btnStyle2,
            AppCompatTextView btnStyle2View, RadioButton btnStyle3,
            AppCompatImageView btnStyle3View, RadioGroup btnStyleRadioGroup,
            AppCompatButton cancel, AppCompatButton chooseFromAlbum,
            AppCompatButton chooseFromAlbumPressed, AppCompatButton create, AppCompatButton delete,
            AppCompatEditText height, AppCompatTextView initVeriableId,
            AppCompatEditText initVeriableValue, AppCompatCheckBox2 isSend,
            AppCompatEditText layer, LinearLayoutCompat ll, LinearLayoutCompat llBtnStyleRadioGroup,
            LinearLayoutCompat llCreate, LinearLayoutCompat llDrawableStyle,
            LinearLayoutCompat llModify, LinearLayoutCompat llTextStyle,
            LinearLayoutCompat llVeriableValue, LinearLayoutCompat llbtnConfig,
            LinearLayoutCompat llimgLayer, LinearLayoutCompat llimgPosition,
            LinearLayoutCompat llimgSize, LinearLayoutCompat lllocalImg,
            LinearLayoutCompat lllocalImgPressed, AppCompatCheckBox2 lock, AppCompatButton modify,
            AppCompatTextView normalDrawable, AppCompatTextView normalUrl,
            AppCompatTextView pressDrawable, AppCompatTextView pressedUrl, NestedScrollView scroll,
            AppCompatEditText text, AppCompatTextView textColor, AppCompatEditText textSize,
            AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDevice = actionDevice;
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.btnStyle1 = btnStyle1;
        this.btnStyle1View = btnStyle1View;
        this.btnStyle2 = btnStyle2;
        this.btnStyle2View = btnStyle2View;
        this.btnStyle3 = btnStyle3;
        this.btnStyle3View = btnStyle3View;
        this.btnStyleRadioGroup = btnStyleRadioGroup;
        this.cancel = cancel;
        this.chooseFromAlbum = chooseFromAlbum;
        this.chooseFromAlbumPressed = chooseFromAlbumPressed;
        this.create = create;
        this.delete = delete;
        this.height = height;
        this.initVeriableId = initVeriableId;
        this.initVeriableValue = initVeriableValue;
        this.isSend = isSend;
        this.layer = layer;
        this.ll = ll;
        this.llBtnStyleRadioGroup = llBtnStyleRadioGroup;
        this.llCreate = llCreate;
        this.llDrawableStyle = llDrawableStyle;
        this.llModify = llModify;
        this.llTextStyle = llTextStyle;
        this.llVeriableValue = llVeriableValue;
        this.llbtnConfig = llbtnConfig;
        this.llimgLayer = llimgLayer;
        this.llimgPosition = llimgPosition;
        this.llimgSize = llimgSize;
        this.lllocalImg = lllocalImg;
        this.lllocalImgPressed = lllocalImgPressed;
        this.lock = lock;
        this.modify = modify;
        this.normalDrawable = normalDrawable;
        this.normalUrl = normalUrl;
        this.pressDrawable = pressDrawable;
        this.pressedUrl = pressedUrl;
        this.scroll = scroll;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.width = width;
        this.x = x;
        this.y = y;
    }

    /**
     * Takes null as well as a model. getViewmodel only reads mViewmodel, so an implementation that
     * does not write that field leaves getViewmodel returning the previous model.
     */
    public abstract void setViewmodel(@Nullable WidgetButtonViewModel viewmodel);

    @Nullable
    public WidgetButtonViewModel getViewmodel() {
        // Null until a view model has been stored.
        return mViewmodel;
    }

    @NonNull
    public static FragmentWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentWidgetButtonBinding>inflateInternal(inflater, R.layout.fragment_widget_button, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false, so the root view comes back detached and the caller
        // must add it.
        return ViewDataBinding.<FragmentWidgetButtonBinding>inflateInternal(inflater, R.layout.fragment_widget_button, null, false, component);
    }

    public static FragmentWidgetButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWidgetButtonBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view is the root of a fragment_widget_button layout.
        return (FragmentWidgetButtonBinding)bind(component, view, R.layout.fragment_widget_button);
    }
}
