/*
 * Abstract data binding exposing one Button, assigned once in the constructor; it declares no
 * variables or inflate methods of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding8 extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  protected SingleButtonBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
