/*
 * Abstract data binding for a multiline text input layout. It exposes nine views: the editable
 * field, two hint texts, two icons, error and info texts, a divider and a background view. It has
 * no bindable variables, and its static inflate methods build the concrete binding for the
 * customizable multiline edit text layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class CustomizableMultilineEditTextBinding extends ViewDataBinding {
  @NonNull
  public final View inputLayoutDivider;

  @NonNull
  public final View rootBackground;

  @NonNull
  public final ImageView textInputErrorIcon;

  @NonNull
  public final TextView textInputErrorText;

  @NonNull
  public final TextView textInputHint;

  @NonNull
  public final TextView textInputHintSmall;

  @NonNull
  public final ImageView textInputIcon;

  @NonNull
  public final TextView textInputInfoText;

  @NonNull
  public final EditText textInputView;

  /**
   * The local field count is passed through unchanged; CustomizableMultilineEditTextBindingImpl
   * passes zero because it observes nothing.
   */
  protected CustomizableMultilineEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inputLayoutDivider, View rootBackground, ImageView textInputErrorIcon, TextView textInputErrorText, TextView textInputHint,
      TextView textInputHintSmall, ImageView textInputIcon, TextView textInputInfoText, EditText textInputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayoutDivider = inputLayoutDivider;
    this.rootBackground = rootBackground;
    this.textInputErrorIcon = textInputErrorIcon;
    this.textInputErrorText = textInputErrorText;
    this.textInputHint = textInputHint;
    this.textInputHintSmall = textInputHintSmall;
    this.textInputIcon = textInputIcon;
    this.textInputInfoText = textInputInfoText;
    this.textInputView = textInputView;
  }

  @NonNull
  public static CustomizableMultilineEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomizableMultilineEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the concrete binding registered for this layout, and the component
    // is passed on for binding adapters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.customizable_multiline_edit_text, root, attachToRoot, component);
  }
}
