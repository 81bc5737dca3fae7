/*
 * Holds direct references to the views of the fragment__quest_content layout, whose root is a
 * NestedScrollView, so callers read fields instead of searching the view tree. A caller either
 * uses inflate, which inflates the layout and passes the new root to bind, or calls bind on a root
 * it already has. bind looks up ten child views by id in a fixed order and hands them, with the
 * cast root, to the private constructor. If any of those views is missing, bind throws a
 * NullPointerException naming the first missing id instead of returning a binding.
 */
package com.ixbedor.exam.esthetician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedor.exam.esthetician.R;

public final class FragmentQuestContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot with its NestedScrollView type rather than as
   * a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public view fields are final and set once by the constructor, so a binding keeps pointing
   * at the exact views it was bound to for as long as it lives.
   */
  @NonNull
  public final AppCompatTextView explanationContent;

  @NonNull
  public final AppCompatTextView explanationTitle;

  @NonNull
  public final Group groupExplanation;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final RecyclerView listAnswer;

  @NonNull
  public final AppCompatTextView questTitle;

  @NonNull
  public final WebView questWebView;

  @NonNull
  public final AppCompatTextView questionNumber;

  @NonNull
  public final AppCompatTextView timeValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentQuestContentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView explanationContent,
      @NonNull AppCompatTextView explanationTitle, @NonNull Group groupExplanation,
      @NonNull AppCompatImageView image, @NonNull ProgressBar imageProgress,
      @NonNull RecyclerView listAnswer, @NonNull AppCompatTextView questTitle,
      @NonNull WebView questWebView, @NonNull AppCompatTextView questionNumber,
      @NonNull AppCompatTextView timeValue) {
    this.rootView = rootView;
    this.explanationContent = explanationContent;
    this.explanationTitle = explanationTitle;
    this.groupExplanation = groupExplanation;
    this.image = image;
    this.imageProgress = imageProgress;
    this.listAnswer = listAnswer;
    this.questTitle = questTitle;
    this.questWebView = questWebView;
    this.questionNumber = questionNumber;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately, so a given
    // parent still supplies layout params for the root. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment__quest_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id
    // holding that view's id. For example, if explanationContent is found but explanationTitle is
    // not, id ends as R.id.explanationTitle and the later eight views are never searched.
    missingId: {
      id = R.id.explanationContent;
      // findChildViewById returns null when no child has the id, and its generic result is cast to
      // the declared type, so a view of another class with this id throws ClassCastException
      // rather than breaking out.
      AppCompatTextView explanationContent = ViewBindings.findChildViewById(rootView, id);
      if (explanationContent == null) {
        break missingId;
      }

      id = R.id.explanationTitle;
      AppCompatTextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      id = R.id.groupExplanation;
      Group groupExplanation = ViewBindings.findChildViewById(rootView, id);
      if (groupExplanation == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.listAnswer;
      RecyclerView listAnswer = ViewBindings.findChildViewById(rootView, id);
      if (listAnswer == null) {
        break missingId;
      }

      id = R.id.questTitle;
      AppCompatTextView questTitle = ViewBindings.findChildViewById(rootView, id);
      if (questTitle == null) {
        break missingId;
      }

      id = R.id.questWebView;
      WebView questWebView = ViewBindings.findChildViewById(rootView, id);
      if (questWebView == null) {
        break missingId;
      }

      id = R.id.questionNumber;
      AppCompatTextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.timeValue;
      AppCompatTextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast to NestedScrollView, so
      // binding a root of another class throws ClassCastException.
      return new FragmentQuestContentBinding((NestedScrollView) rootView, explanationContent,
          explanationTitle, groupExplanation, image, imageProgress, listAnswer, questTitle,
          questWebView, questionNumber, timeValue);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
