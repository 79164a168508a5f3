/*
 * Opens the FAQ screen and checks its accordion list: eight entries load, the loading view hides,
 * and the first answer starts open. Tapping a row opens it and closes the one open before, and
 * tapping it again closes it. The arrow icon is rotated 0 degrees while its answer is open and 270
 * while it is closed.
 */
package com.lorrovia.ai.vpn.common.more.faq;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atomvpn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    /**
     * Reads a TextView from the bound row at a position, so the rows must already be laid out.
     */
    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void theEightAnswersOpenOneAtATimeAndCloseOnASecondTap() throws Exception {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyler_fqa_list);
        // Waits up to about 5 s for at least two rows, then idles once more so that pending binds
        // settle before the assertions.
        for (int i = 0; i < 500 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.wl_loading).getVisibility());
        assertEquals("Is AI VPN free?", text(list, 1, R.id.tv_faq_question).getText().toString());
        assertEquals(View.VISIBLE, text(list, 0, R.id.tv_faq_answer).getVisibility()); // the first opens by itself

        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, text(list, 1, R.id.tv_faq_answer).getVisibility());
        assertEquals(View.GONE, text(list, 0, R.id.tv_faq_answer).getVisibility());
        assertEquals(0f, list.getChildAt(1).findViewById(R.id.iv_faq_forward).getRotation(), 0f);

        list.getChildAt(1).performClick();
        assertEquals(View.GONE, text(list, 1, R.id.tv_faq_answer).getVisibility());
        assertEquals(270f, list.getChildAt(1).findViewById(R.id.iv_faq_forward).getRotation(), 0f);
        // Row 4's answer must contain the support contact address.
        assertTrue(text(list, 4, R.id.tv_faq_answer).getText().toString().contains("support@mail.example"));
    }
}
