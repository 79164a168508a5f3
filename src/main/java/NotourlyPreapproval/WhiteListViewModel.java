package NotourlyPreapproval;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The view model the white-list helper makes for the application; it holds no state of its own.
 */
public class WhiteListViewModel extends AndroidViewModel {
    public WhiteListViewModel(@NonNull Application application) {
        super(application);
    }
}
