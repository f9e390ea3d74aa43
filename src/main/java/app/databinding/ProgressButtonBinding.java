/*
 * Abstract data-binding base for a layout with a progress button, a LinearLayout container and a
 * text view. A subclass passes in the views and its count of watched local fields, and the
 * references stay fixed afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class ProgressButtonBinding extends ViewDataBinding {
    @NonNull
    public final ButtonWithProgressBar progressButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    /**
     * The views are stored as given, with no null checks.
     */
    protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ButtonWithProgressBar progressButton, LinearLayout container,
                                    TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressButton = progressButton;
        this.container = container;
        this.text = text;
    }
}
