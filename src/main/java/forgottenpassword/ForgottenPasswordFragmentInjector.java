package forgottenpassword;

/**
 * inject() in BaseFragment2 casts the generated component to this type.
 */
public interface ForgottenPasswordFragmentInjector {
  void injectForgottenPasswordFragment(ForgottenPasswordFragment forgottenPasswordFragment);
}
