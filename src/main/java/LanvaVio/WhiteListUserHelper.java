/*
 * On construction, creates the white-list view model through the application's
 * AndroidViewModelFactory; applyWhiteList marks the user by storing TRUE under a preference key.
 */
package LanvaVio;

import MacroclimateImpossibility.PrefsStore;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorrovia.ai.vpn.common.BaseApplication;

public class WhiteListUserHelper {

    public WhiteListUserHelper() {
        new ViewModelProvider.AndroidViewModelFactory(BaseApplication.Companion.getApplication()).create(NotourlyPreapproval.WhiteListViewModel.class);
    }

    public void onContextReady(Context context) {
    }

    public void refresh() {
    }

    public void applyWhiteList(AppCompatActivity activity) {
        PrefsStore.put("sp_key_app_white_list_user", Boolean.TRUE);
    }
}
