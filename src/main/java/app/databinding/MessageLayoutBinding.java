/*
 * Abstract base of a data binding for a message screen, keeping references to a configurable
 * message, header and content bindings, an error view, a flipper, a loading state, a title,
 * dividers, icons and a footer with a button container. A concrete subclass resolves these from
 * the inflated layout and passes them to the protected constructor. The constructor hands the
 * component, root and observed field count to ViewDataBinding, then stores each reference once in
 * a final field. Fields of binding type are nested layouts with their own bindings; the rest are
 * plain views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.configurablemessage.ConfigurableMessageView;
import com.alrato.groceries.shared.views.error.ErrorView;

import app.databinding.common.LoadingViewBinding;

public abstract class MessageLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConfigurableMessageView configurableMessage;

    @NonNull
    public final LayoutBinding headerView;

    @NonNull
    public final ViewDataBindingBase contentView;

    @NonNull
    public final ErrorView errorView;

    /**
     * A ViewFlipper shows one child at a time, so which of its children is displayed decides what
     * the screen shows.
     */
    @NonNull
    public final ViewFlipper flipper;

    /**
     * A ConstraintLayout Group sets visibility on all of its referenced views together.
     */
    @NonNull
    public final Group group;

    /**
     * A nested binding rather than a view: its views are reached through it.
     */
    @NonNull
    public final LoadingViewBinding loadingState;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final TextView footerText;

    /**
     * A nested binding: the footer buttons live inside that included layout.
     */
    @NonNull
    public final SlotGridBinding footerButtonContainer;

    /**
     * _localFieldCount sets how many observable local fields the subclass tracks; the subclass's
     * onFieldChange ids must stay below it.
     */
    protected MessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConfigurableMessageView configurableMessage
        , LayoutBinding headerView
        , ViewDataBindingBase contentView
        , ErrorView errorView
        , ViewFlipper flipper
        , Group group
        , LoadingViewBinding loadingState
        , TextView title
        , ConstraintLayout container
        , View topDivider
        , View bottomDivider
        , ImageView icon
        , ConstraintLayout footer
        , ImageView footerIcon
        , TextView footerText
        , SlotGridBinding footerButtonContainer
    ) {
        // super must run before any field is assigned, so every reference is stored only after
        // ViewDataBinding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.configurableMessage = configurableMessage;
        this.headerView = headerView;
        this.contentView = contentView;
        this.errorView = errorView;
        this.flipper = flipper;
        this.group = group;
        this.loadingState = loadingState;
        this.title = title;
        this.container = container;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.footer = footer;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.footerButtonContainer = footerButtonContainer;
    }
}
