/*
 * Abstract holder for the single season-break view of a slot list item, with static inflate
 * methods that build the binding from the pickaslot_season_break_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.bookslot.SeasonBreakView;

public abstract class SeasonBreakItemBaseBinding extends ViewDataBinding {
    public final SeasonBreakView seasonBreak;

    protected SeasonBreakItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SeasonBreakView seasonBreak) {
        // The local field count is passed through to the base class, which uses it to size
        // observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.seasonBreak = seasonBreak;
    }

    /** Inflates the layout using {@link DataBindingUtil#getDefaultComponent()}.*/
    public static SeasonBreakItemBaseBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates the layout using the supplied binding component.*/
    @Deprecated
    public static SeasonBreakItemBaseBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root,
                                                     boolean attachToRoot,
                                                     Object component) {
        // The default-component overload delegates here. The cast holds only if the layout's
        // binding class extends this type, and root and attachToRoot are passed through unchanged.
        return (SeasonBreakItemBaseBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.pickaslot_season_break_item, root, attachToRoot, component);
    }
}
