/*
 * Component contract that injects the members of a ResetPasswordFragment.
 */
package resetpassword;

public interface HiltBaseComponent {
    void injectFragment(ResetPasswordFragment fragment);
}
