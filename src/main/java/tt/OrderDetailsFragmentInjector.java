package tt;

/**
 * Hilt injector interface.
 */
public interface OrderDetailsFragmentInjector {
	/**
	 * The object from generatedComponent() is cast to this type, so it must implement it.
	 */
	public void inject(OrderDetailsFragment fragment);
}
