/*
 * Holds direct references to the views of the fragment__select_count_tests layout, whose root is a
 * ConstraintLayout with a button, an image and its wrapper, a seek bar, its value text and a
 * title. inflate inflates the layout and passes the root to bind, which can also be called on an
 * existing root. bind looks up six child views by id in a fixed order and only builds the binding
 * when all six exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentSelectCountTestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as plain View, so a child of any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View imageWrapper;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final AppCompatTextView seekbarValue;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private FragmentSelectCountTestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton action, @NonNull AppCompatImageView image,
      @NonNull View imageWrapper, @NonNull AppCompatSeekBar seekbar,
      @NonNull AppCompatTextView seekbarValue, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.image = image;
    this.imageWrapper = imageWrapper;
    this.seekbar = seekbar;
    this.seekbarValue = seekbarValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens afterwards so a given parent still provides
    // layout params. With attachToParent true the parent must be non-null, as addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment__select_count_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountTestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a null result breaks out with id naming that view. For
    // example, if action and image are found but imageWrapper is not, id is R.id.imageWrapper and
    // the seek bar, its value text and the title are never searched.
    missingId: {
      id = R.id.action;
      // A lookup returns null only when no child has the id; a child with the id but another class
      // throws ClassCastException at this assignment.
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageWrapper;
      View imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbarValue;
      AppCompatTextView seekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentSelectCountTestsBinding((ConstraintLayout) rootView, action, image,
          imageWrapper, seekbar, seekbarValue, title);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
