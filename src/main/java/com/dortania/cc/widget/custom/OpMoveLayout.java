/*
 * Wraps a given view in an inflated frame and places that frame by left/top margins and a fixed
 * width and height. addSelfView clamps the requested bounds to the given minimums, sets the layout
 * params, inflates the frame from getSubViewLayout and puts the view into its add_your_view_here
 * container. It also copies the view's info and type tags onto the frame. setPosition moves or
 * resizes the frame later, and setIntercept controls touch handling in onInterceptTouchEvent.
 */
package com.dortania.cc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortania.cc.R;

public class OpMoveLayout extends RelativeLayout {
    private Context mContext;
    private View mSelfView;
    /**
     * Caller-assigned id, 0 until setIdentity is called; nothing here reads it.
     */
    private int identity = 0;
    protected int touchAreaLength = 40;
    protected int minHeight = 120;//最小高
    protected int minWidth = 180;//最小宽
    protected boolean intercept;

    public OpMoveLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public OpMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public OpMoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public View getmSelfView() {
        return mSelfView;
    }

    /**
     * Replaces the whole layout params, so none of the minimum sizes are applied here.
     */
    public void setPosition(int x, int y,int width,int height) {
        LayoutParams Rlp = new LayoutParams(width, height);
        Rlp.setMargins(x, y, 0, 0);
        setLayoutParams(Rlp);
    }

    public void addSelfView(View view, int left, int top, int right, int bottom,
                            boolean isFixedSize, boolean whitebg, int minwidth, int minheight) {
        mSelfView = view;
        setClickable(true);
        setMinHeight(minheight);
        setMinWidth(minwidth);
        // The sizes are clamped with the minwidth/minheight arguments, not the floored fields:
        // with minwidth 100, the minWidth field becomes 120 but a requested width of 40 only grows
        // to 100.
        int tempWidth = right - left;
        int tempHeight = bottom - top;
        if (tempWidth < minwidth)
            tempWidth = minwidth;
        if (tempHeight < minheight)
            tempHeight = minheight;
        LayoutParams Rlp = new LayoutParams(tempWidth, tempHeight);
        Rlp.setMargins(left, top, 0, 0);
        this.setLayoutParams(Rlp);
        // Inflated with no root, so the frame is added below with this layout's default params.
        View dragSubView = LayoutInflater.from(mContext).inflate(getSubViewLayout(), null);
        LinearLayout addYourViewHere = dragSubView.findViewById(R.id.add_your_view_here);
        LinearLayout.LayoutParams lv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addYourViewHere.addView(view, lv);


        // Lets code that only holds the frame read the wrapped view's info and type tags.
        setTag(R.id.tag_view_info, view.getTag(R.id.tag_view_info));
        setTag(R.id.tag_view_type, view.getTag(R.id.tag_view_type));
        this.addView(dragSubView);
    }

    /** The layout wrapped around the view; MoveLayout has its own, with the resize handles. */
    protected int getSubViewLayout() {
        return R.layout.op_drag_sub_view;
    }

    /**
     * An intercepting frame keeps a gesture that starts in it: this one, which never moves, leaves
     * it to the wrapped view and keeps the ancestors from taking it (a slider's drag).
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sent only on ACTION_DOWN, which is enough for the whole gesture. Returning super's
        // result keeps this frame from taking the events itself.
        if (intercept && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setMinHeight(int height) {
        minHeight = height;
        // With the default touchAreaLength of 40, any height below 80 becomes 80.
        if (height < touchAreaLength * 2) {
            this.minHeight = touchAreaLength * 2;
        }
    }

    public void setMinWidth(int width) {
        minWidth = width;
        // Widths are floored at three touch areas, 120 by default.
        if (width < touchAreaLength * 3) {
            this.minWidth = touchAreaLength * 3;
        }
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
