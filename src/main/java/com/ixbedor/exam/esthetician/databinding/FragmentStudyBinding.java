/*
 * Holds typed references to the twelve views of the study layout. inflate creates
 * R.layout.fragment__study and passes its root to bind. bind finds each view in a fixed order and
 * either builds the binding or throws, naming the first view that is missing.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.BriefStatsView;

public final class FragmentStudyBinding implements ViewBinding {
  /**
   * The layout's root, private and returned by getRoot as a ConstraintLayout; it is the same view
   * that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionGetFreeTest;

  @NonNull
  public final AppCompatButton actionGetTest;

  @NonNull
  public final RelativeLayout actionSettings;

  @NonNull
  public final AppCompatButton actionUnlockPremium;

  @NonNull
  public final Barrier barrier;

  /**
   * BriefStatsView is a project view class; bind gets it only if the view with this id is of that
   * class, otherwise the assignment there throws ClassCastException.
   */
  @NonNull
  public final BriefStatsView briefStatsView;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so bind fails if it is missing, just as
   * it would for a visible child.
   */
  @NonNull
  public final Group freeQuestsContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView quizModes;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatImageView settings;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind after all twelve lookups succeeded; it only stores
   * the references.
   */
  private FragmentStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionGetFreeTest, @NonNull AppCompatButton actionGetTest,
      @NonNull RelativeLayout actionSettings, @NonNull AppCompatButton actionUnlockPremium,
      @NonNull Barrier barrier, @NonNull BriefStatsView briefStatsView,
      @NonNull Group freeQuestsContainer, @NonNull RecyclerView list,
      @NonNull AppCompatTextView quizModes, @NonNull NestedScrollView scroll,
      @NonNull AppCompatImageView settings, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionGetFreeTest = actionGetFreeTest;
    this.actionGetTest = actionGetTest;
    this.actionSettings = actionSettings;
    this.actionUnlockPremium = actionUnlockPremium;
    this.barrier = barrier;
    this.briefStatsView = briefStatsView;
    this.freeQuestsContainer = freeQuestsContainer;
    this.list = list;
    this.quizModes = quizModes;
    this.scroll = scroll;
    this.settings = settings;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not built from a container, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given to LayoutInflater as false, so the view is never attached
    // during inflation. When attachToParent is true, parent must be non-null because addView is
    // then called on it, and the view stays added even if bind throws.
    View root = inflater.inflate(R.layout.fragment__study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only after every lookup succeeds, so a
   * missing view is reported before a wrong root type is.
   */
  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionGetFreeTest;
      // Looks among rootView's descendants and returns null if none has this id; the result is
      // cast to the variable's declared type.
      AppCompatButton actionGetFreeTest = ViewBindings.findChildViewById(rootView, id);
      if (actionGetFreeTest == null) {
        break missingId;
      }

      id = R.id.actionGetTest;
      AppCompatButton actionGetTest = ViewBindings.findChildViewById(rootView, id);
      if (actionGetTest == null) {
        break missingId;
      }

      id = R.id.actionSettings;
      RelativeLayout actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.actionUnlockPremium;
      AppCompatButton actionUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (actionUnlockPremium == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.briefStatsView;
      BriefStatsView briefStatsView = ViewBindings.findChildViewById(rootView, id);
      if (briefStatsView == null) {
        break missingId;
      }

      id = R.id.freeQuestsContainer;
      Group freeQuestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeQuestsContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.quizModes;
      AppCompatTextView quizModes = ViewBindings.findChildViewById(rootView, id);
      if (quizModes == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, since the three
      // AppCompatButton views could be swapped without a compile error.
      return new FragmentStudyBinding((ConstraintLayout) rootView, actionGetFreeTest, actionGetTest,
          actionSettings, actionUnlockPremium, barrier, briefStatsView, freeQuestsContainer, list,
          quizModes, scroll, settings, title);
    }
    // Reached only through a break. If actionGetTest is absent, actionGetFreeTest has already been
    // found and id still holds R.id.actionGetTest, so the message ends in :id/actionGetTest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
