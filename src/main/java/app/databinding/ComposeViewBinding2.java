/*
 * Abstract data-binding base that holds a layout's single ComposeView. A subclass constructor
 * passes it in along with the binding component, the root and the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding2 extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected ComposeViewBinding2(Object _bindingComponent, View _root, int _localFieldCount
          , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

}
