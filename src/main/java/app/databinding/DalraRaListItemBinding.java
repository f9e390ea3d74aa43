/*
 * View binding for a list item whose root view is itself an AddressView, so both fields refer to
 * that one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.address.AddressView;

public final class DalraRaListItemBinding implements ViewBinding {
  @NonNull
  private final AddressView addressView;

  @NonNull
  public final AddressView addressViewRoot;

  private DalraRaListItemBinding(@NonNull AddressView addressView,
      @NonNull AddressView addressViewRoot) {
    this.addressView = addressView;
    this.addressViewRoot = addressViewRoot;
  }

  @Override
  @NonNull
  public AddressView getRoot() {
    return addressView;
  }

  @NonNull
  public static DalraRaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item view itself. It is then added by hand
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.manage_addresses_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalraRaListItemBinding bind(@NonNull View rootView) {
    // A null root fails at once with a named exception; a root that is not an AddressView fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AddressView addressView = (AddressView) rootView;

    return new DalraRaListItemBinding((AddressView) rootView, addressView);
  }
}
