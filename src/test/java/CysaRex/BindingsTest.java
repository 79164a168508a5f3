/*
 * Checks through Robolectric that generated view binding classes inflate their layouts under the
 * app theme. Each name in INFLATED is resolved by reflection in this package, and its static
 * inflate is called with attach set before the root's parent is checked. Four server-list bindings
 * are instead inflated detached and then bound, and binding over an empty layout must throw.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.atomvpn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Simple names of binding classes in this package. Each must have a static
     * inflate(LayoutInflater, ViewGroup, boolean), or getMethod throws NoSuchMethodException and
     * the test fails.
     */
    private static final String[] INFLATED = {"ActivityChatRolePhotoBinding", "ActivityFaqBinding",
            "ActivityPurchaseSuccessBinding", "ActivityPurhcaseBinding", "ActivityRoleConversationBinding",
            "ActivityRoleListBinding", "ActivitySecureWebsiteBinding", "ActivitySecureWebviewBinding",
            "DialogAddTimeBinding", "DialogChatExitTipBinding", "DialogCommonAlertDialogBinding",
            "FragmentChatRoleMenuBinding", "FragmentExploreRolesBinding", "ItemAiChatRoleListBinding",
            "ItemChatNewConversationBinding", "ItemChatRetryResponseBinding", "ItemChatRoleMenuListBinding",
            "ItemChatServerPhotoBinding", "ItemChatServerVideoBinding", "ItemChatWaitBinding",
            "ItemConversationServerMessageBinding", "ItemConversationUserMessageBinding", "ItemPurchaseListBinding",
            "ItemRecommendMessageBinding", "ItemSecureWebsiteBinding", "ItemSummaryWebsiteBinding"};

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The inflater wraps the application in AppTheme so that theme attributes used by the
        // layouts can resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // One shared parent receives every attached root, so it collects all of them over the
        // loop.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (String name : INFLATED) {
            Method inflate = Class.forName("CysaRex." + name)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // inflate is static, so the receiver is null; true asks it to attach the new root to
            // parent.
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
            // The class name is the failure message, so a failure says which binding did not
            // attach.
            assertSame(name, parent, binding.getRoot().getParent());
        }
        // These four layouts are inflated with attach false and passed to bind, and one view field
        // of each must be found.
        assertNotNull(ServerHeaderBinding.bind(inflater.inflate(R.layout.layout_server_list_header, parent, false)).serverHeaderCountryName);
        assertNotNull(ServerItemBinding.bind(inflater.inflate(R.layout.layout_server_list_item, parent, false)).serverItemSignalView);
        assertNotNull(ServerSmartBinding.bind(inflater.inflate(R.layout.layout_server_list_smart_connect_item, parent, false)).serverSmartFlag);
        assertNotNull(ViewTipBinding.bind(inflater.inflate(R.layout.layout_server_head_tip, parent, false)).tvTip);
    }

    @Test(expected = NullPointerException.class)
    public void bindingALayoutWithoutItsViewsFails() {
        // An empty FrameLayout has none of the FAQ layout's views, so bind must throw the expected
        // NullPointerException.
        ActivityFaqBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication()));
    }
}
