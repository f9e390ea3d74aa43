/*
 * Abstract data binding for a layout whose only exposed view is an EditTextFormInputView. It
 * declares no variables or inflate helpers, leaving creation to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.EditTextFormInputView;

public abstract class EditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditTextFormInputView inputView;

  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextFormInputView inputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
  }
}
