package com.lorrovia.ai.vpn.vip;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.atomvpn.android.R;
import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.vip.VipManager;
import com.lorrovia.ai.vpn.common.vip.VipSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import MacroclimateImpossibility.AppStateKeys;
import MacroclimateImpossibility.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Billing is the real client: here it finds no store, so every purchase and restore stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final VipManager.VipStateListener listener = new VipManager.VipStateListener() {
        public void onBillingDismissed() {
            calls.add("dismissed");
        }

        public void onBillingNotSupport() {
            calls.add("not supported");
        }
    };

    @Before
    public void setUp() {
        PrefsStore.init(app);
        BaseApplication.Companion.setup(app, app, false);
    }

    @After
    public void tearDown() {
        VipManager.INSTANCE.release();
        FreeTimeTest.vip(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyingWithoutAStoreStaysUnpaid() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipManager.INSTANCE.setListener(listener);
        VipManager.INSTANCE.subscribe(activity, "vip_monthly");
        idle();
        assertEquals(Collections.singletonList("not supported"), calls);
        assertFalse(VipManager.INSTANCE.isVip());
    }

    @Test
    public void restoreFindsNoPurchase() {
        VipManager.INSTANCE.setListener(listener);
        VipManager.INSTANCE.refreshSubs();
        idle();
        assertEquals(Collections.singletonList("not supported"), calls);
        assertFalse(VipManager.INSTANCE.isVip());
    }

    @Test
    public void aFailedQueryKeepsVipAndAQueryWithNoPurchaseEndsIt() {
        FreeTimeTest.vip(true);
        VipSingleton.INSTANCE.onQueryPurchasesResponse(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build(), Collections.emptyList());
        assertTrue(VipManager.INSTANCE.isVip());

        VipSingleton.INSTANCE.onQueryPurchasesResponse(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.emptyList());
        assertFalse(VipManager.INSTANCE.isVip());
        assertFalse(PrefsStore.getBoolean(AppStateKeys.IS_VIP, true));
    }

    @Test
    public void theScreenListsTheProductsAndBuyingClosesItUnpaid() throws Exception {
        Class<? extends Activity> screen = PurchaseActivity.class;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The products are read from the assets off the main thread.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());

        activity.findViewById(R.id.btn_purchase).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(VipManager.INSTANCE.isVip());
    }
}
