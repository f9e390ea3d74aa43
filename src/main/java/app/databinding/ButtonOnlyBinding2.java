/*
 * Abstract binding base for a layout whose only referenced view is one Button, which a subclass
 * hands to the protected constructor as actionButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonOnlyBinding2 extends ViewDataBinding {

    // Views
    public final Button actionButton;

    protected ButtonOnlyBinding2(
            Object bindingComponent, View root, int localFieldCount, Button actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
