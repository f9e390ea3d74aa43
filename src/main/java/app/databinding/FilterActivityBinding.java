/*
 * Wraps the inflated filter_activity root in a view binding whose container field is the same
 * FrameLayout as the root. Both inflate overloads go through bind, which only casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrato.groceries.R;

/**
 * Holds the views of filter_activity: the root frame is itself the fragment container.
 */
public final class FilterActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FilterActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view
    // itself when asked.
    View root = inflater.inflate(R.layout.filter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new FilterActivityBinding(container, container);
  }
}
