/*
 * Wraps the my_self_view layout in a view binding that keeps only its LinearLayout root and looks
 * up no child views. Both inflate overloads build the view tree and end in bind, which checks for
 * null and then casts.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortania.cc.R;

public final class MySelfViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MySelfViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.my_self_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySelfViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MySelfViewBinding((LinearLayout) rootView);
  }
}
