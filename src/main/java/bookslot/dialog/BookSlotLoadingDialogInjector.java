package bookslot.dialog;

/**
 * BaseDialogFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface BookSlotLoadingDialogInjector {
  void injectBookSlotLoadingDialog(BookSlotLoadingDialog dialog);
}
