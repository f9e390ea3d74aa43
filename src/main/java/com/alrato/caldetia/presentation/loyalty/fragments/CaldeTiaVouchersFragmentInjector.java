/*
 * Contract BaseLoyaltyFragment.inject calls on the component to fill a CaldeTiaVouchersFragment.
 */
package com.alrato.caldetia.presentation.loyalty.fragments;

public interface CaldeTiaVouchersFragmentInjector {
    void injectCaldeTiaVouchersFragment(CaldeTiaVouchersFragment caldeTiaVouchersFragment);
}
