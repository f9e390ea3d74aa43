/*
 * Holds a divider view and a text label, set once by a data binding subclass through the protected
 * constructor; it has no inflate or bind helpers of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView label;

  protected DividerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.label = label;
  }
}
