/*
 * Holds typed references to an action button layout's label, button and icon views, plus a
 * bindable enabled flag. The constructor passes the binding component, root and observed-field
 * count to ViewDataBinding and then stores the three child views. A subclass supplies setEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView label;

    @Bindable
    protected boolean mEnabled;

    @NonNull
    public final ImageView icon;

    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView label
        , @NonNull Button actionButton
        , @NonNull ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.actionButton = actionButton;
        this.icon = icon;
    }

    public abstract void setEnabled(boolean enabled);
}
