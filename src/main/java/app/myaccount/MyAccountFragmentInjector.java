/*
 * The component behind generatedComponent implements this contract, and the fragment base casts to
 * it in order to inject a MyAccountFragment.
 */
package app.myaccount;

import com.alrato.groceries.features.myaccount.fragments.MyAccountFragment;

public interface MyAccountFragmentInjector {
  void injectMyAccountFragment(MyAccountFragment myAccountFragment);
}
