/*
 * Abstract holder of a single TextView for a data-bound layout. It declares no inflate method and
 * no variable, so a subclass supplies construction and binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
