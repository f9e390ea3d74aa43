/*
 * Abstract holder for the action button, information view and title text of an error layout;
 * subclasses find these views and pass them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class ErrorInformationBinding extends ViewDataBinding {
    public final ButtonWithProgressBar actionButton;
    public final InformationView informationView;
    public final TextView titleText;

    protected ErrorInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonWithProgressBar actionButton, InformationView informationView, TextView titleText) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.informationView = informationView;
        this.titleText = titleText;
    }
}
