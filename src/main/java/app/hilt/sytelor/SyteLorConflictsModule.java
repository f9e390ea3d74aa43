/*
 * A static setter stores a ConflictInformationViewStateProvider in a SyteLorConflictsFragment's
 * conflictInformationViewStateProvider field. Each call replaces the earlier value, and a null
 * instance throws a NullPointerException.
 */
package app.hilt.sytelor;

import app.search4.ConflictInformationViewStateProvider;

import com.alrato.groceries.features.sytelor.fragments.SyteLorConflictsFragment;

public final class SyteLorConflictsModule {
  public static void setConflictsListener(
      SyteLorConflictsFragment instance,
      ConflictInformationViewStateProvider conflictInformationViewStateProvider) {
    instance.conflictInformationViewStateProvider = conflictInformationViewStateProvider;
  }
}
