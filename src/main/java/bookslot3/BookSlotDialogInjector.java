package bookslot3;

/**
 * inject() of BaseFullscreenDialog casts the fragment component to this type before calling injectBookSlotDialog.
 */
public interface BookSlotDialogInjector {
  void injectBookSlotDialog(BookSlotDialog dialog);
}
