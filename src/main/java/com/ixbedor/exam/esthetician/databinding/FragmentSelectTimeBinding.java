/*
 * Binds the select-time layout's views for a fragment. Both inflate overloads build the view tree
 * from R.layout.fragment__select_time and pass it to bind. bind looks up one AppCompatButton and
 * four ImageButtonView children by id and stores them in final fields. The views are looked up in
 * the order they are declared, and the first missing one ends the search. getRoot returns the root
 * cast to LinearLayout, so the layout's root must be a LinearLayout.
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
import com.ixbedor.exam.esthetician.core.view.ImageButtonView;

public final class FragmentSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final ImageButtonView action1;

  @NonNull
  public final ImageButtonView action2;

  @NonNull
  public final ImageButtonView action3;

  @NonNull
  public final ImageButtonView action4;

  private FragmentSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton action,
      @NonNull ImageButtonView action1, @NonNull ImageButtonView action2,
      @NonNull ImageButtonView action3, @NonNull ImageButtonView action4) {
    this.rootView = rootView;
    this.action = action;
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.action4 = action4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout params against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit it. Attaching is done
    // separately by addView, so attachToParent false is always given to the inflater.
    View root = inflater.inflate(R.layout.fragment__select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labelled block at the first missing view, and id still holds that view's
    // id. For example, if action3 is absent, action, action1 and action2 are found, id is
    // R.id.action3, and its resource name goes into the exception thrown after the block.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action1;
      ImageButtonView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      ImageButtonView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.action3;
      ImageButtonView action3 = ViewBindings.findChildViewById(rootView, id);
      if (action3 == null) {
        break missingId;
      }

      id = R.id.action4;
      ImageButtonView action4 = ViewBindings.findChildViewById(rootView, id);
      if (action4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSelectTimeBinding((LinearLayout) rootView, action, action1, action2,
          action3, action4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
