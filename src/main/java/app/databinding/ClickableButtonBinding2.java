/*
 * Declares the contract for a binding around a single Button. It keeps the bindable text and click
 * listener as fields, and concrete subclasses must implement the two abstract setters that store
 * new values for them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableButtonBinding2 extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected String text;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ClickableButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
