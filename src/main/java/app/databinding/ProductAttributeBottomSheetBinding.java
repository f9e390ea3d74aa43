/*
 * Declares the binding for a product attribute bottom sheet layout: a title, a RecyclerView of
 * attributes and a done button. Both inflate overloads create the layout without a parent and
 * leave it unattached, so the caller must add the root view wherever it is shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

public abstract class ProductAttributeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attributeList;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before doneButton here, the reverse of the field order, so subclasses must
   * pass the two views in this parameter order.
   */
  protected ProductAttributeBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attributeList, TextView titleText, Button doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeList = attributeList;
    this.titleText = titleText;
    this.doneButton = doneButton;
  }

  @NonNull
  public static ProductAttributeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductAttributeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductAttributeBottomSheetBinding>inflateInternal(inflater, R.layout.product_attribute_bottom_sheet_fragment, null, false, component);
  }
}
