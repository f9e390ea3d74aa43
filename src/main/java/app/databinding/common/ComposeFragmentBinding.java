/*
 * View binding for a layout whose root is itself a ComposeView, so rootView and composeView point
 * to the same object. Both inflate overloads inflate without attaching, add the view to parent
 * only when asked, and then call bind. bind rejects a null root and casts it; a root of any other
 * type fails with ClassCastException.
 */
package app.databinding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.resources7.LayoutResourceIds;

public final class ComposeFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeFragmentBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the new view layout params from parent,
    // while leaving the attach choice to the next step.
    View root = inflater.inflate(LayoutResourceIds.compose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new ComposeFragmentBinding((ComposeView) rootView, composeView);
  }
}
