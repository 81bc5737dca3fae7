/*
 * Binds fragment__select_improve, a LinearLayout root with a ProgressActionButton and a
 * RecyclerView. Both inflate overloads pass the new root to bind, which checks action and then
 * list and builds the binding only when both are present.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.ProgressActionButton;

public final class FragmentSelectImproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressActionButton action;

  @NonNull
  public final RecyclerView list;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private FragmentSelectImproveBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressActionButton action, @NonNull RecyclerView list) {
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
  public static FragmentSelectImproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is neither attached nor given LayoutParams by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the return value the layout root, even
    // when attaching.
    View root = inflater.inflate(R.layout.fragment__select_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectImproveBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the exception, with id naming the missing view.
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

      return new FragmentSelectImproveBinding((LinearLayout) rootView, action, list);
    }
    // For example, a missing list gives a message with list's full resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
