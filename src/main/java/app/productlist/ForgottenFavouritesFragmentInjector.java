package app.productlist;

/**
 * inject() of ForgottenFavouritesFragmentBase casts the fragment component to this type before calling injectForgottenFavouritesFragment.
 */
public interface ForgottenFavouritesFragmentInjector {
  void injectForgottenFavouritesFragment(ForgottenFavouritesFragment fragment);
}
