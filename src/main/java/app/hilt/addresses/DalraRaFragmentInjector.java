/*
 * Declares the callback through which the component injects a DalraRaFragment.
 */
package app.hilt.addresses;

import com.alrato.groceries.features.account.addresses.DalraRaFragment;

public interface DalraRaFragmentInjector {
  public abstract void injectDalraRaFragment(DalraRaFragment dalraRaFragment);
}
