/*
 * Holds typed references to the views of the fragment__assessment_exam_date layout. inflate
 * creates the view tree and hands it to bind, which finds a button and two text views by ID and
 * throws at once if any of them is absent. The fields are final and can be set only through bind,
 * so a built instance always holds every view.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentAssessmentExamDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final AppCompatTextView actionMissing;

  @NonNull
  public final AppCompatTextView dateTimeTV;

  /**
   * Private, so the only way in is bind, which has already checked each view for null.
   */
  private FragmentAssessmentExamDateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton action, @NonNull AppCompatTextView actionMissing,
      @NonNull AppCompatTextView dateTimeTV) {
    this.rootView = rootView;
    this.action = action;
    this.actionMissing = actionMissing;
    this.dateTimeTV = dateTimeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentExamDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentExamDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given. The root still gets its
    // layout params from parent, but the call returns the layout root itself, and addView attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment__assessment_exam_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentExamDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view.
    // For example, without actionMissing the message reports that resource name, and dateTimeTV is
    // never looked up.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionMissing;
      AppCompatTextView actionMissing = ViewBindings.findChildViewById(rootView, id);
      if (actionMissing == null) {
        break missingId;
      }

      id = R.id.dateTimeTV;
      AppCompatTextView dateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTV == null) {
        break missingId;
      }

      return new FragmentAssessmentExamDateBinding((LinearLayout) rootView, action, actionMissing,
          dateTimeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
