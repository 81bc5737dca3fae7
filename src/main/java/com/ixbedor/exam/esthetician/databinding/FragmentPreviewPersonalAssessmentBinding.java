/*
 * Gives typed access to fragment__preview_personal_assessment, a LinearLayout that holds one
 * required AppCompatButton. inflate creates the tree, and bind checks that the button exists
 * before it builds the binding.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentPreviewPersonalAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton action;

  /**
   * Private: instances come only from bind, after the button lookup has succeeded.
   */
  private FragmentPreviewPersonalAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPersonalAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from inflation and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPersonalAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment__preview_personal_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPersonalAssessmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single view the label still follows the same pattern: a missing action breaks out
    // with id already set to R.id.action.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new FragmentPreviewPersonalAssessmentBinding((LinearLayout) rootView, action);
    }
    // The message is built from the resource name; a missing action gives a message that ends in
    // that ID's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
