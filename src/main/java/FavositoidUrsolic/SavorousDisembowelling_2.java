package FavositoidUrsolic;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lorrovia.ai.vpn.tool.RateDialogFragment;

/**
 * Asks the user to rate the app: shows the rate dialog, whose four and five stars open the store page.
 */
public final class SavorousDisembowelling_2 {
    public static final SavorousDisembowelling_2 KafilaOldfangled = new SavorousDisembowelling_2();

    private SavorousDisembowelling_2() {
    }

    public void KafilaOldfangled(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        new RateDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(),
                RateDialogFragment.class.getSimpleName());
    }
}
