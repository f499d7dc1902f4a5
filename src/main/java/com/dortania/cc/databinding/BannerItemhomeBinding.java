/*
 * Wraps an inflated banner_itemhome layout, whose root is a ConstraintLayout, and holds a direct
 * reference to its bannerhome_img ImageView. Callers either use an inflate overload, both of which
 * end in bind, or pass an already inflated root straight to bind. bind resolves the child once, so
 * later code reads the field instead of repeating lookups.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;

public final class BannerItemhomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerhomeImg;

  private BannerItemhomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerhomeImg) {
    this.rootView = rootView;
    this.bannerhomeImg = bannerhomeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters, and attaching is
    // done by hand below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.banner_itemhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemhomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets a failed lookup skip the constructor and reach the error path,
      // where id still holds the missing view's id for the exception message.
      id = R.id.bannerhome_img;
      ImageView bannerhomeImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerhomeImg == null) {
        break missingId;
      }

      return new BannerItemhomeBinding((ConstraintLayout) rootView, bannerhomeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
