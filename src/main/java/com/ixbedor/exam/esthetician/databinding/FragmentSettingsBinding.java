/*
 * Wraps the settings screen layout in an object whose typed final fields point at its views, so
 * callers reach each view without their own findViewById calls or casts. Either inflate overload
 * builds the layout from R.layout.fragment__settings and hands its root to bind. bind looks up
 * every required ID under that root, in a fixed order, and passes the results to the private
 * constructor. If any lookup comes back null, no binding is made and a NullPointerException names
 * the first ID that was not found. After construction the object only holds references and adds no
 * behaviour of its own.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every field has passed bind's null check before anyone reads it.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the View it
   * is given to ConstraintLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final ConstraintLayout actionContacts;

  @NonNull
  public final ConstraintLayout actionExamMode;

  @NonNull
  public final ConstraintLayout actionMemberSince;

  @NonNull
  public final LinearLayout actionPersonalContainer;

  @NonNull
  public final LinearLayout actionPremiumContainer;

  @NonNull
  public final ConstraintLayout actionPrivacy;

  @NonNull
  public final ConstraintLayout actionRateUs;

  @NonNull
  public final ConstraintLayout actionSelectCourse;

  @NonNull
  public final ConstraintLayout actionTerms;

  @NonNull
  public final LinearLayout actionUnlockPremium;

  @NonNull
  public final ConstraintLayout actionUserId;

  @NonNull
  public final ConstraintLayout actionValidTill;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from the views it references; it is
   * bound like any other view even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView courseTitle;

  @NonNull
  public final AppCompatTextView examModeValue;

  /**
   * Group is a ConstraintLayout helper, so changing its visibility changes the visibility of every
   * view it references in the layout, not just one view.
   */
  @NonNull
  public final Group groupPremium;

  @NonNull
  public final AppCompatImageView imageNext;

  @NonNull
  public final AppCompatImageView imageNext1;

  @NonNull
  public final AppCompatImageView imageNext2;

  @NonNull
  public final AppCompatImageView imageNext3;

  @NonNull
  public final AppCompatImageView imageNext4;

  @NonNull
  public final AppCompatTextView memberSinceValue;

  @NonNull
  public final AppCompatTextView personalTitle;

  @NonNull
  public final AppCompatTextView premiumTitle;

  /**
   * NestedScrollView is the scrolling container found under the root; the lookup searches the
   * whole tree, so nesting depth does not matter.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView selectTitle;

  @NonNull
  public final LinearLayout supportContainer;

  @NonNull
  public final AppCompatTextView supportTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final AppCompatTextView title3;

  @NonNull
  public final AppCompatTextView title4;

  @NonNull
  public final AppCompatTextView title5;

  /**
   * The suffixes come straight from the layout's IDs, so there is no title6 field; a view gets a
   * field only if its ID is in the layout.
   */
  @NonNull
  public final AppCompatTextView title7;

  @NonNull
  public final AppCompatTextView title8;

  @NonNull
  public final AppCompatTextView title9;

  @NonNull
  public final AppCompatTextView unlockSubtitle;

  @NonNull
  public final AppCompatTextView unlockTitle;

  @NonNull
  public final AppCompatTextView userIdValue;

  @NonNull
  public final AppCompatTextView validTillValue;

  /**
   * Parameter order must match the argument order of the single call in bind; adding a view means
   * adding a field, a parameter here, an assignment and a lookup in bind.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull ConstraintLayout actionContacts,
      @NonNull ConstraintLayout actionExamMode, @NonNull ConstraintLayout actionMemberSince,
      @NonNull LinearLayout actionPersonalContainer, @NonNull LinearLayout actionPremiumContainer,
      @NonNull ConstraintLayout actionPrivacy, @NonNull ConstraintLayout actionRateUs,
      @NonNull ConstraintLayout actionSelectCourse, @NonNull ConstraintLayout actionTerms,
      @NonNull LinearLayout actionUnlockPremium, @NonNull ConstraintLayout actionUserId,
      @NonNull ConstraintLayout actionValidTill, @NonNull Barrier barrier,
      @NonNull AppCompatTextView courseTitle, @NonNull AppCompatTextView examModeValue,
      @NonNull Group groupPremium, @NonNull AppCompatImageView imageNext,
      @NonNull AppCompatImageView imageNext1, @NonNull AppCompatImageView imageNext2,
      @NonNull AppCompatImageView imageNext3, @NonNull AppCompatImageView imageNext4,
      @NonNull AppCompatTextView memberSinceValue, @NonNull AppCompatTextView personalTitle,
      @NonNull AppCompatTextView premiumTitle, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView selectTitle, @NonNull LinearLayout supportContainer,
      @NonNull AppCompatTextView supportTitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull AppCompatTextView title3, @NonNull AppCompatTextView title4,
      @NonNull AppCompatTextView title5, @NonNull AppCompatTextView title7,
      @NonNull AppCompatTextView title8, @NonNull AppCompatTextView title9,
      @NonNull AppCompatTextView unlockSubtitle, @NonNull AppCompatTextView unlockTitle,
      @NonNull AppCompatTextView userIdValue, @NonNull AppCompatTextView validTillValue) {
    // Plain stores with no checks, since bind has already rejected every null before calling.
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionContacts = actionContacts;
    this.actionExamMode = actionExamMode;
    this.actionMemberSince = actionMemberSince;
    this.actionPersonalContainer = actionPersonalContainer;
    this.actionPremiumContainer = actionPremiumContainer;
    this.actionPrivacy = actionPrivacy;
    this.actionRateUs = actionRateUs;
    this.actionSelectCourse = actionSelectCourse;
    this.actionTerms = actionTerms;
    this.actionUnlockPremium = actionUnlockPremium;
    this.actionUserId = actionUserId;
    this.actionValidTill = actionValidTill;
    this.barrier = barrier;
    this.courseTitle = courseTitle;
    this.examModeValue = examModeValue;
    this.groupPremium = groupPremium;
    this.imageNext = imageNext;
    this.imageNext1 = imageNext1;
    this.imageNext2 = imageNext2;
    this.imageNext3 = imageNext3;
    this.imageNext4 = imageNext4;
    this.memberSinceValue = memberSinceValue;
    this.personalTitle = personalTitle;
    this.premiumTitle = premiumTitle;
    this.scroll = scroll;
    this.selectTitle = selectTitle;
    this.supportContainer = supportContainer;
    this.supportTitle = supportTitle;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title7 = title7;
    this.title8 = title8;
    this.title9 = title9;
    this.unlockSubtitle = unlockSubtitle;
    this.unlockTitle = unlockTitle;
    this.userIdValue = userIdValue;
    this.validTillValue = validTillValue;
  }

  /**
   * Fulfils the ViewBinding contract and returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
   * layout_width and layout_height attributes are not applied until some parent adds it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root; passing true would return the
    // parent instead, and bind would then search the parent's tree rather than this layout's.
    View root = inflater.inflate(R.layout.fragment__settings, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; with false the parent is only used for LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works for any root built from this layout, whether from inflate or from a view that was
   * inflated elsewhere; it neither inflates nor attaches anything itself.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the code after the block needs for the message.
    int id;
    // The labeled block acts as a forward jump: success returns from inside it, so running past
    // its end happens only when a lookup returned null.
    missingId: {
      id = R.id.actionBack;
      // findChildViewById is generic and takes its return type from the variable, so a view of the
      // wrong class under this ID fails with a ClassCastException here rather than a null.
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        // Stops at the first missing view, so later IDs are not checked and the message names only
        // this one even if others are missing too.
        break missingId;
      }

      id = R.id.actionContacts;
      ConstraintLayout actionContacts = ViewBindings.findChildViewById(rootView, id);
      if (actionContacts == null) {
        break missingId;
      }

      id = R.id.actionExamMode;
      ConstraintLayout actionExamMode = ViewBindings.findChildViewById(rootView, id);
      if (actionExamMode == null) {
        break missingId;
      }

      id = R.id.actionMemberSince;
      ConstraintLayout actionMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (actionMemberSince == null) {
        break missingId;
      }

      id = R.id.actionPersonalContainer;
      LinearLayout actionPersonalContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionPersonalContainer == null) {
        break missingId;
      }

      id = R.id.actionPremiumContainer;
      LinearLayout actionPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionPremiumContainer == null) {
        break missingId;
      }

      id = R.id.actionPrivacy;
      ConstraintLayout actionPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (actionPrivacy == null) {
        break missingId;
      }

      id = R.id.actionRateUs;
      ConstraintLayout actionRateUs = ViewBindings.findChildViewById(rootView, id);
      if (actionRateUs == null) {
        break missingId;
      }

      id = R.id.actionSelectCourse;
      ConstraintLayout actionSelectCourse = ViewBindings.findChildViewById(rootView, id);
      if (actionSelectCourse == null) {
        break missingId;
      }

      id = R.id.actionTerms;
      ConstraintLayout actionTerms = ViewBindings.findChildViewById(rootView, id);
      if (actionTerms == null) {
        break missingId;
      }

      id = R.id.actionUnlockPremium;
      LinearLayout actionUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (actionUnlockPremium == null) {
        break missingId;
      }

      id = R.id.actionUserId;
      ConstraintLayout actionUserId = ViewBindings.findChildViewById(rootView, id);
      if (actionUserId == null) {
        break missingId;
      }

      id = R.id.actionValidTill;
      ConstraintLayout actionValidTill = ViewBindings.findChildViewById(rootView, id);
      if (actionValidTill == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.courseTitle;
      AppCompatTextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.examModeValue;
      AppCompatTextView examModeValue = ViewBindings.findChildViewById(rootView, id);
      if (examModeValue == null) {
        break missingId;
      }

      // Helpers such as Group are looked up by ID the same way as ordinary views, so a layout that
      // drops the helper fails here as well.
      id = R.id.groupPremium;
      Group groupPremium = ViewBindings.findChildViewById(rootView, id);
      if (groupPremium == null) {
        break missingId;
      }

      id = R.id.imageNext;
      AppCompatImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.imageNext1;
      AppCompatImageView imageNext1 = ViewBindings.findChildViewById(rootView, id);
      if (imageNext1 == null) {
        break missingId;
      }

      id = R.id.imageNext2;
      AppCompatImageView imageNext2 = ViewBindings.findChildViewById(rootView, id);
      if (imageNext2 == null) {
        break missingId;
      }

      id = R.id.imageNext3;
      AppCompatImageView imageNext3 = ViewBindings.findChildViewById(rootView, id);
      if (imageNext3 == null) {
        break missingId;
      }

      id = R.id.imageNext4;
      AppCompatImageView imageNext4 = ViewBindings.findChildViewById(rootView, id);
      if (imageNext4 == null) {
        break missingId;
      }

      id = R.id.memberSinceValue;
      AppCompatTextView memberSinceValue = ViewBindings.findChildViewById(rootView, id);
      if (memberSinceValue == null) {
        break missingId;
      }

      id = R.id.personalTitle;
      AppCompatTextView personalTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalTitle == null) {
        break missingId;
      }

      id = R.id.premiumTitle;
      AppCompatTextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      // Lookups run in the order the fields are declared, which fixes which ID is reported when
      // several are missing.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selectTitle;
      AppCompatTextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.supportContainer;
      LinearLayout supportContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportContainer == null) {
        break missingId;
      }

      id = R.id.supportTitle;
      AppCompatTextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      AppCompatTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      AppCompatTextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      AppCompatTextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title7;
      AppCompatTextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title8;
      AppCompatTextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.title9;
      AppCompatTextView title9 = ViewBindings.findChildViewById(rootView, id);
      if (title9 == null) {
        break missingId;
      }

      id = R.id.unlockSubtitle;
      AppCompatTextView unlockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockSubtitle == null) {
        break missingId;
      }

      id = R.id.unlockTitle;
      AppCompatTextView unlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockTitle == null) {
        break missingId;
      }

      id = R.id.userIdValue;
      AppCompatTextView userIdValue = ViewBindings.findChildViewById(rootView, id);
      if (userIdValue == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every view the constructor needs was found.
      id = R.id.validTillValue;
      AppCompatTextView validTillValue = ViewBindings.findChildViewById(rootView, id);
      if (validTillValue == null) {
        break missingId;
      }

      // The root cast is the one lookup not guarded by a null check: a null rootView fails before
      // this point, and a root of another class throws a ClassCastException here.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, actionBack, actionContacts,
          actionExamMode, actionMemberSince, actionPersonalContainer, actionPremiumContainer,
          actionPrivacy, actionRateUs, actionSelectCourse, actionTerms, actionUnlockPremium,
          actionUserId, actionValidTill, barrier, courseTitle, examModeValue, groupPremium,
          imageNext, imageNext1, imageNext2, imageNext3, imageNext4, memberSinceValue,
          personalTitle, premiumTitle, scroll, selectTitle, supportContainer, supportTitle, title,
          title1, title2, title3, title4, title5, title7, title8, title9, unlockSubtitle,
          unlockTitle, userIdValue, validTillValue);
    }
    // Turns the numeric ID into its full resource name for the message. For example, a layout
    // without title3 yields "com.ixbedor.exam.esthetician:id/title3".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
