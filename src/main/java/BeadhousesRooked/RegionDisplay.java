package BeadhousesRooked;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.atomvpn.android.R;
import com.github.shadowsocks.database.Profile;

import java.util.Locale;

/**
 * Shows a server's region: its country name and flag.
 */
public final class RegionDisplay {
    private RegionDisplay() {
    }

    /** Shows the profile's country in the text (when given) and its flag in the image (when given). */
    public static void showRegion(TextView name, ImageView flag, Profile profile) {
        String isoCode = profile != null ? profile.getIsoCode() : null;
        if (name != null) {
            name.setText(TextUtils.isEmpty(isoCode) ? "" : new Locale("", isoCode).getDisplayCountry());
        }
        if (flag != null) {
            showFlag(flag, isoCode);
        }
    }

    /** Shows the flag of the country (mipmap flag_&lt;code&gt;), or the automatic-choice flag. */
    public static void showFlag(ImageView flag, String isoCode) {
        Context context = flag.getContext();
        int id = TextUtils.isEmpty(isoCode) ? 0 : context.getResources().getIdentifier(
                "flag_" + isoCode.toLowerCase(Locale.ROOT), "mipmap", context.getPackageName());
        flag.setImageResource(id != 0 ? id : R.mipmap.flag_auto);
    }
}
