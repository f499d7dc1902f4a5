/*
 * Binds the drag_sub_view layout through plain view binding: a RelativeLayout root holding two
 * LinearLayout containers and four ImageViews. inflate produces the view tree, and bind looks up
 * each required child by id. The object is built only when all six children are found; otherwise
 * bind throws with the name of the missing resource. Unlike the data binding classes in this
 * package, it keeps no dirty state and offers no rebinding.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;

public final class DragSubViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addYourViewHere;

  @NonNull
  public final LinearLayout changeBg;

  @NonNull
  public final ImageView spotB;

  @NonNull
  public final ImageView spotL;

  @NonNull
  public final ImageView spotR;

  @NonNull
  public final ImageView spotT;

  private DragSubViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addYourViewHere, @NonNull LinearLayout changeBg,
      @NonNull ImageView spotB, @NonNull ImageView spotL, @NonNull ImageView spotR,
      @NonNull ImageView spotT) {
    this.rootView = rootView;
    this.addYourViewHere = addYourViewHere;
    this.changeBg = changeBg;
    this.spotB = spotB;
    this.spotL = spotL;
    this.spotR = spotR;
    this.spotT = spotT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters, with attach fixed to
    // false, and the root is then added by hand. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.drag_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragSubViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails the message after the block names
    // that view. For example, if spotL is absent, id is R.id.spotL when the block exits, and the
    // earlier successful spotB lookup does not affect the message.
    int id;
    missingId: {
      id = R.id.add_your_view_here;
      LinearLayout addYourViewHere = ViewBindings.findChildViewById(rootView, id);
      if (addYourViewHere == null) {
        break missingId;
      }

      id = R.id.change_bg;
      LinearLayout changeBg = ViewBindings.findChildViewById(rootView, id);
      if (changeBg == null) {
        break missingId;
      }

      id = R.id.spotB;
      ImageView spotB = ViewBindings.findChildViewById(rootView, id);
      if (spotB == null) {
        break missingId;
      }

      id = R.id.spotL;
      ImageView spotL = ViewBindings.findChildViewById(rootView, id);
      if (spotL == null) {
        break missingId;
      }

      id = R.id.spotR;
      ImageView spotR = ViewBindings.findChildViewById(rootView, id);
      if (spotR == null) {
        break missingId;
      }

      id = R.id.spotT;
      ImageView spotT = ViewBindings.findChildViewById(rootView, id);
      if (spotT == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DragSubViewBinding((RelativeLayout) rootView, addYourViewHere, changeBg, spotB,
          spotL, spotR, spotT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
