/*
 * Gives the exam mode screen typed access to one ProgressActionButton and three ImageButtonView
 * children of a LinearLayout root. inflate builds the tree from fragment__exam_mode and passes it
 * to bind. bind checks the four IDs in the order action, actionExamStyle, actionFullSupport,
 * actionWithoutExpl and stops at the first one it cannot find.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.ImageButtonView;
import com.ixbedor.exam.esthetician.core.view.ProgressActionButton;

public final class FragmentExamModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public final fields are the binding's whole interface; callers read them directly once
   * bind has succeeded.
   */
  @NonNull
  public final ProgressActionButton action;

  @NonNull
  public final ImageButtonView actionExamStyle;

  @NonNull
  public final ImageButtonView actionFullSupport;

  @NonNull
  public final ImageButtonView actionWithoutExpl;

  private FragmentExamModeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressActionButton action, @NonNull ImageButtonView actionExamStyle,
      @NonNull ImageButtonView actionFullSupport, @NonNull ImageButtonView actionWithoutExpl) {
    this.rootView = rootView;
    this.action = action;
    this.actionExamStyle = actionExamStyle;
    this.actionFullSupport = actionFullSupport;
    this.actionWithoutExpl = actionWithoutExpl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching is done by hand
    // below, so the method can return the inflated root.
    View root = inflater.inflate(R.layout.fragment__exam_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamModeBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent view is reported: if actionExamStyle and actionWithoutExpl are both
    // missing, the exception names actionExamStyle, because the later lookups never run.
    missingId: {
      id = R.id.action;
      // ViewBindings.findChildViewById searches below rootView and returns null, rather than
      // throwing, when nothing matches.
      ProgressActionButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionExamStyle;
      ImageButtonView actionExamStyle = ViewBindings.findChildViewById(rootView, id);
      if (actionExamStyle == null) {
        break missingId;
      }

      id = R.id.actionFullSupport;
      ImageButtonView actionFullSupport = ViewBindings.findChildViewById(rootView, id);
      if (actionFullSupport == null) {
        break missingId;
      }

      id = R.id.actionWithoutExpl;
      ImageButtonView actionWithoutExpl = ViewBindings.findChildViewById(rootView, id);
      if (actionWithoutExpl == null) {
        break missingId;
      }

      return new FragmentExamModeBinding((LinearLayout) rootView, action, actionExamStyle,
          actionFullSupport, actionWithoutExpl);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
