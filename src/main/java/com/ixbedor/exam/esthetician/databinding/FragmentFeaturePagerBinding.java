/*
 * Wraps the fragment__feature_pager layout: a ProgressActionButton, a ViewPager2 and a TabLayout
 * under a LinearLayout root. Both inflate overloads end in bind, which finds the three views and
 * builds the binding only if all of them exist. Otherwise it throws with the resource name of the
 * missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.ProgressActionButton;

public final class FragmentFeaturePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressActionButton action;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentFeaturePagerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressActionButton action, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.action = action;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container during inflation; the
    // defaults of whatever view it is added to later apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment__feature_pager, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturePagerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it pointing at the view that
    // failed.
    missingId: {
      id = R.id.action;
      ProgressActionButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which matches the @NonNull fields.
      return new FragmentFeaturePagerBinding((LinearLayout) rootView, action, pager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
