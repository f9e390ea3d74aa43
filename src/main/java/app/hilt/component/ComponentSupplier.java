/*
 * Supplies a component object when asked; LazyGeneratedComponent calls get to build the component
 * it caches.
 */
package app.hilt.component;

public interface ComponentSupplier {
    Object get();
}
