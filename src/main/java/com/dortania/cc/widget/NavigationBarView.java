/*
 * Builds a configurable top navigation bar. The constructor inflates a fixed layout into this
 * LinearLayout, finds its child views and registers itself as their click listener, then copies
 * styled XML attributes into fields and pushes them onto the children. Each visual part (back,
 * cancel, title, title description, three icons, two text buttons, root background) has a setup
 * method that reads only fields and rewrites its views. Most public setters store one field and
 * rerun the matching setup method, so fields remain the source of truth. Clicks on the back,
 * cancel, title and right icon views are forwarded to an optional OnNavigationListener.
 */
package com.dortania.cc.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dortania.cc.R;

public class NavigationBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Sentinel kept in resource-id fields when an attribute is absent; setup methods compare
     * against it and skip applying that drawable or background.
     */
    private static final int NON_ICON_RES = -1;
    private boolean                 mBarCancelEnabled;
    private String                  mBarTitle;
    private String                  mBarBackText;
    private String                  mCancelText;
    private String                  mBarSearchHintEnabled;
    private String                  mBarMoreLeftText;
    private String                  mBarMoreRightText;
    private int                     mBarMoreLeftTextColor;
    private boolean                 mBarMoreLeftTextEnabled;
    private int                     mBarMoreRightTextColor;
    private boolean                 mBarMoreRightTextEnabled;
    private int                     mBarBackground;
    private int                     mBarBackgroundColor;
    private int                     mBarSearchBackground;
    private int                     mBarSearchHintTextColor;
    private int                     mBarSearchTextColor;
    /**
     * Holds a color-state-list resource id rather than a color int, because setupNavTitle resolves
     * it through getColorStateList.
     */
    private int                     mBarTitleTextColor;
    /**
     * Resource ids of the title's compound drawables, or NON_ICON_RES for none.
     */
    private int mBarTitleLeftIcon, mBarTitleRightIcon;
    /**
     * Compound drawable resource ids for the left and right text buttons; -1 matches NON_ICON_RES
     * until setupAttrs overwrites them.
     */
    private int barMoreLeftTextDrawableTop = -1;
    private int barMoreLeftTextDrawableLeft = -1;
    private int barMoreLeftTextDrawableRight = -1;
    private int barMoreLeftTextDrawableBottom = -1;
    private int barMoreRightTextDrawableTop = -1;
    private int barMoreRightTextDrawableLeft = -1;
    private int barMoreRightTextDrawableRight = -1;
    private int barMoreRightTextDrawableBottom = -1;
    private int topNavTitleLeftDrawablePadding;
    private int topNavTitleRightDrawablePadding;
    private int                     mBarBackIcon;
    /**
     * When true, setupNavBack removes the back drawable; setBarBackIconEnabled stores its argument
     * unchanged, so passing true hides the icon.
     */
    private boolean                 mBarBackIconEnabled;
    private int                     mBarBackTextColor;
    private String mBarTitleDescText;
    private int mBarTitleDescTextColor;
    private int topNavCancelTextColor;
    private int topNavTitleBackground;
    private int                     topNavCloseIcon;
    private int                     mBarMoreLeftIcon;
    private boolean                 mBarMoreLeftIconEnabled;
    private int                     mBarMoreMiddleIcon;
    private boolean                 mBarMoreMiddleIconEnabled;
    private int                     mBarMoreRightIcon;
    private boolean                 mBarMoreRightIconEnabled;
    /**
     * Text sizes are in pixels and are applied with COMPLEX_UNIT_PX, so the size setters expect
     * pixel values too.
     */
    private float                   mBarBackTextSize;
    private float                   mBarMoreLeftTextSize;
    private float                   mBarMoreRightTextSize;
    private float                   topNavCancelTextSize;
    private float                   mBarTitleTextSize;
    private boolean                 mBarSearchEnabled;
    private boolean                 mBarCloseEnabled;
    private boolean                 mBarBackEnabled;
    private ConstraintLayout        topNavRoot;
    private TextView                tvNavBack;
    private TextView                tvNavCancel;
    private TextView                tvNavTitle;
    private TextView tvNavTitleDesc;
    private TextView tvNavMoreLeft;
    private TextView                tvNavMoreRight;
    private ImageView                ivNavMoreRight;
    private ImageView                ivNavMoreLeft;
    private ImageView                ivNavMoreMiddle;
    private int                     mBarMoreLeftDrawablePadding;
    private int                     mBarMoreRightDrawablePadding;
    /**
     * Read only once, when setupView calls setFullScreenEnabled during construction.
     */
    private boolean                 topNavFullScreenEnable;
    /**
     * May be null; onClick returns early without dispatching in that case.
     */
    private OnNavigationListener    mOnNavigationListener;
    /**
     * Spacer whose minimum height is set to the status bar height by setFullScreenEnabled.
     */
    private Space                   mSpace;

    private boolean mBarTitleDescEnabled;
    /**
     * Callback set for the bar, registered with setOnNavigationListener. onClick calls
     * onBarBackClick, onBarCancelClick, onBarTitleClick and onBarMoreRightIconClick, the last one
     * with an empty string.
     */
    public interface OnNavigationListener {
        void onBarBackClick();

        void onBarCloseClick();

        void onBarTitleClick();

        void onBarSearchClick();

        void onBarMoreLeftTextClick(String text);

        void onBarMoreRightTextClick(String text);

        void onBarMoreLeftIconClick(String text);

        void onBarMoreMiddleIconClick(String text);

        void onBarMoreRightIconClick(String text);

        void onBarSearchBeforeTextChanged(CharSequence s, int start, int count, int after);

        void onBarSearchTextChanged(CharSequence s, int start, int before, int count);

        void onBarSearchAfterTextChanged(Editable s);

        void onBarCancelClick();
    }

    /**
     * No-op implementation of every callback, so a caller can subclass it and override only the
     * events it handles.
     */
    public static class SimpleOnNavigationListener implements OnNavigationListener {
        @Override
        public void onBarBackClick() {

        }

        @Override
        public void onBarCloseClick() {

        }

        @Override
        public void onBarTitleClick() {

        }

        @Override
        public void onBarSearchClick() {

        }

        @Override
        public void onBarMoreLeftTextClick(String text) {

        }

        @Override
        public void onBarMoreRightTextClick(String text) {

        }

        @Override
        public void onBarMoreLeftIconClick(String text) {

        }

        @Override
        public void onBarMoreMiddleIconClick(String text) {

        }

        @Override
        public void onBarMoreRightIconClick(String text) {

        }

        @Override
        public void onBarSearchBeforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onBarSearchTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onBarSearchAfterTextChanged(Editable s) {

        }

        @Override
        public void onBarCancelClick() {

        }
    }

    /**
     * Code-only constructor; chains with null attributes, so every field takes its default from
     * setupAttrs.
     */
    public NavigationBarView(Context context) {
        this(context,null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Order matters: children must be inflated before findView looks them up, and setupAttrs must
     * run last because setupView writes to the views found there.
     */
    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout's children directly under this view, which is why findViewById on
        // this view can find them.
        inflate(context, R.layout.layout_top_navigation,this);

        findView();

        setupAttrs(context,attrs);

    }

    /**
     * Reads attributes by literal index into R.styleable.NavigationBarView; if attributes are
     * added to or removed from that styleable, positions shift and every literal here must be
     * checked again.
     */
    private void setupAttrs(Context context, AttributeSet attrs) {

        // Indices are positions within R.styleable.NavigationBarView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView, 0, 0);

        try {
            mBarTitle = ta.getString(45);

            mBarTitleDescText = ta.getString(48);

            mBarBackText = ta.getString(6);

            mCancelText = ta.getString(10);

            mBarSearchHintEnabled = ta.getString(43);

            mBarMoreLeftText = ta.getString(23);

            // Defaults apply only when the attribute is absent: black for the left text and white
            // for the right text.
            mBarMoreLeftTextColor = ta.getColor(18, Color.BLACK);

            mBarMoreRightText = ta.getString(30);

            mBarMoreRightTextColor = ta.getColor(38, Color.WHITE);

            mBarBackgroundColor = ta.getColor(2, ContextCompat.getColor(context, R.color.nav_background_color));

            // Defaulting to the sentinel makes setupTopNavNar fall back to the background color.
            mBarBackground = ta.getResourceId(1, NON_ICON_RES);

            // All three icon slots default to the same drawable; each is shown only if its enabled
            // flag below is true.
            mBarMoreLeftIcon = ta.getResourceId(17, R.drawable.ic_nav_more);

            mBarMoreMiddleIcon = ta.getResourceId(21, R.drawable.ic_nav_more);

            mBarMoreRightIcon = ta.getResourceId(37, R.drawable.ic_nav_more);

            mBarBackIcon = ta.getResourceId(4, R.drawable.ic_nav_back);

            topNavCloseIcon = ta.getResourceId(14, R.drawable.ic_nav_close);

            mBarSearchEnabled = ta.getBoolean(41, false);

            // Back is the only part enabled by default; search, close, cancel, the text buttons,
            // the icons and the description default to off.
            mBarBackEnabled = ta.getBoolean(3, true);

            mBarCloseEnabled = ta.getBoolean(13, false);

            mBarCancelEnabled = ta.getBoolean(9, false);

            mBarMoreLeftTextEnabled = ta.getBoolean(19, false);

            mBarMoreRightTextEnabled = ta.getBoolean(39, false);

            mBarMoreLeftIconEnabled = ta.getBoolean(16, false);

            mBarMoreMiddleIconEnabled = ta.getBoolean(20, false);

            mBarMoreRightIconEnabled = ta.getBoolean(36, false);

            mBarTitleDescEnabled = ta.getBoolean(49, false);

            // Stored inverted: true means the back icon is hidden
            mBarBackIconEnabled = !ta.getBoolean(5, true);

            topNavFullScreenEnable = ta.getBoolean(15, false);

            mBarBackTextColor = ta.getColor(7, Color.BLACK);

            topNavCancelTextColor = ta.getColor(11, Color.BLACK);

            // Uses getResourceId, not getColor, to match the color-state-list contract of
            // mBarTitleTextColor.
            mBarTitleTextColor = ta.getResourceId(47, R.color.color_top_nav_title_selector);

            mBarTitleDescTextColor = ta.getColor(50, ContextCompat.getColor(context, R.color.nav_hint));

            topNavTitleBackground = ta.getResourceId(46, NON_ICON_RES);

            mBarSearchHintTextColor = ta.getColor(42, ContextCompat.getColor(context, R.color.nav_hint));

            mBarSearchTextColor = ta.getColor(44, Color.BLACK);

            mBarSearchBackground = ta.getResourceId(40, R.drawable.bg_top_nav_search);

            mBarTitleLeftIcon = ta.getResourceId(52, NON_ICON_RES);

            mBarTitleRightIcon = ta.getResourceId(54, NON_ICON_RES);

            // Default 14sp is converted to pixels and truncated to int. Because getResources pins
            // fontScale to 1.0, the conversion scales only by display density: at density 2.0,
            // 14sp becomes 28px.
            mBarMoreLeftTextSize = ta.getDimensionPixelSize(28, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

            mBarBackTextSize = ta.getDimensionPixelSize(8, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

            topNavCancelTextSize = ta.getDimensionPixelSize(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

            mBarMoreRightTextSize = ta.getDimensionPixelSize(35, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

            // Title defaults to 18sp, the only default that differs from the 14sp used by the
            // other texts.
            mBarTitleTextSize = ta.getDimensionPixelSize(55, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));

            // The fallback of 4 is raw pixels, not dp, so the gap does not scale with density.
            mBarMoreLeftDrawablePadding =
                    ta.getDimensionPixelSize(22, 4);

            mBarMoreRightDrawablePadding =
                    ta.getDimensionPixelSize(29, 4);

            topNavTitleLeftDrawablePadding =
                    ta.getDimensionPixelSize(51, 4);

            topNavTitleRightDrawablePadding =
                    ta.getDimensionPixelSize(53, 4);

            barMoreLeftTextDrawableTop = ta.getResourceId(27,
                    NON_ICON_RES);
            barMoreLeftTextDrawableLeft = ta.getResourceId(25,
                    NON_ICON_RES);
            barMoreLeftTextDrawableRight = ta.getResourceId(26,
                    NON_ICON_RES);
            barMoreLeftTextDrawableBottom = ta.getResourceId(24,
                    NON_ICON_RES);
            barMoreRightTextDrawableTop = ta.getResourceId(34,
                    NON_ICON_RES);
            barMoreRightTextDrawableLeft = ta.getResourceId(32,
                    NON_ICON_RES);
            barMoreRightTextDrawableRight = ta.getResourceId(33,
                    NON_ICON_RES);
            barMoreRightTextDrawableBottom = ta.getResourceId(31,
                    NON_ICON_RES);

            // Runs inside the try so the typed array is recycled even if a setup step throws.
            setupView();

        } finally {

            // Returns the array to the framework; ta must not be read after this point.
            ta.recycle();

        }

    }

    /**
     * Every id except the spacer is dereferenced right away, so the layout must contain each of
     * them or construction fails with a NullPointerException.
     */
    private void findView() {
        tvNavBack = findViewById(R.id.tv_nav_back);
        tvNavCancel = findViewById(R.id.tv_nav_close);
        tvNavTitle = findViewById(R.id.tv_nav_title);
        tvNavTitleDesc = findViewById(R.id.tv_nav_title_desc);

        ivNavMoreRight = findViewById(R.id.iv_nav_more_right);
        ivNavMoreLeft = findViewById(R.id.iv_nav_more_left);
        ivNavMoreMiddle = findViewById(R.id.iv_nav_more_middle);

        tvNavMoreLeft = findViewById(R.id.tv_nav_more_left);
        tvNavMoreRight = findViewById(R.id.tv_nav_more_right);
        topNavRoot = findViewById(R.id.top_nav_root);

        mSpace = findViewById(R.id.space);


        // The title description and spacer get no listener, so taps on them reach no callback.
        tvNavBack.setOnClickListener(this);
        tvNavCancel.setOnClickListener(this);
        tvNavTitle.setOnClickListener(this);

        ivNavMoreRight.setOnClickListener(this);
        ivNavMoreLeft.setOnClickListener(this);
        ivNavMoreMiddle.setOnClickListener(this);
        tvNavMoreLeft.setOnClickListener(this);
        tvNavMoreRight.setOnClickListener(this);
    }

    /**
     * Each step writes to its own views (the spacer, title, description, back, icons, text
     * buttons, root and cancel), so no step undoes another one's work.
     */
    private void setupView() {
        setFullScreenEnabled(topNavFullScreenEnable);
        setupNavTitle();

        setupNavTitleDesc();

        setupNavBack();

        setupNavMoreRightIcon();

        setupNavMoreMiddleIcon();

        setupNavMoreLeftIcon();

        setupNavMoreLeftText();

        setupNavMoreRightText();

        setupTopNavNar();

        setupNavCancel();
    }

    /**
     * Disabling only hides the view; the stored text, color and icon stay in the fields, so
     * re-enabling restores them.
     */
    private void setupNavBack() {
        tvNavBack.setVisibility(mBarBackEnabled ? View.VISIBLE : View.GONE);

        if (mBarBackEnabled) {
            tvNavBack.setTextColor(mBarBackTextColor);

            // With close enabled the back text is blanked, leaving the back drawable as the only
            // content.
            tvNavBack.setText(mBarCloseEnabled ? "" : mBarBackText);

            tvNavBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarBackTextSize);

            // True means the icon is hidden, following the inverted storage done in setupAttrs.
            if (mBarBackIconEnabled) {
                tvNavBack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(mBarBackIcon);
                // The back icon always sits on the left and carries its intrinsic size.
                tvNavBack.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

    /**
     * tvNavCancel is the view with id tv_nav_close; its clicks are reported as onBarCancelClick.
     */
    private void setupNavCancel() {
        tvNavCancel.setVisibility(mBarCancelEnabled ? View.VISIBLE : View.GONE);
        if (mBarCancelEnabled) {
            tvNavCancel.setTextColor(topNavCancelTextColor);
            tvNavCancel.setText(mCancelText);
            tvNavCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, topNavCancelTextSize);
        }
    }

    private void setupNavTitleDesc() {
        tvNavTitleDesc.setVisibility(mBarTitleDescEnabled ? View.VISIBLE : View.GONE);
        if (mBarTitleDescEnabled) {
            tvNavTitleDesc.setTextColor(mBarTitleDescTextColor);
            tvNavTitleDesc.setText(mBarTitleDescText);
        }
    }

    /**
     * In search mode the title is hidden and its text, color and size are left untouched, but the
     * icon and background steps below still run.
     */
    private void setupNavTitle() {

        tvNavTitle.setVisibility(mBarSearchEnabled ? GONE : VISIBLE);

        // The selected state feeds the title's color selector and lets a TextView marquee run if
        // the layout configures one.
        tvNavTitle.setSelected(true);

        if (!mBarSearchEnabled) {
            tvNavTitle.setTextColor(getResources().getColorStateList(mBarTitleTextColor));
            tvNavTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarTitleTextSize);
            tvNavTitle.setText(mBarTitle);
        }

        // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables at once. If both
        // title icons are set, the right-icon call below clears this left one, and the right
        // padding is the one kept.
        if (mBarTitleLeftIcon != NON_ICON_RES) {
            Drawable drawable = getResources().getDrawable(mBarTitleLeftIcon);
            if (drawable != null) {
                tvNavTitle.setCompoundDrawablePadding(topNavTitleLeftDrawablePadding);
                tvNavTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        // A later change of either icon to NON_ICON_RES skips its branch, so a drawable applied
        // earlier stays on the view.
        if (mBarTitleRightIcon != NON_ICON_RES) {
            Drawable drawable = getResources().getDrawable(mBarTitleRightIcon);
            if (drawable != null) {
                tvNavTitle.setCompoundDrawablePadding(topNavTitleRightDrawablePadding);
                tvNavTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

        // Applied only when a resource is given; otherwise the layout's own title background is
        // left in place.
        if (topNavTitleBackground != NON_ICON_RES) {
            tvNavTitle.setBackgroundResource(topNavTitleBackground);
        }

    }

    /**
     * Each icon slot only toggles visibility and, when shown, reloads its image from the stored
     * resource id.
     */
    private void setupNavMoreMiddleIcon() {
        ivNavMoreMiddle.setVisibility(mBarMoreMiddleIconEnabled ? VISIBLE : GONE);
        if (mBarMoreMiddleIconEnabled) {
            ivNavMoreMiddle.setImageResource(mBarMoreMiddleIcon);
        }
    }

    private void setupNavMoreRightIcon() {
        ivNavMoreRight.setVisibility(mBarMoreRightIconEnabled ? VISIBLE : GONE);
        if (mBarMoreRightIconEnabled) {
            ivNavMoreRight.setImageResource(mBarMoreRightIcon);
        }
    }

    private void setupNavMoreLeftIcon() {
        ivNavMoreLeft.setVisibility(mBarMoreLeftIconEnabled ? VISIBLE : GONE);
        if (mBarMoreLeftIconEnabled) {
            ivNavMoreLeft.setImageResource(mBarMoreLeftIcon);
        }
    }

    /**
     * Toggles only the enabled state, which the title's color selector can reflect; stored fields
     * are not changed.
     */
    public void setTitleEnabled(boolean enabled) {
        if (tvNavTitle != null) {
            tvNavTitle.setEnabled(enabled);
        }
    }

    /**
     * The four drawable checks each replace every compound drawable, so the last non-sentinel one
     * wins in the order top, left, right, bottom. With both top and right set, only the right
     * drawable is shown.
     */
    private void setupNavMoreLeftText() {
        tvNavMoreLeft.setVisibility(mBarMoreLeftTextEnabled ? VISIBLE : GONE);
        if (mBarMoreLeftTextEnabled) {
            if (barMoreLeftTextDrawableTop != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreLeftTextDrawableTop);
                if (drawable != null) {
                    tvNavMoreLeft.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                            null);
                    tvNavMoreLeft.setCompoundDrawablePadding(mBarMoreLeftDrawablePadding);
                }
            }
            if (barMoreLeftTextDrawableLeft != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreLeftTextDrawableLeft);
                if (drawable != null) {
                    tvNavMoreLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                            null);
                    tvNavMoreLeft.setCompoundDrawablePadding(mBarMoreLeftDrawablePadding);
                }
            }
            if (barMoreLeftTextDrawableRight != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreLeftTextDrawableRight);
                if (drawable != null) {
                    tvNavMoreLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                            null);
                    tvNavMoreLeft.setCompoundDrawablePadding(mBarMoreLeftDrawablePadding);
                }
            }
            if (barMoreLeftTextDrawableBottom != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreLeftTextDrawableBottom);
                if (drawable != null) {
                    tvNavMoreLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            drawable);
                    tvNavMoreLeft.setCompoundDrawablePadding(mBarMoreLeftDrawablePadding);
                }
            }
            // Color, size and text are applied after the drawables and do not depend on which
            // drawable won.
            tvNavMoreLeft.setTextColor(mBarMoreLeftTextColor);
            tvNavMoreLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarMoreLeftTextSize);
            tvNavMoreLeft.setText(mBarMoreLeftText);
        }
    }

    /**
     * Same replace-all rule as the left text: bottom beats right, right beats left and left beats
     * top.
     */
    private void setupNavMoreRightText() {
        tvNavMoreRight.setVisibility(mBarMoreRightTextEnabled ? VISIBLE : GONE);
        if (mBarMoreRightTextEnabled) {
            if (barMoreRightTextDrawableTop != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreRightTextDrawableTop);
                if (drawable != null) {
                    tvNavMoreRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                            null);
                    tvNavMoreRight.setCompoundDrawablePadding(mBarMoreRightDrawablePadding);
                }
            }
            if (barMoreRightTextDrawableLeft != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreRightTextDrawableLeft);
                if (drawable != null) {
                    tvNavMoreRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                            null);
                    tvNavMoreRight.setCompoundDrawablePadding(mBarMoreRightDrawablePadding);
                }
            }
            if (barMoreRightTextDrawableRight != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreRightTextDrawableRight);
                if (drawable != null) {
                    tvNavMoreRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                            null);
                    tvNavMoreRight.setCompoundDrawablePadding(mBarMoreRightDrawablePadding);
                }
            }
            if (barMoreRightTextDrawableBottom != NON_ICON_RES) {
                final Drawable drawable = getResources().getDrawable(barMoreRightTextDrawableBottom);
                if (drawable != null) {
                    tvNavMoreRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            drawable);
                    tvNavMoreRight.setCompoundDrawablePadding(mBarMoreRightDrawablePadding);
                }
            }
            tvNavMoreRight.setTextColor(mBarMoreRightTextColor);
            tvNavMoreRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarMoreRightTextSize);
            tvNavMoreRight.setText(mBarMoreRightText);
        }
    }

    /**
     * A background resource wins over the color. While mBarBackground holds a real id,
     * setBarBackgroundColor stores the color but shows no change until
     * setBarBackground(NON_ICON_RES) is called.
     */
    private void setupTopNavNar() {

        if (mBarBackground == NON_ICON_RES) {
            topNavRoot.setBackgroundColor(mBarBackgroundColor);
        } else {
            topNavRoot.setBackgroundResource(mBarBackground);
        }

    }

    /**
     * Dispatches by view id. The left icon, middle icon and left text branches end without a call,
     * and ids not matched here, such as tv_nav_more_right, also produce none.
     */
    @Override
    public void onClick(View view) {
        if (mOnNavigationListener == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_nav_back) {
            mOnNavigationListener.onBarBackClick();
        } else if (id == R.id.tv_nav_close) {
            mOnNavigationListener.onBarCancelClick();
        } else if (id == R.id.tv_nav_title) {
            mOnNavigationListener.onBarTitleClick();
        } else if (id == R.id.iv_nav_more_left || id == R.id.iv_nav_more_middle) {
            // no callback
        } else if (id == R.id.tv_nav_more_left) {
            // no callback
        } else if (id == R.id.iv_nav_more_right) {
            // The callback receives an empty string, not text read from the view.
            mOnNavigationListener.onBarMoreRightIconClick("");
        }
    }

    /**
     * Rerunning setupNavTitle also reapplies the title icons and background, not just the text.
     */
    public void setBarTitle(String title) {
        mBarTitle = title;
        setupNavTitle();
    }

    public String getBarTitle(){
        return mBarTitle;
    }

    /**
     * Hides or shows the whole back view; the back text, color and icon fields are kept either
     * way.
     */
    public void setBarBackEnabled(boolean enabled) {
        mBarBackEnabled = enabled;
        setupNavBack();
    }

    public void setBarCancelEnabled(boolean enabled){
        mBarCancelEnabled = enabled;
        setupNavCancel();
    }

    public void setBarBackText(String text) {
        mBarBackText = text;
        setupNavBack();
    }

    public void setBarCancelText(String text){
        mCancelText = text;
        setupNavCancel();
    }

    public void setBarBackTextSize(float size) {
        mBarBackTextSize = size;
        setupNavBack();
    }

    /**
     * Stores the value only; no view is updated.
     */
    public void setBarSearchHintEnabled(String enable) {
        mBarSearchHintEnabled = enable;
    }

    public void setBarMoreLeftText(String text) {
        mBarMoreLeftText = text;
        setupNavMoreLeftText();
    }

    /**
     * Writes the color straight to the view without rerunning setup, so it takes effect even while
     * the view is hidden.
     */
    public void setBarMoreLeftTextColor(int color) {
        mBarMoreLeftTextColor = color;
        tvNavMoreLeft.setTextColor(color);
    }

    public void setBarMoreRightText(String text) {
        mBarMoreRightText = text;
        setupNavMoreRightText();
    }

    public void setBarMoreRightTextColor(int color) {
        mBarMoreRightTextColor = color;
        tvNavMoreRight.setTextColor(color);
    }

    public void setBarMoreRightIcon(int res) {
        mBarMoreRightIcon = res;
        setupNavMoreRightIcon();
    }


    public void setBarMoreMiddleIcon(int res) {
        mBarMoreMiddleIcon = res;
        setupNavMoreMiddleIcon();
    }

    /**
     * Only the title is affected: enabling search hides it and skips its text, color and size
     * updates.
     */
    public void setBarSearchEnabled(boolean enabled) {
        mBarSearchEnabled = enabled;
        setupNavTitle();
    }

    public void setBarMoreRightTextEnabled(boolean enabled) {
        mBarMoreRightTextEnabled = enabled;
        setupNavMoreRightText();
    }

    public void setBarMoreRightIconEnabled(boolean enabled) {
        mBarMoreRightIconEnabled = enabled;
        setupNavMoreRightIcon();
    }

    public void setBarMoreMiddleIconEnabled(boolean enabled) {
        mBarMoreMiddleIconEnabled = enabled;
        setupNavMoreMiddleIcon();
    }

    public void setBarMoreLeftTextEnabled(boolean enabled) {
        mBarMoreLeftTextEnabled = enabled;
        setupNavMoreLeftText();
    }

    public void setBarMoreLeftIconEnabled(boolean enabled) {
        mBarMoreLeftIconEnabled = enabled;
        setupNavMoreLeftIcon();
    }

    public void setBarBackgroundColor(int color) {
        mBarBackgroundColor = color;
        setupTopNavNar();
    }

    /**
     * Passing NON_ICON_RES switches the root back to mBarBackgroundColor.
     */
    public void setBarBackground(int res) {
        mBarBackground = res;
        setupTopNavNar();
    }

    public void setBarBackTextColor(int color) {
        mBarBackTextColor = color;
        setupNavBack();
    }

    /**
     * Despite the parameter name, this must be a color-state-list resource id; a raw color int
     * makes getColorStateList throw Resources.NotFoundException in setupNavTitle.
     */
    public void setBarTitleTextColor(int color) {
        mBarTitleTextColor = color;
        setupNavTitle();
    }

    public void setBarTitleDescTextColor(int color){
        mBarTitleDescTextColor = color;
        setupNavTitleDesc();
    }

    public void setBarMoreLeftIcon(int res) {
        mBarMoreLeftIcon = res;
        setupNavMoreLeftIcon();
    }

    /**
     * Size in pixels; the whole left text setup runs again, including its drawable choice.
     */
    public void setBarMoreLeftTextSize(float size) {
        mBarMoreLeftTextSize = size;
        setupNavMoreLeftText();
    }

    public void setBarTitleTextSize(float size) {
        mBarTitleTextSize = size;
        setupNavTitle();
    }

    public void setBarMoreRightTextSize(float size) {
        mBarMoreRightTextSize = size;
        setupNavMoreRightText();
    }

    public void setBarMoreLeftDrawablePadding(int padding) {
        mBarMoreLeftDrawablePadding = padding;
        setupNavMoreLeftText();
    }

    public void setBarMoreRightDrawablePadding(int padding) {
        mBarMoreRightDrawablePadding = padding;
        setupNavMoreRightText();
    }

    /**
     * Inverted flag: true hides the back icon and false shows mBarBackIcon.
     */
    public void setBarBackIconEnabled(boolean enabled) {
        mBarBackIconEnabled = enabled;
        setupNavBack();
    }

    public void setBarBackIcon(int resId) {
        mBarBackIcon = resId;
        setupNavBack();
    }

    /**
     * Resource id of the title's left drawable; setting the right icon as well replaces it, as
     * described in setupNavTitle.
     */
    public void setBarTitleLeftIcon(int resId){
        mBarTitleLeftIcon = resId;
        setupNavTitle();
    }

    public void setBarTitleRightIcon(int resId){
        mBarTitleRightIcon = resId;
        setupNavTitle();
    }

    public void setBarTitleDescEnabled(boolean enabled){
        mBarTitleDescEnabled = enabled;
        setupNavTitleDesc();
    }

    public void setBarTitleDescText(String text){
        mBarTitleDescText = text;
        setupNavTitleDesc();
    }

    /**
     * Changes only the enabled state of the right text; its visibility stays tied to
     * mBarMoreRightTextEnabled.
     */
    public void setRightMoreTextEnabled(boolean enabled){
        tvNavMoreRight.setEnabled(enabled);
    }

    /**
     * When true, the spacer reserves room equal to the status bar height. The minimum height is
     * recomputed on every call, whether or not the spacer is visible.
     */
    public void setFullScreenEnabled(boolean fullScreenEnabled){
        if(mSpace != null){
            mSpace.setVisibility(fullScreenEnabled ? View.VISIBLE : View.GONE);
            mSpace.setMinimumHeight(getStatusHeight(getContext()));
        }
    }

    /**
     * Height is in pixels and is applied to the inner root, not to this view; the root already has
     * layout params once it is inflated under this view.
     */
    public void setNavBarHeight(int height){
        final ViewGroup.LayoutParams lp = topNavRoot.getLayoutParams();
        lp.height = height;
        topNavRoot.setLayoutParams(lp);
    }

    /**
     * Looks up the platform dimension by name. getIdentifier returns 0 when it is not found, which
     * leaves the result at 0 and makes the spacer collapse.
     */
    public int getStatusHeight(Context context){

        int statusHeight = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            statusHeight = context.getResources().getDimensionPixelSize(resourceId);

        }

        return statusHeight;

    }

    /**
     * The getters expose the live child views. Edits made through them can be overwritten the next
     * time a setter reruns the matching setup method.
     */
    public TextView getBarBackView() {
        return tvNavBack;
    }

    public TextView getBarCancelView(){
        return tvNavCancel;
    }

    public TextView getBarTitleView() {
        return tvNavTitle;
    }

    public ImageView getBarMoreRightView() {
        return ivNavMoreRight;
    }

    public ImageView getBarMoreLeftView() {
        return ivNavMoreLeft;
    }

    public ImageView getBarMoreMiddleView() {
        return ivNavMoreMiddle;
    }

    public TextView getBarMoreLeftTextView() {
        return tvNavMoreLeft;
    }

    public TextView getBarMoreRightTextView() {
        return tvNavMoreRight;
    }


    /**
     * Forces fontScale to 1.0 and applies it with updateConfiguration before returning. Every sp
     * size and resource resolved through this view therefore ignores the user's font-size setting;
     * this runs on each call, including from every setup method.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Reports the inner root's background because setupTopNavNar paints the root, not this view;
     * it falls back to super before topNavRoot has been assigned.
     */
    @Override
    public Drawable getBackground() {
        if (topNavRoot != null) return topNavRoot.getBackground();
        return super.getBackground();
    }

    /**
     * Passing null turns off all click dispatch.
     */
    public void setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.mOnNavigationListener = onNavigationListener;
    }


}
