/*
 * Declares a builder that takes items and a style, applies them, and yields a result.
 */
package app.ui.builder;

public interface BuilderContract {
    Q1.e_2 buildResult();
    void apply();
    void setStyle(Q1.e_2 handler);
    void addItem(Object handler);
    O1.e_2 getListener();
    Object getKey();
}
