package GarreVel;

import android.content.Context;

import java.util.List;

/**
 * Contract for a component built at startup; the listed dependencies are meant to be created
 * before this one.
 */
public interface StartupInitializer<T> {
    /**
     * Creates and initializes components using the provided {@link Context}.
     *
     * @param context Context used for initialization.
     * @return base component.
     */
    T create(Context context);

    /**
     * Returns a list of components that should be initialized before this component is initialized.
     *
     * @return list of components that should be initialized before this component is initialized.
     */
    List<Class<? extends StartupInitializer<?>>> dependencies();
}
