/*
 * Static setters that write the connectivity handler, error handler and logger straight into a
 * bottom-sheet fragment's fields, for any binding type. Each assignment overwrites the previous
 * value, null included.
 */
package app.melbelio;

import androidx.viewbinding.ViewBinding;
import app.connectivity.ConnectivityHandler2;
import error.handling.ErrorHandlerImpl;
import logging.Logger;

public final class FragmentFieldInjectors<B extends ViewBinding> {

  /**
   * Lives in the same package as BaseBottomSheetDialogFragment, so the fields only need package
   * visibility for this direct assignment.
   */
  public static <B extends ViewBinding> void injectConnectivityHandler(
      BaseBottomSheetDialogFragment<B> baseBottomSheetDialogFragment,
      ConnectivityHandler2 connectivityHandler) {
    baseBottomSheetDialogFragment.connectivityHandler = connectivityHandler;
  }

  /**
   * The parameter is the concrete ErrorHandlerImpl, so only that class or its subclasses can be
   * supplied.
   */
  public static <B extends ViewBinding> void injectErrorHandler(
      BaseBottomSheetDialogFragment<B> baseBottomSheetDialogFragment, ErrorHandlerImpl errorHandler) {
    baseBottomSheetDialogFragment.errorHandler = errorHandler;
  }

  public static <B extends ViewBinding> void injectLogger(
      BaseBottomSheetDialogFragment<B> baseBottomSheetDialogFragment, Logger logger) {
    baseBottomSheetDialogFragment.logger = logger;
  }
}
