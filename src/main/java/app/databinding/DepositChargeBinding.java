/*
 * Wraps a layout whose root is itself one TextView, so that single view serves as both the binding
 * root and the text field; bind is the only way to create an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DepositChargeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private DepositChargeBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositChargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root isn't a TextView; no child lookup happens, so
    // text and rootView are the same object.
    TextView text = (TextView) rootView;

    return new DepositChargeBinding((TextView) rootView, text);
  }
}
