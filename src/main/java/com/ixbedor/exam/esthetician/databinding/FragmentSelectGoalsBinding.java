/*
 * Gives typed view access for fragment__select_goals: an AppCompatButton and a RecyclerView under
 * a LinearLayout root. inflate turns the layout into views, and bind finds both IDs, returning the
 * binding or throwing with the first missing ID.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentSelectGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type must match the layout's widget, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final RecyclerView list;

  private FragmentSelectGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton action, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.action = action;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView, so the return value
    // stays the inflated root.
    View root = inflater.inflate(R.layout.fragment__select_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGoalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If action is absent, id stays R.id.action and list is never looked up.
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast to LinearLayout relies on the layout's root element being one.
      return new FragmentSelectGoalsBinding((LinearLayout) rootView, action, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
