/*
 * A Groupie list row for an automatic choice across all regions. Type 4 is labelled video and
 * music, type 5 game, and any other type fastest server. Tapping merges the auto servers of every
 * given group into a new group with iso code AUTO and id auto, then hands that group to the
 * listener. The selected mark compares types only, so any stored group with this row's type lights
 * it.
 */
package MelsaRo;

import BismuthicStratopause.SelectedGroupStore;

import CysaRex.ServerSmartBinding;

import android.content.Context;
import android.view.View;

import com.xwray.groupie.viewbinding.BindableItem;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.atomvpn.android.R;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SmartGroupItem extends BindableItem<ServerSmartBinding> {
    private List<ServerGroup> groups;
    private BismuthicStratopause.OnGroupSelectedListener listener;
    /**
     * Copied into the built group; only 2, 4 and 5 get a description in buildGroup.
     */
    private int type;

    public SmartGroupItem(List<ServerGroup> groups, int type, BismuthicStratopause.OnGroupSelectedListener listener) {
        this.groups = groups;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Matches on type alone, e.g. a stored group of type 5 marks the game row whatever servers it
     * holds.
     */
    private boolean isTypeSelected() {
        ServerGroup selectedGroup = SelectedGroupStore.getSelectedGroup();
        if (selectedGroup.type == type) {
            return true;
        }
        return false;
    }

    /**
     * Concatenates getAutoServers() of each group in list order and keeps duplicates across
     * groups. The source is overwritten on each pass, so the last group's source wins. An empty
     * list leaves servers empty and the source unset. For any type other than 2, 4 or 5 the
     * description stays unset.
     */
    @NotNull
    public static ServerGroup buildGroup(List<ServerGroup> groups, int type) {
        ServerGroup newGroup = new ServerGroup();
        newGroup.isoCode = "AUTO";
        newGroup.groupId = "auto";
        if(type == 2) {
            newGroup.desc = BaseApplication.Companion.getContext().getString(R.string.regions_smart_connect_fastest_server_str);
        } else if(type == 4) {
            newGroup.desc = BaseApplication.Companion.getContext().getString(R.string.regions_video_music_str);
        } else if(type == 5) {
            newGroup.desc = BaseApplication.Companion.getContext().getString(R.string.regions_game_str);
        }
        newGroup.type = type;
        ArrayList<Profile> profiles = new ArrayList<>();
        for (ServerGroup group : groups) {
            profiles.addAll(group.getAutoServers());
            newGroup.setSource(group.getSource());
        }
        newGroup.servers = profiles;
        return newGroup;
    }

    /**
     * Gives the same result as buildGroup called with type 2.
     */
    @NotNull
    public static ServerGroup buildAutoGroup(List<ServerGroup> groups) {
        ServerGroup newGroup = new ServerGroup();
        newGroup.isoCode = "AUTO";
        newGroup.groupId = "auto";
        newGroup.desc = BaseApplication.Companion.getContext().getString(R.string.regions_smart_connect_fastest_server_str);
        newGroup.type = 2;
        ArrayList<Profile> profiles = new ArrayList<>();
        for (ServerGroup group : groups) {
            profiles.addAll(group.getAutoServers());
            newGroup.setSource(group.getSource());
        }
        newGroup.servers = profiles;
        return newGroup;
    }

    private void onClick(View view) {
        // A new group is built on every tap, so it reflects the groups' current auto servers.
        listener.onGroupSelected(buildGroup(groups, type));
    }

    @Override
    public void bind(ServerSmartBinding holder, int position) {
        holder.serverSmartContainer.setOnClickListener(this::onClick);
        Context ctx = BaseApplication.Companion.getContext();
        if(type == 4) {
            holder.serverSmartCountryName.setText(ctx.getString(R.string.regions_video_music_str));
            holder.serverSmartFlag.setImageResource(R.mipmap.mobile_ic_server_video);
            holder.serverItemStatusView.setImageResource(isTypeSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        } else if(type == 5) {
            holder.serverSmartCountryName.setText(ctx.getString(R.string.regions_game_str));
            holder.serverSmartFlag.setImageResource(R.mipmap.mobile_ic_server_game);
            holder.serverItemStatusView.setImageResource(isTypeSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        } else {
            holder.serverSmartCountryName.setText(ctx.getString(R.string.regions_smart_connect_fastest_server_str));
            holder.serverSmartFlag.setImageResource(R.mipmap.mobile_ic_server_fast);
            holder.serverItemStatusView.setImageResource(isTypeSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        }
    }

    @Override
    protected ServerSmartBinding initializeViewBinding(View view) {
        return ServerSmartBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_list_smart_connect_item;
    }
}
