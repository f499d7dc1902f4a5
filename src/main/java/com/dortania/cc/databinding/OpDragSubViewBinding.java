/*
 * Wraps the op_drag_sub_view layout: a RelativeLayout root with two LinearLayout children found by
 * ID. inflate builds the tree, adds it to parent only when asked, then passes it to bind. bind
 * resolves add_your_view_here before change_bg and returns a binding only when both exist.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;

public final class OpDragSubViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addYourViewHere;

  @NonNull
  public final LinearLayout changeBg;

  private OpDragSubViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addYourViewHere, @NonNull LinearLayout changeBg) {
    this.rootView = rootView;
    this.addYourViewHere = addYourViewHere;
    this.changeBg = changeBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpDragSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpDragSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.op_drag_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpDragSubViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, with id still holding
    // the ID being sought; if add_your_view_here is found but change_bg is not, id is
    // R.id.change_bg when the message is built.
    missingId: {
      id = R.id.add_your_view_here;
      LinearLayout addYourViewHere = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addYourViewHere == null) {
        break missingId;
      }

      id = R.id.change_bg;
      LinearLayout changeBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new OpDragSubViewBinding((RelativeLayout) rootView, addYourViewHere, changeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
