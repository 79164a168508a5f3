package connection;

import android.app.Activity;

import com.atomvpn.android.R;
import com.blankj.utilcode.util.ToastUtils;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * Warns before adding time when the connection is on its way down.
 */
public class ConnectionHelper {

    public static void showConnectWarning(Activity activity) {
        if (MMKVStore.INSTANCE.getState() == BaseService.State.Stopping) {
            ToastUtils.showShort(activity.getString(R.string.time_vpn_stopping_warning));
        }
    }
}
