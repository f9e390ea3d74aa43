/*
 * Declares the views of the address summary layout as public final fields and offers static
 * inflate methods for it. Subclasses pass the views they find to the protected constructor, and
 * the inflate methods build the binding from address_summary_fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.address.AddressView;
import com.alrato.groceries.shared.views.information.InformationView;

public abstract class AddressSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AddAddressContainerBinding addressContainer;

  @NonNull
  public final AddressView addressSummaryView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final InformationView informationView;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
   */
  protected AddressSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddAddressContainerBinding addressContainer, TextView addressTitle,
      ConstraintLayout rootContainer, AddressView addressSummaryView,
      InformationView informationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.addressTitle = addressTitle;
    this.rootContainer = rootContainer;
    this.addressSummaryView = addressSummaryView;
    this.informationView = informationView;
  }

  @NonNull
  public static AddressSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a hierarchy itself; component may be null.
    return ViewDataBinding.<AddressSummaryBinding>inflateInternal(inflater, R.layout.address_summary_fragment, null, false, component);
  }
}
