/*
 * Holds the views of the binary radio group layout: two radio buttons, the radio group around them
 * and a text label. The data binding runtime fills them in once through the protected constructor.
 * Callers get an instance from inflate, which has the runtime build the concrete subclass for this
 * layout, using the default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class BinaryRadioGroupViewBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView label;

  /**
   * _localFieldCount goes straight to the base class, which sizes its set of observed fields from
   * it; the four views are stored as given.
   */
  protected BinaryRadioGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionOne, RadioButton optionTwo, RadioGroup radioGroup, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.radioGroup = radioGroup;
    this.label = label;
  }

  @NonNull
  public static BinaryRadioGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the app-wide default component from DataBindingUtil,
    // which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static BinaryRadioGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout resource chooses which generated subclass is built; the result is returned
    // already typed.
    return ViewDataBinding.<BinaryRadioGroupViewBinding>inflateInternal(inflater, R.layout.binary_radio_group_view, parent, attachToParent, component);
  }
}
