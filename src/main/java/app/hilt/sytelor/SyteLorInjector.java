/*
 * Declares the callback through which the component injects a SyteLorFragment.
 */
package app.hilt.sytelor;

import com.alrato.groceries.features.sytelor.fragments.SyteLorFragment;

public interface SyteLorInjector {
  public abstract void injectSyteLorFragment(SyteLorFragment syteLorFragment);
}
