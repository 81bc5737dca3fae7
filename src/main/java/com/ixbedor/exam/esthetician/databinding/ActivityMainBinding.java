/*
 * Binds the activity__main layout, whose root is a FrameLayout, finds its navigation
 * FragmentContainerView, and exposes both through final fields after inflate or bind.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navigation;

  @NonNull
  public final FrameLayout root;

  private ActivityMainBinding(@NonNull final FrameLayout rootView,
      @NonNull final FragmentContainerView navigation, @NonNull final FrameLayout root) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout as the public root field, because bind passes the root view for
    // both.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater take layout parameters from
    // parent without adding the view. addView then attaches it only when asked, and a true flag
    // with a null parent throws.
    final View root = inflater.inflate(R.layout.activity__main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    int id;
    // Leaving this block by break means the view whose id was last assigned was not found, and the
    // code after the block turns that into an exception naming the id's resource.
    missingId: {
      id = R.id.navigation;
      FragmentContainerView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      FrameLayout root = (FrameLayout) rootView;
      return new ActivityMainBinding(root, navigation, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
