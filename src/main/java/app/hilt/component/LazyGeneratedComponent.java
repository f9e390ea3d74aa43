/*
 * Caches the component produced by a ComponentSupplier, creating it on the first
 * generatedComponent call under double-checked locking on a private lock.
 */
package app.hilt.component;

import dagger.hilt.internal.GeneratedComponentManager;

public final class LazyGeneratedComponent implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();

    private volatile Object cachedComponent;
    private final ComponentSupplier supplier;

    public LazyGeneratedComponent(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object generatedComponent() {
        // The volatile read skips the lock once a value is set; a null from the supplier leaves
        // the cache empty, so the next call asks again.
        if (cachedComponent == null) {
            synchronized (lock) {
                if (cachedComponent == null) {
                    cachedComponent = supplier.get();
                }
            }
        }
        return cachedComponent;
    }
}
