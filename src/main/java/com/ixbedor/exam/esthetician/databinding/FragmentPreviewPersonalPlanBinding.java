/*
 * Binds fragment__preview_personal_plan, a LinearLayout with a ProgressBar and two text views, one
 * for the percent and one for the title. inflate creates the views and passes the root to bind.
 * bind finds progress, progressPercent and progressTitle in that order and throws on the first one
 * that is absent. A binding exists only when all three were found.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentPreviewPersonalPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView progressPercent;

  @NonNull
  public final AppCompatTextView progressTitle;

  private FragmentPreviewPersonalPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView progressPercent,
      @NonNull AppCompatTextView progressTitle) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressPercent = progressPercent;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPersonalPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPersonalPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated from it, while false keeps the
    // return value the layout root; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment__preview_personal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPersonalPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      // The local's declared type must match the widget in the layout; a different widget under
      // this ID fails here with a ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressPercent;
      AppCompatTextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      AppCompatTextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      return new FragmentPreviewPersonalPlanBinding((LinearLayout) rootView, progress,
          progressPercent, progressTitle);
    }
    // id holds whichever lookup broke out; for example, it is R.id.progressPercent when the
    // percent view is missing, even if progressTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
