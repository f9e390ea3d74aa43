/*
 * Holds the twelve views of the marketing preferences layout as public final fields and gives
 * static factories that inflate that layout through the data binding library. A subclass maps the
 * inflated views and hands them to the protected constructor, which only stores them after the
 * base class has recorded the root and local field count. Both inflate overloads end in
 * inflateInternal, so the binding returned is whatever the library's mapper builds for
 * marketing_preferences_layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Base binding of marketing_preferences_layout: the title and subtitle, the yes/no radio group,
 * the four option check boxes and the footer texts. QuaneTixBinding is the layout's binding and
 * calls this constructor in its parameter order.
 */
public abstract class CredentialsFormBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstOptionCheckBox;

  @NonNull
  public final TextView footerDetailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CheckBox fourthOptionCheckBox;

  @NonNull
  public final RadioButton marketingPreferencesNoRadioButton;

  @NonNull
  public final RadioButton marketingPreferencesYesRadioButton;

  @NonNull
  public final TextView optionsHeaderText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CheckBox secondOptionCheckBox;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CheckBox thirdOptionCheckBox;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in a different order from the field declarations, so swapping two arguments
   * of the same type, such as two check boxes, compiles but binds the wrong view; _localFieldCount
   * is the number of observed fields the subclass tracks.
   */
  protected CredentialsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, TextView optionsHeaderText, TextView footerDetailText,
      CheckBox thirdOptionCheckBox, CheckBox fourthOptionCheckBox, TextView subtitleText,
      RadioButton marketingPreferencesNoRadioButton, RadioGroup radioGroup, TextView titleText,
      RadioButton marketingPreferencesYesRadioButton, CheckBox secondOptionCheckBox,
      CheckBox firstOptionCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.optionsHeaderText = optionsHeaderText;
    this.footerDetailText = footerDetailText;
    this.thirdOptionCheckBox = thirdOptionCheckBox;
    this.fourthOptionCheckBox = fourthOptionCheckBox;
    this.subtitleText = subtitleText;
    this.marketingPreferencesNoRadioButton = marketingPreferencesNoRadioButton;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.marketingPreferencesYesRadioButton = marketingPreferencesYesRadioButton;
    this.secondOptionCheckBox = secondOptionCheckBox;
    this.firstOptionCheckBox = firstOptionCheckBox;
  }

  @NonNull
  public static CredentialsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CredentialsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a null component leaves the
    // binding without one.
    return ViewDataBinding.<CredentialsFormBinding>inflateInternal(inflater, R.layout.marketing_preferences_layout, root, attachToRoot, component);
  }
}
