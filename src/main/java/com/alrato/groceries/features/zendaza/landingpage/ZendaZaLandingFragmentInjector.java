package com.alrato.groceries.features.zendaza.landingpage;

/**
 * inject() of ZendaZaLandingFragmentBase casts the fragment component to this type before calling injectZendaZaLandingFragment.
 */
public interface ZendaZaLandingFragmentInjector {
  void injectZendaZaLandingFragment(ZendaZaLandingFragment fragment);
}
