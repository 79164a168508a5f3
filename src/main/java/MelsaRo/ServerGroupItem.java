/*
 * A Groupie expandable header row for one region group. Tapping the row selects a type 1 "smart"
 * group built from the region's servers, and tapping the arrow toggles the ExpandableGroup that
 * owns the profile rows beneath it. The constructor keeps a type 1 copy of the given group. The
 * selected mark is on whenever the store holds a type 1 group with the same groupId.
 * setExpandableGroup must run before bind, because bind and the toggle both read the expanded
 * state.
 */
package MelsaRo;

import BismuthicStratopause.SelectedGroupStore;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import CysaRex.ServerHeaderBinding;

import android.text.TextUtils;
import android.view.View;

import com.xwray.groupie.viewbinding.BindableItem;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.atomvpn.android.R;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ServerGroupItem extends BindableItem<ServerHeaderBinding> implements ExpandableItem {
    private ServerGroup serverGroup;
    private ExpandableGroup expandableGroup;
    private BismuthicStratopause.OnGroupSelectedListener listener;

    public ServerGroupItem(ServerGroup serverGroup, BismuthicStratopause.OnGroupSelectedListener listener) {
        this.serverGroup = copyGroup(serverGroup);
        this.listener = listener;
    }

    /**
     * Public so other code can build the same group: type 1, with the smart-connect string
     * appended to the description. vipOnly picks the VIP or normal servers; e.g. vipOnly true for
     * a group with no VIP servers ends up with the normal list instead.
     */
    @NotNull
    public static ServerGroup buildSmartGroup(ServerGroup group, boolean vipOnly) {
        ServerGroup targetGroup = new ServerGroup();
        targetGroup.isoCode = group.isoCode;
        targetGroup.groupId = group.groupId;
        targetGroup.desc = group.desc + " - " + BaseApplication.Companion.getContext().getString(R.string.regions_group_smart_connect_str);
        targetGroup.type = 1;
        targetGroup.setSource(group.getSource());
        ArrayList<Profile> list = vipOnly ? group.getVipServers() : group.getNormalServers();
        targetGroup.servers = list;
        // Fall back to the full profile list when the chosen one is empty
        if (targetGroup.servers.size() == 0){
            targetGroup.servers = group.getNormalServers();
        }
        return targetGroup;
    }


    private void onSmartClick(View view) {
        // The VIP flag comes from the stored copy, so the header's own group decides which server
        // subset is offered.
        ServerGroup copiedGroup = buildSmartGroup(serverGroup,serverGroup.isVipGroup());
        listener.onGroupSelected(copiedGroup);
    }

    /**
     * Copies the iso code, id and description, forces type 1, and points at the same servers list
     * object instead of copying its elements.
     */
    @NotNull
    private static ServerGroup copyGroup(ServerGroup group) {
        ServerGroup targetGroup = new ServerGroup();
        targetGroup.isoCode = group.isoCode;
        targetGroup.groupId = group.groupId;
        targetGroup.desc = group.desc;
        targetGroup.type = 1;
        targetGroup.servers = group.servers;
        return targetGroup;
    }

    /**
     * A header counts as selected only when the selected group has type 1 and its groupId
     * value matches; two nulls count as equal.
     */
    private boolean isSelectedSmartGroup() {
        ServerGroup selectedGroup = SelectedGroupStore.getSelectedGroup();
        if (selectedGroup.type != 1) {
            return false;
        } else {
            if (TextUtils.equals(selectedGroup.groupId, serverGroup.groupId)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Rotation is 0 when the group is expanded and -90 otherwise, the same rule used on
     * bind.
     */
    private void toggleExpanded(ServerHeaderBinding viewHolder, View v) {
        expandableGroup.onToggleExpanded();
        viewHolder.serverHeaderExpandBtn.setRotation(expandableGroup.isExpanded() ? 0.0f : -90.0f);
    }
    @Override
    public void bind(ServerHeaderBinding viewHolder, int position) {
        // Listeners are set again on every bind, so a recycled view always acts on the item it
        // currently shows.
        viewHolder.serverHeaderExpandBtn.setOnClickListener(v -> {
            toggleExpanded(viewHolder, v);
        });
        viewHolder.serverHeaderContainer.setOnClickListener(this::onSmartClick);
        // Rotation is restored from the group state on each bind, because a recycled arrow may
        // still carry another header's rotation.
        viewHolder.serverHeaderExpandBtn.setRotation(expandableGroup.isExpanded() ? 0.0f : -90.0f);
        BeadhousesRooked.RegionDisplay.showFlag(viewHolder.serverHeaderFlag, serverGroup.isoCode);
        viewHolder.serverHeaderCountryName.setText(serverGroup.desc);
        viewHolder.serverItemStatusView.setImageResource(isSelectedSmartGroup() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
    }


    /**
     * The ExpandableGroup this item heads calls this; bind and toggleExpanded read it, so it must
     * be set before either runs.
     */
    @Override
    public void setExpandableGroup(ExpandableGroup expandableGroup) {
        this.expandableGroup = expandableGroup;
    }

    @Override
    protected ServerHeaderBinding initializeViewBinding(View view) {
        return ServerHeaderBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_list_header;
    }
}
