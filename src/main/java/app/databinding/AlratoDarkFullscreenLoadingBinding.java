/*
 * Binds alrato_dark_fullscreen_loading, whose root must be a FrameLayout. Both inflate overloads
 * end in bind, so the null check and the cast happen in one place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * The layout names no views by id, so the binding holds the root alone.
 */
public final class AlratoDarkFullscreenLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AlratoDarkFullscreenLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlratoDarkFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlratoDarkFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is done by hand
    // below, only when asked.
    View root = inflater.inflate(R.layout.alrato_dark_fullscreen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlratoDarkFullscreenLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new AlratoDarkFullscreenLoadingBinding((FrameLayout) rootView);
  }
}
