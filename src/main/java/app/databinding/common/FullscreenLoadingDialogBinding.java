/*
 * View binding for the full-screen loading dialog layout, whose root is a custom loading view and
 * which exposes no child fields. inflate creates the view, adds it to parent only when
 * attachToParent is true, and passes it to bind. bind rejects null and casts the root to the
 * loading view type.
 */
package app.databinding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrato.ui.loading.AlratoLoadingView;

import app.resources7.LayoutResourceIds;

public final class FullscreenLoadingDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final AlratoLoadingView rootView;

  private FullscreenLoadingDialogBinding(@NonNull AlratoLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlratoLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.fullscreen_animation_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenLoadingDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is some other view type, this cast throws ClassCastException at bind
    // time.
    return new FullscreenLoadingDialogBinding((AlratoLoadingView) rootView);
  }
}
