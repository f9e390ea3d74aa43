/*
 * Gives typed access to the views of the join screen layout. inflate builds the tree and passes
 * its root to bind. bind finds each required child by id and builds nested bindings for the
 * add-address and toolbar includes. It then wraps everything together, or throws an exception
 * naming the first missing resource. Callers set content on the two ComposeView hosts themselves;
 * this class only locates them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.address.AddressView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.ToolbarWithTitleBinding;

public final class JoinRalteZoFragmentBinding implements ViewBinding {

    /**
     * Exposed through getRoot. bind casts the root it receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Nested binding for an included layout, built by AddAddressContainerBinding.bind from the
     * container view that bind finds.
     */
    @NonNull
    public final AddAddressContainerBinding addAddressContainer;

    @NonNull
    public final AddressView addressSummary;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * ComposeView hosts. This class finds them but never sets their content.
     */
    @NonNull
    public final ComposeView errorView;

    @NonNull
    public final TextView joinRalteZoAddress;

    @NonNull
    public final ButtonWithProgressBar joinRalteZoButton;

    @NonNull
    public final CardView joinRalteZoContainer;

    @NonNull
    public final TextView joinRalteZoTitle;

    @NonNull
    public final ComposeView quaneTixView;

    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private JoinRalteZoFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull AddAddressContainerBinding addAddressContainer,
            @NonNull AddressView addressSummary, @NonNull AppBarLayout appbar,
            @NonNull ComposeView errorView, @NonNull TextView joinRalteZoAddress,
            @NonNull ButtonWithProgressBar joinRalteZoButton,
            @NonNull CardView joinRalteZoContainer, @NonNull TextView joinRalteZoTitle,
            @NonNull ComposeView quaneTixView,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.addAddressContainer = addAddressContainer;
        this.addressSummary = addressSummary;
        this.appbar = appbar;
        this.errorView = errorView;
        this.joinRalteZoAddress = joinRalteZoAddress;
        this.joinRalteZoButton = joinRalteZoButton;
        this.joinRalteZoContainer = joinRalteZoContainer;
        this.joinRalteZoTitle = joinRalteZoTitle;
        this.quaneTixView = quaneTixView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static JoinRalteZoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinRalteZoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's root. Attaching
        // happens separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.join_my_alrato_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinRalteZoFragmentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this labelled block to the exception below. Only a
        // complete set reaches the return inside it.
        missingId: {
            id = R.id.add_address_container;
            View addAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addAddressContainer == null) {
                break missingId;
            }
            // The include is bound right after its container is found. A missing child inside it
            // therefore fails in that nested bind before the remaining lookups run.
            AddAddressContainerBinding binding_addAddressContainer = AddAddressContainerBinding.bind(addAddressContainer);

            id = R.id.address_summary_view;
            AddressView addressSummary = ViewBindings.findChildViewById(rootView, id);
            if (addressSummary == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.error_view;
            ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.join_raltezo_address;
            TextView joinRalteZoAddress = ViewBindings.findChildViewById(rootView, id);
            if (joinRalteZoAddress == null) {
                break missingId;
            }

            id = R.id.join_raltezo_button;
            ButtonWithProgressBar joinRalteZoButton = ViewBindings.findChildViewById(rootView, id);
            if (joinRalteZoButton == null) {
                break missingId;
            }

            id = R.id.join_raltezo_container;
            CardView joinRalteZoContainer = ViewBindings.findChildViewById(rootView, id);
            if (joinRalteZoContainer == null) {
                break missingId;
            }

            id = R.id.join_raltezo_title;
            TextView joinRalteZoTitle = ViewBindings.findChildViewById(rootView, id);
            if (joinRalteZoTitle == null) {
                break missingId;
            }

            id = R.id.marketing_preferences_compose_view;
            // The field name differs from the id it is looked up by. Renaming the id in the layout
            // requires changing this lookup, not the field.
            ComposeView quaneTixView = ViewBindings.findChildViewById(rootView, id);
            if (quaneTixView == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar container is handed to ToolbarWithTitleBinding.bind, which resolves the
            // include's own children.
            ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

            // The cast requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new JoinRalteZoFragmentBinding((LinearLayout) rootView,
                    binding_addAddressContainer, addressSummary, appbar, errorView,
                    joinRalteZoAddress, joinRalteZoButton, joinRalteZoContainer,
                    joinRalteZoTitle, quaneTixView, binding_toolbar);
        }
        // id holds the last id tried when the block broke. For example, without the error view the
        // message carries the full resource name of error_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
