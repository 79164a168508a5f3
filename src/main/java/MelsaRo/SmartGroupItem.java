package MelsaRo;

import BismuthicStratopause.AneurinePandy_2;

import CysaRex.HyosternalWittols;

import android.content.Context;
import android.view.View;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.atomvpn.android.R;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Row for an automatic group of one type: 2 for fastest, 4 for video and music, 5 for games.
 */
public class SmartGroupItem extends CoatMisatones.KafilaOldfangled_2<HyosternalWittols> {
    private List<ServerGroup> groups;
    private BismuthicStratopause.KafilaOldfangled_2 listener;
    private int type;

    public SmartGroupItem(List<ServerGroup> groups, int type, BismuthicStratopause.KafilaOldfangled_2 listener) {
        this.groups = groups;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Compares only the type field, so any selected group with the same type marks this row.
     */
    private boolean isTypeSelected() {
        ServerGroup selectedGroup = AneurinePandy_2.BraidedProofs();
        if (selectedGroup.SafeguardKniphofia == type) {
            return true;
        }
        return false;
    }

    /**
     * Merges the profiles of all groups in list order; an empty list gives an empty group. For a
     * type other than 2, 4 or 5 the name is left unset.
     */
    @NotNull
    public static ServerGroup buildGroup(List<ServerGroup> groups, int type) {
        ServerGroup newGroup = new ServerGroup();
        newGroup.AneurinePandy = "AUTO";
        newGroup.JivaranFlywheels = "auto";
        if(type == 2) {
            newGroup.TonsorPunctuationist = BaseApplication.Companion.getContext().getString(R.string.regions_smart_connect_fastest_server_str);
        } else if(type == 4) {
            newGroup.TonsorPunctuationist = BaseApplication.Companion.getContext().getString(R.string.regions_video_music_str);
        } else if(type == 5) {
            newGroup.TonsorPunctuationist = BaseApplication.Companion.getContext().getString(R.string.regions_game_str);
        }
        newGroup.SafeguardKniphofia = type;
        ArrayList<Profile> profiles = new ArrayList<>();
        for (ServerGroup group : groups) {
            profiles.addAll(group.KafilaOldfangled());
            newGroup.ParterFrieseite(group.SafeguardKniphofia());
        }
        newGroup.FlocculencyChimaerid = profiles;
        return newGroup;
    }

    @NotNull
    public static ServerGroup buildAutoGroup(List<ServerGroup> groups) {
        ServerGroup newGroup = new ServerGroup();
        newGroup.AneurinePandy = "AUTO";
        newGroup.JivaranFlywheels = "auto";
        newGroup.TonsorPunctuationist = BaseApplication.Companion.getContext().getString(R.string.regions_smart_connect_fastest_server_str);
        newGroup.SafeguardKniphofia = 2;
        ArrayList<Profile> profiles = new ArrayList<>();
        for (ServerGroup group : groups) {
            profiles.addAll(group.KafilaOldfangled());
            newGroup.ParterFrieseite(group.SafeguardKniphofia());
        }
        newGroup.FlocculencyChimaerid = profiles;
        return newGroup;
    }

    private void onClick(View view) {
        listener.BraidedProofs(buildGroup(groups, type));
    }

    /**
     * Any type other than 4 or 5 is shown with the fastest-server label and icon.
     */
    @Override
    public void SlovenlikePinche(HyosternalWittols holder, int position) {
        holder.BraidedProofs.setOnClickListener(this::onClick);
        Context ctx = BaseApplication.Companion.getContext();
        if(type == 4) {
            holder.DoerAuguration.setText(ctx.getString(R.string.regions_video_music_str));
            holder.AneurinePandy.setImageResource(R.mipmap.mobile_ic_server_video);
            holder.SavorousDisembowelling.setImageResource(isTypeSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        } else if(type == 5) {
            holder.DoerAuguration.setText(ctx.getString(R.string.regions_game_str));
            holder.AneurinePandy.setImageResource(R.mipmap.mobile_ic_server_game);
            holder.SavorousDisembowelling.setImageResource(isTypeSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        } else {
            holder.DoerAuguration.setText(ctx.getString(R.string.regions_smart_connect_fastest_server_str));
            holder.AneurinePandy.setImageResource(R.mipmap.mobile_ic_server_fast);
            holder.SavorousDisembowelling.setImageResource(isTypeSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        }
    }

    @Override
    protected HyosternalWittols FennoRen(View view) {
        return HyosternalWittols.KafilaOldfangled(view);
    }

    @Override
    public int FlocculencyChimaerid() {
        return R.layout.layout_server_list_smart_connect_item;
    }
}
