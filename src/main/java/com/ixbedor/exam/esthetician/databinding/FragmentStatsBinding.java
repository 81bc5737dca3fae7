/*
 * Holds typed references to thirty-six views of the stats layout, so callers reach each one
 * through a field instead of repeated findViewById calls. An instance comes from inflate, which
 * creates R.layout.fragment__stats and passes its root to bind, or from bind directly on a root
 * already inflated from that layout. bind looks up every view in a fixed order and either builds
 * the binding or throws, naming the first view it could not find. The references never change
 * after construction, and getRoot returns the root the binding was built from.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixbedor.exam.esthetician.R;

public final class FragmentStatsBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; it stays private and is reached through
   * getRoot, whose return type narrows the ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null by construction: bind creates an instance only after
   * all its lookups succeed, so callers never need a null check on these views.
   */
  @NonNull
  public final AppCompatTextView answerTitle;

  @NonNull
  public final AppCompatTextView answerValue;

  @NonNull
  public final AppCompatTextView answeredTitle;

  @NonNull
  public final AppCompatTextView answeredValue;

  /**
   * Barrier is a ConstraintLayout helper but still a view in the hierarchy, so it is looked up and
   * must be present like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView correctScoreIndicator;

  @NonNull
  public final AppCompatTextView correctScoreTitle;

  @NonNull
  public final AppCompatTextView correctValue;

  @NonNull
  public final ConstraintLayout count1;

  @NonNull
  public final ConstraintLayout count2;

  @NonNull
  public final ConstraintLayout count3;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final ProgressBar courseProgress;

  @NonNull
  public final ConstraintLayout currentProgressContainer;

  @NonNull
  public final LinearProgressIndicator currentProgressIndicator;

  @NonNull
  public final AppCompatTextView currentProgressPercentValue;

  @NonNull
  public final AppCompatTextView currentProgressTitle;

  @NonNull
  public final AppCompatImageView passedIndicator;

  @NonNull
  public final AppCompatTextView passedTitle;

  @NonNull
  public final AppCompatTextView passedValue;

  @NonNull
  public final Barrier progressBarrier;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ConstraintLayout progressCountContainer;

  @NonNull
  public final CircularProgressIndicator progressPassed;

  @NonNull
  public final CircularProgressIndicator progressQuestions;

  @NonNull
  public final CircularProgressIndicator progressScore;

  @NonNull
  public final AppCompatImageView questionsIndicator;

  @NonNull
  public final AppCompatTextView questionsTitle;

  @NonNull
  public final AppCompatTextView questionsValue;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final AppCompatTextView streakTitle;

  @NonNull
  public final AppCompatTextView streakValue;

  @NonNull
  public final AppCompatTextView testTitle;

  @NonNull
  public final AppCompatTextView testValue;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it stores
   * the references and does nothing else.
   */
  private FragmentStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerTitle, @NonNull AppCompatTextView answerValue,
      @NonNull AppCompatTextView answeredTitle, @NonNull AppCompatTextView answeredValue,
      @NonNull Barrier barrier, @NonNull AppCompatImageView correctScoreIndicator,
      @NonNull AppCompatTextView correctScoreTitle, @NonNull AppCompatTextView correctValue,
      @NonNull ConstraintLayout count1, @NonNull ConstraintLayout count2,
      @NonNull ConstraintLayout count3, @NonNull RecyclerView courseList,
      @NonNull ProgressBar courseProgress, @NonNull ConstraintLayout currentProgressContainer,
      @NonNull LinearProgressIndicator currentProgressIndicator,
      @NonNull AppCompatTextView currentProgressPercentValue,
      @NonNull AppCompatTextView currentProgressTitle, @NonNull AppCompatImageView passedIndicator,
      @NonNull AppCompatTextView passedTitle, @NonNull AppCompatTextView passedValue,
      @NonNull Barrier progressBarrier, @NonNull RelativeLayout progressContainer,
      @NonNull ConstraintLayout progressCountContainer,
      @NonNull CircularProgressIndicator progressPassed,
      @NonNull CircularProgressIndicator progressQuestions,
      @NonNull CircularProgressIndicator progressScore,
      @NonNull AppCompatImageView questionsIndicator, @NonNull AppCompatTextView questionsTitle,
      @NonNull AppCompatTextView questionsValue, @NonNull NestedScrollView scroll,
      @NonNull ConstraintLayout statsContainer, @NonNull AppCompatTextView streakTitle,
      @NonNull AppCompatTextView streakValue, @NonNull AppCompatTextView testTitle,
      @NonNull AppCompatTextView testValue, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.answerTitle = answerTitle;
    this.answerValue = answerValue;
    this.answeredTitle = answeredTitle;
    this.answeredValue = answeredValue;
    this.barrier = barrier;
    this.correctScoreIndicator = correctScoreIndicator;
    this.correctScoreTitle = correctScoreTitle;
    this.correctValue = correctValue;
    this.count1 = count1;
    this.count2 = count2;
    this.count3 = count3;
    this.courseList = courseList;
    this.courseProgress = courseProgress;
    this.currentProgressContainer = currentProgressContainer;
    this.currentProgressIndicator = currentProgressIndicator;
    this.currentProgressPercentValue = currentProgressPercentValue;
    this.currentProgressTitle = currentProgressTitle;
    this.passedIndicator = passedIndicator;
    this.passedTitle = passedTitle;
    this.passedValue = passedValue;
    this.progressBarrier = progressBarrier;
    this.progressContainer = progressContainer;
    this.progressCountContainer = progressCountContainer;
    this.progressPassed = progressPassed;
    this.progressQuestions = progressQuestions;
    this.progressScore = progressScore;
    this.questionsIndicator = questionsIndicator;
    this.questionsTitle = questionsTitle;
    this.questionsValue = questionsValue;
    this.scroll = scroll;
    this.statsContainer = statsContainer;
    this.streakTitle = streakTitle;
    this.streakValue = streakValue;
    this.testTitle = testTitle;
    this.testValue = testValue;
    this.title = title;
  }

  /**
   * Returns the exact root view that was passed to bind, which is the view inflate created when
   * the binding came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's own
   * layout width and height attributes are dropped until it is added to a parent that supplies
   * params.
   */
  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater create layout params matching
    // the parent's type without adding the view; the add, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.fragment__stats, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The view is added before bind runs, so if bind then throws, the root stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so inflate never hands back a partly
    // filled one.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. rootView must be a ConstraintLayout, or the cast
   * at construction fails with ClassCastException, and that happens only after every lookup has
   * succeeded.
   */
  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is left in one of two ways: by return once all views are found, or by
    // break at the first null. Falling out of it reaches only the throw below, so no lookup after
    // the first missing view runs.
    missingId: {
      id = R.id.answerTitle;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id. Its result is cast to the variable's type, so a view of
      // another class carrying this id fails with ClassCastException instead of null.
      AppCompatTextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.answerValue;
      AppCompatTextView answerValue = ViewBindings.findChildViewById(rootView, id);
      if (answerValue == null) {
        break missingId;
      }

      id = R.id.answeredTitle;
      AppCompatTextView answeredTitle = ViewBindings.findChildViewById(rootView, id);
      if (answeredTitle == null) {
        break missingId;
      }

      id = R.id.answeredValue;
      AppCompatTextView answeredValue = ViewBindings.findChildViewById(rootView, id);
      if (answeredValue == null) {
        break missingId;
      }

      // The order of these lookups decides which id the exception reports when several views are
      // absent: the earliest one in this sequence wins.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.correctScoreIndicator;
      AppCompatImageView correctScoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (correctScoreIndicator == null) {
        break missingId;
      }

      id = R.id.correctScoreTitle;
      AppCompatTextView correctScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctScoreTitle == null) {
        break missingId;
      }

      id = R.id.correctValue;
      AppCompatTextView correctValue = ViewBindings.findChildViewById(rootView, id);
      if (correctValue == null) {
        break missingId;
      }

      id = R.id.count1;
      ConstraintLayout count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count2;
      ConstraintLayout count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count3;
      ConstraintLayout count3 = ViewBindings.findChildViewById(rootView, id);
      if (count3 == null) {
        break missingId;
      }

      // For example, if courseList is absent, the lookups through count3 succeed, id is left
      // holding R.id.courseList, and the break skips every later lookup, so the exception names
      // courseList.
      id = R.id.courseList;
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.courseProgress;
      ProgressBar courseProgress = ViewBindings.findChildViewById(rootView, id);
      if (courseProgress == null) {
        break missingId;
      }

      id = R.id.currentProgressContainer;
      ConstraintLayout currentProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressContainer == null) {
        break missingId;
      }

      id = R.id.currentProgressIndicator;
      LinearProgressIndicator currentProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressIndicator == null) {
        break missingId;
      }

      id = R.id.currentProgressPercentValue;
      AppCompatTextView currentProgressPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressPercentValue == null) {
        break missingId;
      }

      id = R.id.currentProgressTitle;
      AppCompatTextView currentProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressTitle == null) {
        break missingId;
      }

      id = R.id.passedIndicator;
      AppCompatImageView passedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (passedIndicator == null) {
        break missingId;
      }

      id = R.id.passedTitle;
      AppCompatTextView passedTitle = ViewBindings.findChildViewById(rootView, id);
      if (passedTitle == null) {
        break missingId;
      }

      id = R.id.passedValue;
      AppCompatTextView passedValue = ViewBindings.findChildViewById(rootView, id);
      if (passedValue == null) {
        break missingId;
      }

      id = R.id.progressBarrier;
      Barrier progressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressBarrier == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressCountContainer;
      ConstraintLayout progressCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressCountContainer == null) {
        break missingId;
      }

      id = R.id.progressPassed;
      CircularProgressIndicator progressPassed = ViewBindings.findChildViewById(rootView, id);
      if (progressPassed == null) {
        break missingId;
      }

      id = R.id.progressQuestions;
      CircularProgressIndicator progressQuestions = ViewBindings.findChildViewById(rootView, id);
      if (progressQuestions == null) {
        break missingId;
      }

      id = R.id.progressScore;
      CircularProgressIndicator progressScore = ViewBindings.findChildViewById(rootView, id);
      if (progressScore == null) {
        break missingId;
      }

      id = R.id.questionsIndicator;
      AppCompatImageView questionsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (questionsIndicator == null) {
        break missingId;
      }

      id = R.id.questionsTitle;
      AppCompatTextView questionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionsTitle == null) {
        break missingId;
      }

      id = R.id.questionsValue;
      AppCompatTextView questionsValue = ViewBindings.findChildViewById(rootView, id);
      if (questionsValue == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      ConstraintLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.streakTitle;
      AppCompatTextView streakTitle = ViewBindings.findChildViewById(rootView, id);
      if (streakTitle == null) {
        break missingId;
      }

      id = R.id.streakValue;
      AppCompatTextView streakValue = ViewBindings.findChildViewById(rootView, id);
      if (streakValue == null) {
        break missingId;
      }

      id = R.id.testTitle;
      AppCompatTextView testTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTitle == null) {
        break missingId;
      }

      id = R.id.testValue;
      AppCompatTextView testValue = ViewBindings.findChildViewById(rootView, id);
      if (testValue == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found. The argument order must match
      // the constructor's parameter list exactly, because most neighbouring parameters share the
      // AppCompatTextView type and a swap would still compile, silently binding the wrong views.
      return new FragmentStatsBinding((ConstraintLayout) rootView, answerTitle, answerValue,
          answeredTitle, answeredValue, barrier, correctScoreIndicator, correctScoreTitle,
          correctValue, count1, count2, count3, courseList, courseProgress,
          currentProgressContainer, currentProgressIndicator, currentProgressPercentValue,
          currentProgressTitle, passedIndicator, passedTitle, passedValue, progressBarrier,
          progressContainer, progressCountContainer, progressPassed, progressQuestions,
          progressScore, questionsIndicator, questionsTitle, questionsValue, scroll, statsContainer,
          streakTitle, streakValue, testTitle, testValue, title);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a package:type/entry string, so a missing title gives a message ending in :id/title.
    // An id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw signals a layout that does not match this class, such as a resource variant
    // lacking one of these views, and it keeps the @NonNull return contract by never returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
