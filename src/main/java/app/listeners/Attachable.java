/*
 * Lets an object be handed a ListenerRegistry of any type argument through attach.
 */
package app.listeners;

public interface Attachable {
   void attach(ListenerRegistry<?> registry);
}
