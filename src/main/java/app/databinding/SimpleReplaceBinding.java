/*
 * Wraps a layout whose only view is its FrameLayout root, which is exposed both as the root and as
 * frame. inflate creates the layout, and bind checks the view and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrato.groceries.R;

import androidx.viewbinding.ViewBinding;

public final class SimpleReplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private SimpleReplaceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the frame itself. The frame is then added to
    // parent only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_replace_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleReplaceBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null view is the only failure caught here, reported
    // as a NullPointerException with the message rootView. A view of another type throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frame = (FrameLayout) rootView;

    return new SimpleReplaceBinding((FrameLayout) rootView, frame);
  }
}
