package com.alrato.groceries.features.account.editdetails.fragments.editcontactdetails;

/**
 * editcontactdetails.BaseFragment2.inject() casts the generated component to this type, so the
 * fragment component implements it.
 */
public interface EditContactDetailsFragmentInjector {
    void injectEditContactDetailsFragment(EditContactDetailsFragment fragment);
}
