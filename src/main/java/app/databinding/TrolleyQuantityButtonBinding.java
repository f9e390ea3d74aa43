/*
 * Data-binding base for trolley_quantity_button_view, holding a button, a label, minus and plus
 * image buttons and a bindable ProductQuantityViewModel. A subclass implements setQuantityModel
 * and the binding. Both inflate overloads end in inflateInternal, which inflates the layout and
 * passes attachToParent through.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

import app.product2.ProductQuantityViewModel;

public abstract class TrolleyQuantityButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageButton minusButton;

  /**
   * Declared as AppCompatImageButton, unlike minusButton, so AppCompat-specific methods are
   * reachable on this button only.
   */
  @NonNull
  public final AppCompatImageButton plusButton;

  @Bindable
  protected ProductQuantityViewModel quantityModel;

  protected TrolleyQuantityButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView label, ImageButton minusButton, AppCompatImageButton plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  public abstract void setQuantityModel(@Nullable ProductQuantityViewModel quantityModel);

  @NonNull
  public static TrolleyQuantityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrolleyQuantityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TrolleyQuantityButtonBinding>inflateInternal(inflater, R.layout.trolley_quantity_button_view, parent, attachToParent, component);
  }
}
