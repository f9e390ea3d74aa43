/*
 * Holds one eagerly created, process-wide registry that maps string keys to AlertBottomSheet
 * views.
 */
package app.ui.builder;

import java.util.HashMap;

public class PropertyRegistry {

    private static final PropertyRegistry instance = new PropertyRegistry();

    private HashMap<String, AlertBottomSheet> entries = new HashMap<>();

    public static PropertyRegistry getInstance ()
    {
        return instance;
    }

    public void register (String key, AlertBottomSheet view)
    {
        // Registering an existing key replaces the view stored under it.
        entries.put(key, view);
    }

}
