/*
 * Wraps the views of the link_raltezo_card_fragment layout: a LinearLayout holding a titled
 * toolbar, a card number input, an address summary, an add-contact-address row, two ComposeViews
 * and a button with a progress bar. Two members are themselves bindings: the toolbar and the
 * add-contact-address row are looked up as plain views and passed to their own bind methods.
 * inflate inflates the layout and calls bind. bind checks each id in a fixed order and calls the
 * constructor only when all are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.address.AddressView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.ToolbarWithTitleBinding;

public final class LinkRalteZoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithTitleBinding toolbarLayout;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final EditTextFormInputView cardNumberInput;

  @NonNull
  public final AddressView addressSummaryView;

  @NonNull
  public final LinkRalteZoCardAddContactAddressBinding addContactAddress;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final ComposeView quaneTixComposeView;

  @NonNull
  public final ButtonWithProgressBar linkCardButton;

  private LinkRalteZoCardBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithTitleBinding toolbarLayout, @NonNull TextView addressTitle,
      @NonNull EditTextFormInputView cardNumberInput, @NonNull AddressView addressSummaryView,
      @NonNull LinkRalteZoCardAddContactAddressBinding addContactAddress,
      @NonNull ComposeView errorView, @NonNull ComposeView quaneTixComposeView,
      @NonNull ButtonWithProgressBar linkCardButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.addressTitle = addressTitle;
    this.cardNumberInput = cardNumberInput;
    this.addressSummaryView = addressSummaryView;
    this.addContactAddress = addContactAddress;
    this.errorView = errorView;
    this.quaneTixComposeView = quaneTixComposeView;
    this.linkCardButton = linkCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkRalteZoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkRalteZoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.link_raltezo_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkRalteZoCardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the first id not found, in the
    // order toolbar_layout, address_title, card_number_input, address_summary_view,
    // add_contact_address, error_view, quane_tix_compose_view, link_card_button.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises comes before
      // address_title is checked.
      ToolbarWithTitleBinding binding_toolbarLayout = ToolbarWithTitleBinding.bind(toolbarLayout);

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      // findChildViewById is generic, so the target type is inferred from the variable. A view of
      // another type fails here with ClassCastException rather than returning null.
      EditTextFormInputView cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.address_summary_view;
      AddressView addressSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (addressSummaryView == null) {
        break missingId;
      }

      id = R.id.add_contact_address;
      View addContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (addContactAddress == null) {
        break missingId;
      }
      // A row without its label makes this call throw a NullPointerException naming label, not
      // add_contact_address.
      LinkRalteZoCardAddContactAddressBinding binding_addContactAddress =
          LinkRalteZoCardAddContactAddressBinding.bind(addContactAddress);

      id = R.id.error_view;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.quane_tix_compose_view;
      ComposeView quaneTixComposeView = ViewBindings.findChildViewById(rootView, id);
      if (quaneTixComposeView == null) {
        break missingId;
      }

      id = R.id.link_card_button;
      ButtonWithProgressBar linkCardButton = ViewBindings.findChildViewById(rootView, id);
      if (linkCardButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new LinkRalteZoCardBinding((LinearLayout) rootView, binding_toolbarLayout,
          addressTitle, cardNumberInput, addressSummaryView, binding_addContactAddress, errorView,
          quaneTixComposeView, linkCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
