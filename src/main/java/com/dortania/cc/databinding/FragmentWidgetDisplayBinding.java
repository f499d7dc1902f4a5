/*
 * Declares the view fields and the view-model slot for the display-widget form layout, and leaves
 * the view-model setter to a subclass. Each public final field holds one view from the layout and
 * is assigned once in the constructor. Three fields hold child binding objects for the style
 * sections instead of plain views. The static inflate overloads build the view tree from
 * R.layout.fragment_widget_display and return its binding, either under a given parent or
 * detached, while the bind overloads wrap a view that was already inflated. Overloads without a
 * component argument pass the default component from DataBindingUtil.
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
import com.dortania.cc.viewmodel.WidgetDisplayViewModel;

/**
 * Subclasses supply setViewmodel and decide what changes in the views, if anything, when the view
 * model is replaced. The view fields here never change after construction.
 */
public abstract class FragmentWidgetDisplayBinding extends ViewDataBinding {
    public final RadioButton btnStyle1;
    public final RadioButton btnStyle2;
    public final RadioButton btnStyle3;
    public final RadioGroup btnStyleRadioGroup;
    public final AppCompatButton cancel;
    public final AppCompatEditText conversionFormulaB;
    public final AppCompatButton create;
    public final AppCompatButton delete;
    /**
     * The NonNull mark is only an annotation: the constructor checks no argument for null, so a
     * null passed for this view would be stored as is.
     */
    @NonNull
    public final AppCompatImageView faq;
    public final AppCompatEditText height;
    public final AppCompatTextView initVeriableIdH;
    public final AppCompatTextView initVeriableIdL;
    public final AppCompatTextView initVeriableValueH;
    public final AppCompatTextView initVeriableValueL;
    @NonNull
    public final AppCompatCheckBox2 isEnableHighByte;
    @NonNull
    public final AppCompatCheckBox2 isEnableSymbol;
    public final AppCompatEditText layer;
    /**
     * Read through getViewmodel and assigned only by a subclass. It is null until setViewmodel
     * stores a value.
     */
    @Bindable
    protected WidgetDisplayViewModel mViewmodel;
    /**
     * Child binding for the first style section. Its views are reached through this object rather
     * than through fields of this class, and layoutStyle2 and layoutStyle3 follow the same
     * pattern.
     */
    @NonNull
    public final WidgetDisplayStyle1Binding layoutStyle1;
    @NonNull
    public final WidgetDisplayStyle2Binding layoutStyle2;
    @NonNull
    public final WidgetDisplayStyle3Binding layoutStyle3;

    @NonNull
    public final LinearLayoutCompat ll;
    public final LinearLayoutCompat llBtnStyleRadioGroup;
    public final LinearLayoutCompat llConversionFormula1;
    public final LinearLayoutCompat llCreate;
    public final LinearLayoutCompat llDrawableStyle;
    public final LinearLayoutCompat llInitVeriableH;
    public final LinearLayoutCompat llInitVeriableL;
    @NonNull
    public final LinearLayoutCompat llLayoutStyle1;
    @NonNull
    public final LinearLayoutCompat llLayoutStyle2;
    @NonNull
    public final LinearLayoutCompat llLayoutStyle3;
    @NonNull
    public final LinearLayoutCompat llModify;

    @NonNull
    public final LinearLayoutCompat llProgressBarLayer;
    public final LinearLayoutCompat llShowType;
    public final LinearLayoutCompat llTextStyle;
    public final LinearLayoutCompat llValueName;
    public final LinearLayoutCompat llVeriableConfig;
    public final LinearLayoutCompat llimgPosition;
    public final LinearLayoutCompat llimgSize;
    public final LinearLayoutCompat lllocalImg;
    public final AppCompatButton localImg;
    @NonNull
    public final AppCompatCheckBox2 lock;
    public final AppCompatButton modify;
    @NonNull
    public final AppCompatTextView navigationName;
    public final AppCompatTextView normalDrawable;
    public final AppCompatButton placeBottom;
    public final AppCompatButton placeTop;
    public final AppCompatTextView pressDrawable;
    @NonNull
    public final NestedScrollView scroll;
    public final AppCompatTextView showDevice;
    public final AppCompatTextView showType;
    public final AppCompatTextView showVeriable;
    public final AppCompatTextView textColor;
    public final AppCompatEditText textSize;
    public final AppCompatEditText valueName;
    public final AppCompatEditText width;
    public final AppCompatEditText x;
    public final AppCompatEditText y;

    /**
     * Many parameters share a type, so the compiler cannot catch two arguments passed in the wrong
     * order. A subclass must pass views in exactly this sequence, or a field will quietly point at
     * the wrong view. _localFieldCount sets how many observable fields the base class tracks.
     */
    protected FragmentWidgetDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RadioButton btnStyle1, RadioButton btnStyle2, RadioButton btnStyle3,
                                           RadioGroup btnStyleRadioGroup, AppCompatButton cancel,
                                           AppCompatEditText conversionFormulaB, AppCompatButton create,
                                           AppCompatButton delete,
                                           AppCompatImageView faq, AppCompatEditText height,
                                           AppCompatTextView initVeriableIdH, AppCompatTextView initVeriableIdL,
                                           AppCompatTextView initVeriableValueH, AppCompatTextView initVeriableValueL,
                                           AppCompatCheckBox2 isEnableHighByte, AppCompatCheckBox2 isEnableSymbol,
                                           AppCompatEditText layer, WidgetDisplayStyle1Binding layoutStyle1,
                                           WidgetDisplayStyle2Binding layoutStyle2,
                                           WidgetDisplayStyle3Binding layoutStyle3, LinearLayoutCompat ll,
                                           LinearLayoutCompat llBtnStyleRadioGroup,
                                           LinearLayoutCompat llConversionFormula1, LinearLayoutCompat llCreate,
                                           LinearLayoutCompat llDrawableStyle, LinearLayoutCompat llInitVeriableH,
                                           LinearLayoutCompat llInitVeriableL, LinearLayoutCompat llLayoutStyle1,
                                           LinearLayoutCompat llLayoutStyle2, LinearLayoutCompat llLayoutStyle3,
                                           LinearLayoutCompat llModify,
                                           LinearLayoutCompat llProgressBarLayer, LinearLayoutCompat llShowType,
                                           LinearLayoutCompat llTextStyle, LinearLayoutCompat llValueName,
                                           LinearLayoutCompat llVeriableConfig, LinearLayoutCompat llimgPosition,
                                           LinearLayoutCompat llimgSize, LinearLayoutCompat lllocalImg,
                                           AppCompatButton localImg, AppCompatCheckBox2 lock, AppCompatButton modify,
                                           AppCompatTextView navigationName, AppCompatTextView normalDrawable,
                                           AppCompatButton placeBottom, AppCompatButton placeTop,
                                           AppCompatTextView pressDrawable, NestedScrollView scroll,
                                           AppCompatTextView showDevice, AppCompatTextView showType,
                                           AppCompatTextView showVeriable, AppCompatTextView textColor,
                                           AppCompatEditText textSize, AppCompatEditText valueName,
                                           AppCompatEditText width, AppCompatEditText x, AppCompatEditText y) {
        // The base constructor stores the component and root, and sizes its field-listener array
        // from _localFieldCount, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into the field of the same name. Because the fields
        // are final, these are their only values for the life of the binding.
        this.btnStyle1 = btnStyle1;
        this.btnStyle2 = btnStyle2;
        this.btnStyle3 = btnStyle3;
        this.btnStyleRadioGroup = btnStyleRadioGroup;
        this.cancel = cancel;
        this.conversionFormulaB = conversionFormulaB;
        this.create = create;
        this.delete = delete;
        this.faq = faq;
        this.height = height;
        this.initVeriableIdH = initVeriableIdH;
        this.initVeriableIdL = initVeriableIdL;
        this.initVeriableValueH = initVeriableValueH;
        this.initVeriableValueL = initVeriableValueL;
        this.isEnableHighByte = isEnableHighByte;
        this.isEnableSymbol = isEnableSymbol;
        this.layer = layer;
        // The child bindings are stored the same way as plain views; nothing here binds or
        // invalidates them.
        this.layoutStyle1 = layoutStyle1;
        this.layoutStyle2 = layoutStyle2;
        this.layoutStyle3 = layoutStyle3;
        this.ll = ll;
        this.llBtnStyleRadioGroup = llBtnStyleRadioGroup;
        this.llConversionFormula1 = llConversionFormula1;
        this.llCreate = llCreate;
        this.llDrawableStyle = llDrawableStyle;
        this.llInitVeriableH = llInitVeriableH;
        this.llInitVeriableL = llInitVeriableL;
        this.llLayoutStyle1 = llLayoutStyle1;
        this.llLayoutStyle2 = llLayoutStyle2;
        this.llLayoutStyle3 = llLayoutStyle3;
        this.llModify = llModify;
        this.llProgressBarLayer = llProgressBarLayer;
        this.llShowType = llShowType;
        this.llTextStyle = llTextStyle;
        this.llValueName = llValueName;
        this.llVeriableConfig = llVeriableConfig;
        this.llimgPosition = llimgPosition;
        this.llimgSize = llimgSize;
        this.lllocalImg = lllocalImg;
        this.localImg = localImg;
        this.lock = lock;
        this.modify = modify;
        this.navigationName = navigationName;
        this.normalDrawable = normalDrawable;
        this.placeBottom = placeBottom;
        this.placeTop = placeTop;
        this.pressDrawable = pressDrawable;
        this.scroll = scroll;
        this.showDevice = showDevice;
        this.showType = showType;
        this.showVeriable = showVeriable;
        this.textColor = textColor;
        this.textSize = textSize;
        this.valueName = valueName;
        this.width = width;
        this.x = x;
        this.y = y;
    }

    /**
     * Returns whatever the subclass last stored, or null if setViewmodel was never called.
     */
    public WidgetDisplayViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * The implementation decides whether setting the view model also schedules a rebind.
     */
    public abstract void setViewmodel(@Nullable WidgetDisplayViewModel viewmodel);

    /**
     * Delegates to the four-argument form with the default component, so it inflates the same
     * layout under the same parent rules.
     */
    @NonNull
    public static FragmentWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding tied to it. With
        // attachToRoot true the new tree is added to root; otherwise root, if not null, only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_widget_display, root, attachToRoot,
            component);
    }

    /**
     * Inflates without a parent, so the view comes back detached and the root layout parameters
     * from the XML are not applied until it is added to a parent.
     */
    @NonNull
    public static FragmentWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false explicitly, matching the one-argument overload but with a chosen
        // component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_widget_display, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout in a binding, using the default component.
     */
    public static FragmentWidgetDisplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWidgetDisplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned ViewDataBinding is cast to this type, so the view must come from
        // fragment_widget_display for the cast to hold.
        return (FragmentWidgetDisplayBinding) bind(component, view, R.layout.fragment_widget_display);
    }
}
