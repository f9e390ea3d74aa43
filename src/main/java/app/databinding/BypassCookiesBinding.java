/*
 * Declares the typed binding for the cookie override form: a text field and two buttons, held as
 * public final fields. Static inflate methods use bypass_cookies_layout. The field names suggest
 * override and clear actions, but any listeners on these buttons are attached by the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for bypass_cookies_layout: the cookie text field with its override and clear buttons.
 */
public abstract class BypassCookiesBinding extends ViewDataBinding {
    @NonNull
    public final Button bypassCookiesClearButton;

    @NonNull
    public final EditText bypassCookiesEdittext;

    @NonNull
    public final Button bypassCookiesOverrideButton;

    /**
     * The concrete subclass passes the three views in the order of their parameters, and each one
     * is assigned once.
     */
    protected BypassCookiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button bypassCookiesClearButton,
            EditText bypassCookiesEdittext,
            Button bypassCookiesOverrideButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bypassCookiesClearButton = bypassCookiesClearButton;
        this.bypassCookiesEdittext = bypassCookiesEdittext;
        this.bypassCookiesOverrideButton = bypassCookiesOverrideButton;
    }

    @NonNull
    public static BypassCookiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BypassCookiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated form is added to root.
        return ViewDataBinding.<BypassCookiesBinding>inflateInternal(inflater, R.layout.bypass_cookies_layout, root, attachToRoot, component);
    }
}
