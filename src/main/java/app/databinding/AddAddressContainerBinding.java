/*
 * Holds typed references to the container, title text and icon of the add-address layout, on top
 * of the data binding base class. bind() attaches an instance to a view already inflated from that
 * layout rather than inflating one itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class AddAddressContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final ImageView addressIcon;

  protected AddAddressContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressContainer, TextView addressTitle, ImageView addressIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.addressTitle = addressTitle;
    this.addressIcon = addressIcon;
  }

  public static AddAddressContainerBinding bind(@NonNull View view) {
    // Uses the app-wide default binding component, so callers that need no custom component can
    // skip the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAddressContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddAddressContainerBinding)bind(component, view, R.layout.add_address_container_layout);
  }
}
