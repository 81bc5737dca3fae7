/*
 * Static helpers that return Glide's RequestManager for a Context or a View, so image loads
 * elsewhere start from this one class.
 */
package com.ixbedor.exam.esthetician;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide, written by hand in place of the one the annotation processor makes:
 * it hands each call on to Glide with the default options.
 */
public final class GlideApp {
  /**
   * The private constructor keeps the class from being instantiated; it only holds static methods.
   */
  private GlideApp() {
  }

  @NonNull
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }

  @NonNull
  public static RequestManager with(@NonNull View view) {
    return Glide.with(view);
  }
}
