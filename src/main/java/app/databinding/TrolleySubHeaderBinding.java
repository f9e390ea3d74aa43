/*
 * Abstract data binding for the trolley warning sub-header item, exposing an InformationView and a
 * divider, with no bindable variables. inflate supplies the default binding component unless one
 * is passed, and inflateInternal creates the concrete binding from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.information.InformationView;

public abstract class TrolleySubHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final InformationView informationView;

  /**
   * The constructor takes informationView before divider, the reverse of the field declarations,
   * so subclasses must pass views in this parameter order.
   */
  protected TrolleySubHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InformationView informationView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationView = informationView;
    this.divider = divider;
  }

  @NonNull
  public static TrolleySubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrolleySubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrolleySubHeaderBinding>inflateInternal(inflater, R.layout.trolley_warning_sub_header_item, root, attachToRoot, component);
  }
}
