/*
 * Registry of typed AccountScreenAction listeners; addListener returns the self-type T, so calls
 * can be chained.
 */
package app.listeners;

import app.actions.AccountScreenAction;

public interface ListenerRegistry<T extends ListenerRegistry<T>> {
   <U> T addListener(Class<U> type, AccountScreenAction<? super U> listener);
}
