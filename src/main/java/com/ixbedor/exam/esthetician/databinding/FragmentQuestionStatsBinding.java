/*
 * Holds direct references to the views of the fragment__question_stats layout, whose root is a
 * ConstraintLayout holding a NestedScrollView, a list, three filter tabs, two progress views and
 * several title and value texts. inflate inflates the layout and passes the root to bind; bind can
 * also be applied to a root the caller already has. bind finds twenty-two child views by id, one
 * after another in a fixed order, and only when every one is present builds the binding through
 * the private constructor. The first view that cannot be found ends the search and is named in a
 * NullPointerException.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.TabFilterItemView;

public final class FragmentQuestionStatsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and filled once in the constructor, so the binding keeps the same
   * view objects it was given by bind.
   */
  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final AppCompatTextView averageTitle;

  @NonNull
  public final AppCompatTextView averageValue;

  /**
   * A Barrier is a ConstraintLayout helper but is still found by id like the other views, so the
   * layout must declare it with this id or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The three filter tabs are bound as TabFilterItemView, so each id must be used by a view of
   * that class or the lookup throws ClassCastException.
   */
  @NonNull
  public final TabFilterItemView filterItemAll;

  @NonNull
  public final TabFilterItemView filterItemCorrect;

  @NonNull
  public final TabFilterItemView filterItemIncorrect;

  @NonNull
  public final LinearLayout filterView;

  @NonNull
  public final RelativeLayout indicatorContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView percentAnswer;

  /**
   * Two separate progress views are bound: a plain ProgressBar here and a
   * CircularProgressIndicator below, each under its own id.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView questionsTitle;

  @NonNull
  public final AppCompatTextView scoreTitle;

  @NonNull
  public final AppCompatTextView scoreValue;

  /**
   * This NestedScrollView is a child found by id; the root itself is the ConstraintLayout held in
   * rootView.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView summaryAnswers;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final AppCompatTextView timeTitle;

  @NonNull
  public final AppCompatTextView timeValue;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after all twenty-two views have been found
   * non-null.
   */
  private FragmentQuestionStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClose, @NonNull AppCompatTextView averageTitle,
      @NonNull AppCompatTextView averageValue, @NonNull Barrier barrier,
      @NonNull TabFilterItemView filterItemAll,
      @NonNull TabFilterItemView filterItemCorrect,
      @NonNull TabFilterItemView filterItemIncorrect, @NonNull LinearLayout filterView,
      @NonNull RelativeLayout indicatorContainer, @NonNull RecyclerView list,
      @NonNull AppCompatTextView percentAnswer, @NonNull ProgressBar progress,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull AppCompatTextView questionsTitle, @NonNull AppCompatTextView scoreTitle,
      @NonNull AppCompatTextView scoreValue, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView summaryAnswers, @NonNull LinearLayout timeContainer,
      @NonNull AppCompatTextView timeTitle, @NonNull AppCompatTextView timeValue,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.averageTitle = averageTitle;
    this.averageValue = averageValue;
    this.barrier = barrier;
    this.filterItemAll = filterItemAll;
    this.filterItemCorrect = filterItemCorrect;
    this.filterItemIncorrect = filterItemIncorrect;
    this.filterView = filterView;
    this.indicatorContainer = indicatorContainer;
    this.list = list;
    this.percentAnswer = percentAnswer;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.questionsTitle = questionsTitle;
    this.scoreTitle = scoreTitle;
    this.scoreValue = scoreValue;
    this.scroll = scroll;
    this.summaryAnswers = summaryAnswers;
    this.timeContainer = timeContainer;
    this.timeTitle = timeTitle;
    this.timeValue = timeValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done afterwards so a given parent still
    // supplies layout params. A true attachToParent needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment__question_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. Because the order is fixed, the first missing view in that order is the one reported
    // even if several are missing. For example, if barrier and list are both absent, id ends as
    // R.id.barrier and list is never searched.
    missingId: {
      id = R.id.actionClose;
      // findChildViewById returns null when no child has the id; its generic result is cast to the
      // declared type, so a child with the id but another class throws ClassCastException here
      // rather than breaking out.
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.averageTitle;
      AppCompatTextView averageTitle = ViewBindings.findChildViewById(rootView, id);
      if (averageTitle == null) {
        break missingId;
      }

      id = R.id.averageValue;
      AppCompatTextView averageValue = ViewBindings.findChildViewById(rootView, id);
      if (averageValue == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Barrier extends View, so the same generic lookup serves it.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.filterItemAll;
      TabFilterItemView filterItemAll = ViewBindings.findChildViewById(rootView, id);
      if (filterItemAll == null) {
        break missingId;
      }

      id = R.id.filterItemCorrect;
      TabFilterItemView filterItemCorrect = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCorrect == null) {
        break missingId;
      }

      id = R.id.filterItemIncorrect;
      TabFilterItemView filterItemIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (filterItemIncorrect == null) {
        break missingId;
      }

      id = R.id.filterView;
      LinearLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.percentAnswer;
      AppCompatTextView percentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (percentAnswer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // Typed as the Material CircularProgressIndicator, distinct from the plain ProgressBar found
      // just before.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.questionsTitle;
      AppCompatTextView questionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionsTitle == null) {
        break missingId;
      }

      id = R.id.scoreTitle;
      AppCompatTextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.scoreValue;
      AppCompatTextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.summaryAnswers;
      AppCompatTextView summaryAnswers = ViewBindings.findChildViewById(rootView, id);
      if (summaryAnswers == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      AppCompatTextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.timeValue;
      AppCompatTextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.title;
      // Last of the twenty-two lookups; if only title is missing, the other twenty-one succeed
      // first and id ends as R.id.title.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so binding
      // a root of another class throws ClassCastException.
      return new FragmentQuestionStatsBinding((ConstraintLayout) rootView, actionClose, averageTitle,
          averageValue, barrier, filterItemAll, filterItemCorrect, filterItemIncorrect, filterView,
          indicatorContainer, list, percentAnswer, progress, progressIndicator, questionsTitle,
          scoreTitle, scoreValue, scroll, summaryAnswers, timeContainer, timeTitle, timeValue,
          title);
    }
    // getResourceName maps the numeric id back to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
