/*
 * Wraps the top navigation bar layout so callers reach its more-actions container, three icon
 * views, spacer, back, close, two more-action texts, title and subtitle through typed fields. Both
 * inflate overloads end in bind, which looks up eleven children in a fixed order, takes the root
 * itself as topNavRoot, and returns a holder, or throws naming the first id it could not find. The
 * private constructor is reached only from bind after all lookups succeed, so every field of a
 * returned holder is non-null.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;

public final class LayoutTopNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivNavMoreLeft;

  @NonNull
  public final ImageView ivNavMoreMiddle;

  @NonNull
  public final ImageView ivNavMoreRight;

  @NonNull
  public final Space space;

  /**
   * Holds the same object as rootView, so getRoot() and topNavRoot are interchangeable; it comes
   * from casting the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout topNavRoot;

  @NonNull
  public final TextView tvNavBack;

  @NonNull
  public final TextView tvNavClose;

  @NonNull
  public final TextView tvNavMoreLeft;

  @NonNull
  public final TextView tvNavMoreRight;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvNavTitleDesc;

  private LayoutTopNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivNavMoreLeft,
      @NonNull ImageView ivNavMoreMiddle, @NonNull ImageView ivNavMoreRight,
      @NonNull Space space, @NonNull ConstraintLayout topNavRoot, @NonNull TextView tvNavBack,
      @NonNull TextView tvNavClose, @NonNull TextView tvNavMoreLeft,
      @NonNull TextView tvNavMoreRight, @NonNull TextView tvNavTitle,
      @NonNull TextView tvNavTitleDesc) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivNavMoreLeft = ivNavMoreLeft;
    this.ivNavMoreMiddle = ivNavMoreMiddle;
    this.ivNavMoreRight = ivNavMoreRight;
    this.space = space;
    this.topNavRoot = topNavRoot;
    this.tvNavBack = tvNavBack;
    this.tvNavClose = tvNavClose;
    this.tvNavMoreLeft = tvNavMoreLeft;
    this.tvNavMoreRight = tvNavMoreRight;
    this.tvNavTitle = tvNavTitle;
    this.tvNavTitleDesc = tvNavTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached keeps the parent's layout params; the addView below
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNavigationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id in this sequence is the one
      // reported, and views after it are not searched.
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_nav_more_left;
      ImageView ivNavMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMoreLeft == null) {
        break missingId;
      }

      id = R.id.iv_nav_more_middle;
      ImageView ivNavMoreMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMoreMiddle == null) {
        break missingId;
      }

      id = R.id.iv_nav_more_right;
      ImageView ivNavMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMoreRight == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root itself serves as topNavRoot, so no id is set or checked here; a break from any
      // later lookup still carries that lookup's id, not the root's.
      ConstraintLayout topNavRoot = (ConstraintLayout) rootView;

      id = R.id.tv_nav_back;
      TextView tvNavBack = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBack == null) {
        break missingId;
      }

      id = R.id.tv_nav_close;
      TextView tvNavClose = ViewBindings.findChildViewById(rootView, id);
      if (tvNavClose == null) {
        break missingId;
      }

      id = R.id.tv_nav_more_left;
      TextView tvNavMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMoreLeft == null) {
        break missingId;
      }

      id = R.id.tv_nav_more_right;
      TextView tvNavMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMoreRight == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_nav_title_desc;
      TextView tvNavTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitleDesc == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once through topNavRoot; a root that
      // is not a ConstraintLayout has already failed the cast above.
      return new LayoutTopNavigationBinding((ConstraintLayout) rootView, clMore, ivNavMoreLeft,
          ivNavMoreMiddle, ivNavMoreRight, space, topNavRoot, tvNavBack, tvNavClose, tvNavMoreLeft,
          tvNavMoreRight, tvNavTitle, tvNavTitleDesc);
    }
    // Reached only through a break; getResourceName turns the int in id into a package:type/entry
    // name for the message, for example one ending in id/tv_nav_close when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
