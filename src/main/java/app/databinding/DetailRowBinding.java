/*
 * Holds typed references to a row layout's title, subtitle and divider views. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding before storing
 * them. It declares no variables or setters of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;


    protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull TextView title
        , @NonNull TextView subtitle
        , @NonNull View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }

}
