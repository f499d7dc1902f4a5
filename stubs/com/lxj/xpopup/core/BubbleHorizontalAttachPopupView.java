// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the bubble popup with its
// arrow on the left (see BubbleFrame).
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleHorizontalAttachPopupView extends BubbleFrame {
    public BubbleHorizontalAttachPopupView(Context context) {
        super(context, true);
    }
}
