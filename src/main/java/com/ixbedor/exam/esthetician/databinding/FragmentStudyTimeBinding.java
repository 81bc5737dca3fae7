/*
 * Binds the study-time layout: an AppCompatButton plus five StudyImageButton children, each found
 * by id under the root and held in a final field. Both inflate overloads inflate
 * R.layout.fragment__study_time and go through bind, so every binding is built the same way. bind
 * checks the views in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException whose message carries that view's resource name, so no half-filled binding
 * is ever returned.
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
import com.ixbedor.exam.esthetician.core.view.StudyImageButton;

public final class FragmentStudyTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final StudyImageButton actionAfterWork;

  @NonNull
  public final StudyImageButton actionAtNoon;

  @NonNull
  public final StudyImageButton actionBedtime;

  @NonNull
  public final StudyImageButton actionEarlyMorning;

  @NonNull
  public final StudyImageButton actionNoPreference;

  private FragmentStudyTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton action,
      @NonNull StudyImageButton actionAfterWork, @NonNull StudyImageButton actionAtNoon,
      @NonNull StudyImageButton actionBedtime, @NonNull StudyImageButton actionEarlyMorning,
      @NonNull StudyImageButton actionNoPreference) {
    this.rootView = rootView;
    this.action = action;
    this.actionAfterWork = actionAfterWork;
    this.actionAtNoon = actionAtNoon;
    this.actionBedtime = actionBedtime;
    this.actionEarlyMorning = actionEarlyMorning;
    this.actionNoPreference = actionNoPreference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the XML layout params of the root are not resolved and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. parent only supplies layout params, and
    // addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.fragment__study_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view being sought. For example, if
    // actionBedtime is missing, action, actionAfterWork and actionAtNoon have been found, id is
    // R.id.actionBedtime, and that name is reported below.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionAfterWork;
      StudyImageButton actionAfterWork = ViewBindings.findChildViewById(rootView, id);
      if (actionAfterWork == null) {
        break missingId;
      }

      id = R.id.actionAtNoon;
      StudyImageButton actionAtNoon = ViewBindings.findChildViewById(rootView, id);
      if (actionAtNoon == null) {
        break missingId;
      }

      id = R.id.actionBedtime;
      StudyImageButton actionBedtime = ViewBindings.findChildViewById(rootView, id);
      if (actionBedtime == null) {
        break missingId;
      }

      id = R.id.actionEarlyMorning;
      StudyImageButton actionEarlyMorning = ViewBindings.findChildViewById(rootView, id);
      if (actionEarlyMorning == null) {
        break missingId;
      }

      // The layout's id is action_no_preference while the field is actionNoPreference, so renaming
      // either side must keep this lookup matching the layout.
      id = R.id.action_no_preference;
      StudyImageButton actionNoPreference = ViewBindings.findChildViewById(rootView, id);
      if (actionNoPreference == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentStudyTimeBinding((LinearLayout) rootView, action, actionAfterWork,
          actionAtNoon, actionBedtime, actionEarlyMorning, actionNoPreference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
