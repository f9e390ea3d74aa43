package com.alrato.groceries.features.favourites.presentation.ui.fragment;

/**
 * inject() of FavouritesFragmentBase casts the fragment component to this type before calling injectFavouritesFragment.
 */
public interface FavouritesFragmentInjector {
  void injectFavouritesFragment(FavouritesFragment fragment);
}
