package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the form included in AbstractFormFragmentBinding (formInclude). No caller reads a
 * view of it, so it declares none; the views are supplied through a subclass constructor.
 */
public abstract class EditTextDialogBinding extends ViewDataBinding {
  protected EditTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
