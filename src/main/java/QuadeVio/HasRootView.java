package QuadeVio;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implemented by types that expose one root view.
 */
public  interface HasRootView extends ViewBinding {
    View getRoot();
}
