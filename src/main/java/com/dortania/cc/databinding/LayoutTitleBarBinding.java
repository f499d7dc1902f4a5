/*
 * Wraps the title bar layout so callers reach its two generic buttons, export and import buttons,
 * device status icon and name text through typed fields. Both inflate overloads end in bind, which
 * looks the six children up in a fixed order and returns a holder for the root and all of them, or
 * throws naming the first id it could not find. The private constructor is called only from bind
 * after every lookup succeeded, so a returned holder has no null child.
 */
package com.dortania.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortania.cc.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btn1;

  @NonNull
  public final AppCompatImageView btn2;

  @NonNull
  public final AppCompatImageView btnExport;

  @NonNull
  public final AppCompatImageView btnImport;

  @NonNull
  public final AppCompatImageView deviceStatus;

  @NonNull
  public final AppCompatTextView name;

  private LayoutTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btn1,
      @NonNull AppCompatImageView btn2, @NonNull AppCompatImageView btnExport,
      @NonNull AppCompatImageView btnImport, @NonNull AppCompatImageView deviceStatus,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnExport = btnExport;
    this.btnImport = btnImport;
    this.deviceStatus = deviceStatus;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached keeps the parent's layout params; addView below runs
    // only on request and then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup sets id first so a break reports the view that failed; for example, with
      // btn_export absent the block stops at the third check, the message names btn_export, and
      // btn_import, device_status and name are never looked up.
      id = R.id.btn1;
      AppCompatImageView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      AppCompatImageView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_export;
      AppCompatImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_import;
      AppCompatImageView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.device_status;
      AppCompatImageView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws a ClassCastException.
      return new LayoutTitleBarBinding((ConstraintLayout) rootView, btn1, btn2, btnExport,
          btnImport, deviceStatus, name);
    }
    // getResourceName turns the int in id into a package:type/entry name, such as one ending in
    // id/btn_export, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
