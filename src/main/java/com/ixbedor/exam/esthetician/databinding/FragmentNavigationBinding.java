/*
 * Binds fragment__navigation, whose only required child is the splashStatus text view. inflate
 * builds the layout and calls bind. bind returns the binding, or throws a NullPointerException
 * that names the ID when that view is absent.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null afterwards, since bind rejects a missing view.
   */
  @NonNull
  public final AppCompatTextView splashStatus;

  private FragmentNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView splashStatus) {
    this.rootView = rootView;
    this.splashStatus = splashStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the value returned is always the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment__navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splashStatus;
      AppCompatTextView splashStatus = ViewBindings.findChildViewById(rootView, id);
      if (splashStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type in the layout throws a
      // ClassCastException here.
      return new FragmentNavigationBinding((LinearLayout) rootView, splashStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
