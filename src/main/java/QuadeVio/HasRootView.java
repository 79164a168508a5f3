package QuadeVio;

import android.view.View;

/**
 * Implemented by types that expose one root view.
 */
public  interface HasRootView {
    View getRoot();
}
