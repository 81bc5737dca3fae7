/*
 * Gives the select courses screen typed references to a ProgressActionButton, a RecyclerView and a
 * ProgressBar inside a LinearLayout root. inflate builds fragment__select_courses and passes it to
 * bind. bind finds the three IDs one after another and builds the binding only when none of them
 * is missing.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.ProgressActionButton;

public final class FragmentSelectCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressActionButton action;

  /**
   * The RecyclerView is returned as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  private FragmentSelectCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressActionButton action, @NonNull RecyclerView list,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.action = action;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, nothing is attached, and the root carries no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment__select_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCoursesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order inside a labeled block; the first null breaks out with id naming
    // that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.action;
      ProgressActionButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentSelectCoursesBinding((LinearLayout) rootView, action, list, progress);
    }
    // getResourceName turns the stored id into its full name, and it throws
    // Resources.NotFoundException itself if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
