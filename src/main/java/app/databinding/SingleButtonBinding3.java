/*
 * Holds the single action Button of a layout on the data binding base class. It declares no
 * inflate or bind methods of its own, so instances come from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding3 extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  protected SingleButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
