/*
 * Single-method contract the application's component is cast to; it receives the application to
 * inject.
 */
package app.di;

import com.alrato.groceries.HiltGroceriesApplication;

public interface ApplicationInjector {
    void inject(HiltGroceriesApplication application);
}
