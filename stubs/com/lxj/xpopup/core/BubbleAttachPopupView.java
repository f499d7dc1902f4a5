// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the bubble popup with its
// arrow on top (see BubbleFrame).
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends BubbleFrame {
    public BubbleAttachPopupView(Context context) {
        super(context, false);
    }
}
