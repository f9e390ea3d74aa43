/*
 * Binds the views of the address_view layout for data binding. The inflate methods build an
 * instance through ViewDataBinding with that layout id, and the constructor stores each view in a
 * public final field. A concrete subclass implements setAddress to push an AddressViewState.Loaded
 * into those views. Callers inflate first and then set the address; until then the bindable field
 * stays null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.address6.AddressViewState;
import com.alrato.groceries.R;

public abstract class AddressViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final Group addressGroup;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView line1Text;

  @NonNull
  public final TextView line2Text;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView postcodeText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final View separator;

  /**
   * Holds the last value given to setAddress; null means no address has been supplied, and the
   * setter is declared to accept null.
   */
  @Bindable
  protected AddressViewState.Loaded address;

  /**
   * Parameters are positional and follow a different order from the field declarations; for
   * example, nameText is the sixth parameter but is declared near the end. A subclass must pass
   * views in exactly this sequence, or views of the same type, such as the TextViews, would be
   * swapped without any compile error.
   */
  protected AddressViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressContainer, Group addressGroup, TextView nameText, TextView line1Text,
      TextView line2Text, View divider, TextView cityText, TextView postcodeText, TextView countryText,
      TextView phoneText, TextView labelText, TextView noteText, View separator, ImageView iconView) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.addressGroup = addressGroup;
    this.nameText = nameText;
    this.line1Text = line1Text;
    this.line2Text = line2Text;
    this.divider = divider;
    this.cityText = cityText;
    this.postcodeText = postcodeText;
    this.countryText = countryText;
    this.phoneText = phoneText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.separator = separator;
    this.iconView = iconView;
  }

  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressViewBinding>inflateInternal(inflater, R.layout.address_view, root, attachToRoot, component);
  }

  public abstract void setAddress(@Nullable AddressViewState.Loaded address);
}
