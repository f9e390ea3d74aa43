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

/**
 * Base binding for customizable_multiline_edit_text. The fields are filled by the generated
 * implementation from the inflated views.
 */
public abstract class CustomizableMultilineEditTextBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final View rootBackground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText inputField;

  /**
   * Parameters arrive in field order. The implementation maps each one to its slot in the bindings
   * array.
   */
  protected CustomizableMultilineEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, View rootBackground, ImageView icon, TextView titleText, TextView subtitleText,
      TextView counterText, ImageView clearIcon, TextView hintText, EditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.rootBackground = rootBackground;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.inputField = inputField;
  }

  @NonNull
  public static CustomizableMultilineEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomizableMultilineEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the views are added to root depends on attachToRoot. The implementation receives
    // every top-level view of the layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.customizable_multiline_edit_text, root, attachToRoot, component);
  }
}
