package FavositoidUrsolic;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lorrovia.ai.vpn.tool.RateDialogFragment;

/**
 * Asks the user to rate the app: shows the rate dialog, whose four and five stars open the store page.
 */
public final class RatePrompt {
    public static final RatePrompt INSTANCE = new RatePrompt();

    private RatePrompt() {
    }

    public void show(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        new RateDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(),
                RateDialogFragment.class.getSimpleName());
    }
}
