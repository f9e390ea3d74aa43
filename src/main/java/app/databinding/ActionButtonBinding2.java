/*
 * Abstract data binding for a layout with a single button and a bindable, nullable Boolean enabled
 * state. Subclasses supply setEnabled, so callers change the flag through that method rather than
 * the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding2 extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @Bindable
  protected Boolean mEnabled;

  protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);
}
