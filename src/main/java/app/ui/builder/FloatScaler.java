/*
 * Declares a single transform that maps one float to another.
 */
package app.ui.builder;

public interface FloatScaler {
    float scale(float value);
}
