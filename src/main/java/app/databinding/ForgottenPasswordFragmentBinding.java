/*
 * Abstract data binding for the forgotten_password_fragment layout, exposing a ViewFlipper and two
 * included sections typed as ProgressButtonBinding2 and EditFormCardBinding. inflate always
 * creates the layout with no parent and unattached, using the default binding component unless one
 * is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class ForgottenPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressButtonBinding2 contentView;

  @NonNull
  public final EditFormCardBinding headerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  protected ForgottenPasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressButtonBinding2 contentView, EditFormCardBinding headerView,
      ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.headerView = headerView;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public static ForgottenPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgottenPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must add getRoot() to a container itself, and no
    // parent's layout params are applied during inflation.
    return ViewDataBinding.<ForgottenPasswordFragmentBinding>inflateInternal(inflater, R.layout.forgotten_password_fragment, null, false, component);
  }
}
