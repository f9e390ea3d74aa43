/*
 * Declares string-keyed string properties that can be read, set, defaulted and removed.
 */
package app.ui.builder;

public interface PropertyStore {
    String getProperty(String key);
    void setProperty(String key, String value);
    void setDefaultProperty(String key, String value);
    void removeProperty(String key);
}
