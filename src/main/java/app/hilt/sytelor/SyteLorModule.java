/*
 * Two static setters write dependencies straight into a SyteLorFragment's fields: one stores a
 * view-state provider and the other stores a view model factory.
 */
package app.hilt.sytelor;

import app.conflicts.SyteLorViewModel;
import app.search4.ConflictInformationViewStateProvider;

import com.alrato.groceries.features.sytelor.fragments.SyteLorFragment;

public final class SyteLorModule {
  public static void setOrderListener(
      SyteLorFragment instance,
      ConflictInformationViewStateProvider conflictInformationProvider) {
    // Stores the provider in conflictInformationViewStateProvider and replaces any earlier value.
    instance.conflictInformationViewStateProvider = conflictInformationProvider;
  }

  /**
   * Stores the factory in viewModelAssistedFactory, and a null instance throws a
   * NullPointerException.
   */
  public static void setConflictsCallback(SyteLorFragment instance,
      SyteLorViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelAssistedFactory = viewModelFactory;
  }
}
