/*
 * Abstract data-binding base for the collapsed trolley summary. It holds final references to a
 * primary and a secondary TextView, which a subclass passes in along with its count of watched
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrolleyCollapsedBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    protected TrolleyCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
