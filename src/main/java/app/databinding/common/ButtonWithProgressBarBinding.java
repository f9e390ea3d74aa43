/*
 * Exposes the root FrameLayout, the button's TextView and its ProgressBar for the
 * button-with-progress-bar layout. The three-argument inflate fills in the default binding
 * component and forwards to the four-argument form. That form inflates the layout through
 * inflateInternal and returns the matching binding subclass; root and attachToRoot keep their
 * usual LayoutInflater meaning.
 */
package app.databinding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources7.LayoutResourceIds;

public abstract class ButtonWithProgressBarBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public final TextView textView;

  public final ProgressBar progressBar;

  protected ButtonWithProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView textView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ButtonWithProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonWithProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. With a null root nothing is
    // attached and no parent layout params are used.
    return ViewDataBinding.<ButtonWithProgressBarBinding>inflateInternal(inflater, LayoutResourceIds.button_with_progress_bar, root, attachToRoot, component);
  }
}
