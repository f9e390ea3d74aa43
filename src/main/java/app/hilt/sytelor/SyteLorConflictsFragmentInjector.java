/*
 * Declares the callback through which the component injects a SyteLorConflictsFragment, called
 * once per fragment.
 */
package app.hilt.sytelor;

import com.alrato.groceries.features.sytelor.fragments.SyteLorConflictsFragment;

public interface SyteLorConflictsFragmentInjector {
  public abstract void injectConflictsFragment(SyteLorConflictsFragment syteLorConflictsFragment);
}
