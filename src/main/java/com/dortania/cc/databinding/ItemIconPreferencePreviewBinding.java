/*
 * Wraps the icon preference preview layout so callers reach its color-circle view through a typed
 * field instead of a lookup on each use. Both inflate overloads end in bind, which finds the child
 * beneath the given root and either returns a holder for root and child or throws naming the
 * missing id.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;
import com.dortania.cc.app.weight.preference.MyColorCircleView;

public final class ItemIconPreferencePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyColorCircleView ivPreview;

  /**
   * Private, so every instance comes from bind after the child has been found and the root cast.
   */
  private ItemIconPreferencePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MyColorCircleView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconPreferencePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconPreferencePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; attaching happens next only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_icon_preference_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconPreferencePreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_preview;
      MyColorCircleView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemIconPreferencePreviewBinding((RelativeLayout) rootView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
