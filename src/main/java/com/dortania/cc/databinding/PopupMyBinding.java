/*
 * Wraps the popup_my layout: a FrameLayout root whose tv_desc child is the root of a nested layout
 * bound with FragmentWidgetButtonBinding. inflate creates the tree, attaches it to parent only on
 * request, and calls bind. bind throws a NullPointerException naming tv_desc if that child is
 * missing.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;

public final class PopupMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentWidgetButtonBinding tvDesc;

  private PopupMyBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentWidgetButtonBinding tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      View tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's own bind, so the field exposes that
      // binding rather than a plain View.
      FragmentWidgetButtonBinding binding_tvDesc = FragmentWidgetButtonBinding.bind(tvDesc);

      // The cast assumes the root is a FrameLayout.
      return new PopupMyBinding((FrameLayout) rootView, binding_tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
