/*
 * Shows the shared dialog types on an AboutActivity host and checks what each tap does. A
 * CommonAlertDialogBuilder alert with only a positive button hides cancel, runs its action and
 * closes. TryOtherVPNTipDialog runs its confirm listener only from the confirm button. An alert on
 * an activity that is recreated is removed rather than restored.
 */
package com.lorrovia.ai.vpn.dialog;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.atomvpn.android.R;
import com.lorrovia.ai.vpn.common.more.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh host activity.
     */
    private final AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();

    @Test
    public void theAlertShowsItsTitleAndOnlyTheButtonsGivenAndRunsTheChosenAction() {
        boolean[] ran = new boolean[1];
        // The action is a Kotlin function returning kotlin.Unit, which is why the lambda ends with
        // Unit.INSTANCE; only a positive button is given, so the cancel button must be gone.
        DialogFragment dialog = new CommonAlertDialogBuilder(host).setTitle("Clear the chat?")
                .positiveButton("Clear", () -> { ran[0] = true; return kotlin.Unit.INSTANCE; }).build();
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertEquals("Clear the chat?", ((TextView) root.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.cancel_button).getVisibility());

        root.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tryAnotherServerRunsItsActionAndCloseDoesNot() {
        int[] runs = new int[1];
        TryOtherVPNTipDialog dialog = TryOtherVPNTipDialog.showDialog(host.getSupportFragmentManager());
        // The listener is set after showDialog returns and must still be the one called by a tap
        // made later.
        dialog.setOnConfirmListener(() -> runs[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs[0]);

        // After the second show, the confirm tap goes through the view of the first-returned
        // instance; one run in total shows that the earlier close did not count.
        TryOtherVPNTipDialog.showDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.confirm_button).performClick();
        assertEquals(1, runs[0]);
    }

    @Test
    public void anAlertWhoseScreenIsRecreatedIsClosedRatherThanShownEmpty() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        new CommonAlertDialogBuilder(controller.get()).setTitle("Clear the chat?")
                .positiveButton("Clear", () -> kotlin.Unit.INSTANCE).build();
        shadowOf(Looper.getMainLooper()).idle();
        // The alert must not come back in the recreated activity: its fragment manager ends up
        // holding no fragments at all.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
