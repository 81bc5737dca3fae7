/*
 * Binds the activity__payment layout, whose root is a ConstraintLayout, by looking up twenty-five
 * child views by id and exposing them as final fields, so callers reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate overloads, which
 * delegate to bind, or call bind on a root that is already inflated. bind checks each required
 * view in turn and throws a NullPointerException naming the first id it cannot find. Once a
 * binding is constructed, every field is non-null and fixed for the life of that binding.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;
import com.ixbedor.exam.esthetician.core.view.PaymentItemView;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionPrivacy;

  @NonNull
  public final AppCompatTextView actionTerms;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatButton continueBtn;

  /**
   * Guideline views only take part in ConstraintLayout positioning, but bind still requires them
   * by id like any other child.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView iconSecurity;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView listItem1;

  @NonNull
  public final AppCompatTextView listItem2;

  @NonNull
  public final AppCompatTextView listItem3;

  @NonNull
  public final AppCompatTextView mergeAndTV;

  /**
   * PaymentItemView is a view class in this app's own package, so the layout must declare these
   * two ids with that class, or the generic lookup's cast throws ClassCastException.
   */
  @NonNull
  public final PaymentItemView payOne;

  @NonNull
  public final PaymentItemView payTwo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView restoreBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat serviceUnavailable;

  @NonNull
  public final LinearLayout subscriptionLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView textSecured;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found; the
   * parameter order must match the call at the end of bind.
   */
  private ActivityPaymentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView actionPrivacy,
      @NonNull final AppCompatTextView actionTerms, @NonNull final AppCompatImageView closeBtn,
      @NonNull final AppCompatButton continueBtn, @NonNull final Guideline guidelineEnd,
      @NonNull final Guideline guidelineStart, @NonNull final AppCompatImageView icon1,
      @NonNull final AppCompatImageView icon2, @NonNull final AppCompatImageView icon3,
      @NonNull final AppCompatImageView iconSecurity, @NonNull final AppCompatImageView image,
      @NonNull final AppCompatTextView listItem1, @NonNull final AppCompatTextView listItem2,
      @NonNull final AppCompatTextView listItem3, @NonNull final AppCompatTextView mergeAndTV,
      @NonNull final PaymentItemView payOne, @NonNull final PaymentItemView payTwo,
      @NonNull final ProgressBar progress, @NonNull final AppCompatTextView restoreBtn,
      @NonNull final NestedScrollView scrollView,
      @NonNull final LinearLayoutCompat serviceUnavailable,
      @NonNull final LinearLayout subscriptionLayout, @NonNull final AppCompatTextView subtitle,
      @NonNull final AppCompatTextView textSecured, @NonNull final AppCompatTextView title) {
    this.rootView = rootView;
    this.actionPrivacy = actionPrivacy;
    this.actionTerms = actionTerms;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.iconSecurity = iconSecurity;
    this.image = image;
    this.listItem1 = listItem1;
    this.listItem2 = listItem2;
    this.listItem3 = listItem3;
    this.mergeAndTV = mergeAndTV;
    this.payOne = payOne;
    this.payTwo = payTwo;
    this.progress = progress;
    this.restoreBtn = restoreBtn;
    this.scrollView = scrollView;
    this.serviceUnavailable = serviceUnavailable;
    this.subscriptionLayout = subscriptionLayout;
    this.subtitle = subtitle;
    this.textSecured = textSecured;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, as ViewBinding requires, so generic code can attach or inspect the
    // whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout parameters from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The attach flag is never passed to the inflater. parent is given only so the root gets
    // layout parameters from it, and addView below attaches the root when requested. A null parent
    // with attachToParent true throws NullPointerException.
    final View root = inflater.inflate(R.layout.activity__payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull final View rootView) {
    // Updated before each lookup, so when the labeled block is left early it still holds the id
    // that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so only one missing id is
      // reported even when several are absent. For example, if both closeBtn and title are
      // missing, the message names closeBtn.
      id = R.id.actionPrivacy;
      // findChildViewById searches the descendants of rootView by id and returns null when none
      // matches.
      AppCompatTextView actionPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (actionPrivacy == null) {
        break missingId;
      }
      id = R.id.actionTerms;
      AppCompatTextView actionTerms = ViewBindings.findChildViewById(rootView, id);
      if (actionTerms == null) {
        break missingId;
      }
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }
      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }
      id = R.id.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.icon3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }
      id = R.id.iconSecurity;
      AppCompatImageView iconSecurity = ViewBindings.findChildViewById(rootView, id);
      if (iconSecurity == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.listItem1;
      AppCompatTextView listItem1 = ViewBindings.findChildViewById(rootView, id);
      if (listItem1 == null) {
        break missingId;
      }
      id = R.id.listItem2;
      AppCompatTextView listItem2 = ViewBindings.findChildViewById(rootView, id);
      if (listItem2 == null) {
        break missingId;
      }
      id = R.id.listItem3;
      AppCompatTextView listItem3 = ViewBindings.findChildViewById(rootView, id);
      if (listItem3 == null) {
        break missingId;
      }
      id = R.id.mergeAndTV;
      AppCompatTextView mergeAndTV = ViewBindings.findChildViewById(rootView, id);
      if (mergeAndTV == null) {
        break missingId;
      }
      id = R.id.payOne;
      PaymentItemView payOne = ViewBindings.findChildViewById(rootView, id);
      if (payOne == null) {
        break missingId;
      }
      id = R.id.payTwo;
      PaymentItemView payTwo = ViewBindings.findChildViewById(rootView, id);
      if (payTwo == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.restoreBtn;
      AppCompatTextView restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.serviceUnavailable;
      LinearLayoutCompat serviceUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (serviceUnavailable == null) {
        break missingId;
      }
      id = R.id.subscriptionLayout;
      LinearLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.textSecured;
      AppCompatTextView textSecured = ViewBindings.findChildViewById(rootView, id);
      if (textSecured == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when all twenty-five lookups succeeded; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, actionPrivacy, actionTerms,
          closeBtn, continueBtn, guidelineEnd, guidelineStart, icon1, icon2, icon3, iconSecurity,
          image, listItem1, listItem2, listItem3, mergeAndTV, payOne, payTwo, progress, restoreBtn,
          scrollView, serviceUnavailable, subscriptionLayout, subtitle, textSecured, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time instead of leaving a null field to fail
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
