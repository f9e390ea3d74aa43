/*
 * Declares the fields for a bottom sheet layout with a title, a message, a hint, a form input, a
 * two-option radio group, a divider and an action button. The data binding base class supplies
 * rebind behaviour, and a concrete subclass supplies the views through the protected constructor.
 * Both bind overloads resolve an already inflated view into that subclass through the data binding
 * mapper, keyed by this layout's resource ID.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditTextFormInputView;

public abstract class PersonaliseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final EditTextFormInputView formInput;

  @NonNull
  public final RadioButton firstOptionButton;

  @NonNull
  public final ConstraintLayout optionsLayout;

  @NonNull
  public final RadioButton secondOptionButton;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Parameter order (action, title, message, hint, input, options) differs from field declaration
   * order; a subclass must pass views in this order or fields will hold the wrong widgets.
   */
  protected PersonaliseBottomSheetBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull Button actionButton,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView hintView,
      @NonNull EditTextFormInputView formInput, @NonNull RadioButton firstOptionButton,
      @NonNull ConstraintLayout optionsLayout, @NonNull RadioButton secondOptionButton,
      @NonNull RadioGroup optionGroup, @NonNull View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.messageView = messageView;
    this.hintView = hintView;
    this.formInput = formInput;
    this.firstOptionButton = firstOptionButton;
    this.optionsLayout = optionsLayout;
    this.secondOptionButton = secondOptionButton;
    this.optionGroup = optionGroup;
    this.dividerView = dividerView;
  }

  /**
   * Uses whatever default component DataBindingUtil currently holds, so behaviour follows any
   * component set there globally.
   */
  public static PersonaliseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonaliseBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the concrete subclass registered for this layout ID; the result is cast to
    // this abstract type, which callers use without knowing the subclass.
    return (PersonaliseBottomSheetBinding)bind(component, view, R.layout.personalise_bottom_sheet_fragment);
  }
}
