package app.evbetec;

/**
 * Hilt injector interface.
 */
public interface EvbeTecFragmentInjector {
	/**
	 * The object from generatedComponent() is cast to this type, so it must implement it.
	 */
	public void inject(EvbeTecFragment fragment);
}
