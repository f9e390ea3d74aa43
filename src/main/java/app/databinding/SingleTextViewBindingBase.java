/*
 * Abstract data-binding base that stores the single TextView a subclass passes in and hands the
 * field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextViewBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected SingleTextViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
