/*
 * Holds direct references to the views of the fragment__quest_parent layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes the root to bind; bind can also be
 * called on an existing root. bind looks up eight child views by id in a fixed order and passes
 * them with the cast root to the private constructor, so a binding exists only when all eight are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.ProgressActionButton;

public final class FragmentQuestParentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound by its own class, so the layout must use that class for this id or the lookup fails with
   * a ClassCastException.
   */
  @NonNull
  public final ProgressActionButton actionButton;

  @NonNull
  public final AppCompatImageView actionQuestClose;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar questProgress;

  @NonNull
  public final ConstraintLayout questionWrapper;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentQuestParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressActionButton actionButton, @NonNull AppCompatImageView actionQuestClose,
      @NonNull ConstraintLayout header, @NonNull AppCompatTextView headerTitle,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progress, @NonNull ProgressBar questProgress,
      @NonNull ConstraintLayout questionWrapper) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionQuestClose = actionQuestClose;
    this.header = header;
    this.headerTitle = headerTitle;
    this.pager = pager;
    this.progress = progress;
    this.questProgress = questProgress;
    this.questionWrapper = questionWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done afterwards so a given parent still provides
    // layout params. With attachToParent true the parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment__quest_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a null result breaks out with id naming the view that was
    // not found. For example, if the first four views exist but pager does not, id is R.id.pager
    // and progress, questProgress and questionWrapper are not searched.
    missingId: {
      id = R.id.actionButton;
      ProgressActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionQuestClose;
      AppCompatImageView actionQuestClose = ViewBindings.findChildViewById(rootView, id);
      if (actionQuestClose == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      // A lookup returns null only when no child carries the id; a child with the id but another
      // class throws ClassCastException at this assignment.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questProgress;
      ProgressBar questProgress = ViewBindings.findChildViewById(rootView, id);
      if (questProgress == null) {
        break missingId;
      }

      id = R.id.questionWrapper;
      ConstraintLayout questionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (questionWrapper == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentQuestParentBinding((ConstraintLayout) rootView, actionButton,
          actionQuestClose, header, headerTitle, pager, progress, questProgress, questionWrapper);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
