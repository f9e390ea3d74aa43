package allownotifications;

import com.alrato.groceries.features.allownotifications.fragments.AllowNotificationsFragment;

/**
 * BaseFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface AllowNotificationsFragmentInjector {
    void injectAllowNotificationsFragment(AllowNotificationsFragment fragment);
}
