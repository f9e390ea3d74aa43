/*
 * Contract that HiltBaseFragment casts its generated component to when injecting a LoginFragment.
 */
package app.login.view;

public interface FragmentInjector {
    void injectFragment(LoginFragment lifecycleState);
}
