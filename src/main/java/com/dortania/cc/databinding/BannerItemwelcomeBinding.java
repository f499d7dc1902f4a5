/*
 * Wraps an inflated banner_itemwelcome layout with a ConstraintLayout root and keeps a direct
 * reference to its banner_welcome_img ImageView. Both inflate overloads end in bind, and bind can
 * also be called on a root view that was inflated elsewhere.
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

public final class BannerItemwelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerWelcomeImg;

  private BannerItemwelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerWelcomeImg) {
    this.rootView = rootView;
    this.bannerWelcomeImg = bannerWelcomeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemwelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemwelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, then adds the view by hand
    // when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.banner_itemwelcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemwelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block to the code after it, where id still names the view
    // that was not found so its resource name can go into the exception.
    missingId: {
      id = R.id.banner_welcome_img;
      ImageView bannerWelcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerWelcomeImg == null) {
        break missingId;
      }

      return new BannerItemwelcomeBinding((ConstraintLayout) rootView, bannerWelcomeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
