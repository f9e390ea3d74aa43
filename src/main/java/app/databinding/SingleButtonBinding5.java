/*
 * Abstract data-binding holder for a layout with a single button, which the subclass passes in and
 * which is exposed as actionButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding5 extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    protected SingleButtonBinding5(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameter named button is stored as actionButton.
        this.actionButton = button;
    }
}
