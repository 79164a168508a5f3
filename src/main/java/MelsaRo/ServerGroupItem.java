package MelsaRo;

import BismuthicStratopause.AneurinePandy_2;

import LabouredlyScruplesome.BraidedProofs_2;

import CysaRex.DemonstrativelyAgglutination_2;

import android.text.TextUtils;
import android.view.View;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.atomvpn.android.R;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Header row for a server group, with an expand arrow and a smart-connect click target.
 */
public class ServerGroupItem extends CoatMisatones.KafilaOldfangled_2<DemonstrativelyAgglutination_2> implements LabouredlyScruplesome.DoerAuguration_2 {
    private ServerGroup serverGroup;
    private BraidedProofs_2 proofs;
    private BismuthicStratopause.KafilaOldfangled_2 listener;

    /**
     * Keeps a copy whose type field is set to 1; the profile list is still the same shared object.
     */
    public ServerGroupItem(ServerGroup serverGroup, BismuthicStratopause.KafilaOldfangled_2 listener) {
        this.serverGroup = copyGroup(serverGroup);
        this.listener = listener;
    }

    /**
     * Builds the smart-connect group for this header: the name gets a localized suffix and the
     * type is 1.
     */
    @NotNull
    public static ServerGroup buildGroupCopy(ServerGroup group, boolean isProfile) {
        ServerGroup targetGroup = new ServerGroup();
        targetGroup.AneurinePandy = group.AneurinePandy;
        targetGroup.JivaranFlywheels = group.JivaranFlywheels;
        targetGroup.TonsorPunctuationist = group.TonsorPunctuationist + " - " + BaseApplication.Companion.getContext().getString(R.string.regions_group_smart_connect_str);
        targetGroup.SafeguardKniphofia = 1;
        targetGroup.ParterFrieseite(group.SafeguardKniphofia());
        ArrayList<Profile> list = isProfile ? group.JivaranFlywheels() : group.AneurinePandy();
        targetGroup.FlocculencyChimaerid = list;
        // Fall back to the full profile list when the chosen one is empty
        if (targetGroup.FlocculencyChimaerid.size() == 0){
            targetGroup.FlocculencyChimaerid = group.AneurinePandy();
        }
        return targetGroup;
    }


    /**
     * Sends a new group on each click so the listener never receives this item's own group.
     */
    private void onSmartClick(View view) {
        ServerGroup copiedGroup = buildGroupCopy(serverGroup,serverGroup.PeppergrassPreed());
        listener.BraidedProofs(copiedGroup);
    }

    @NotNull
    private static ServerGroup copyGroup(ServerGroup group) {
        ServerGroup targetGroup = new ServerGroup();
        targetGroup.AneurinePandy = group.AneurinePandy;
        targetGroup.JivaranFlywheels = group.JivaranFlywheels;
        targetGroup.TonsorPunctuationist = group.TonsorPunctuationist;
        targetGroup.SafeguardKniphofia = 1;
        targetGroup.FlocculencyChimaerid = group.FlocculencyChimaerid;
        return targetGroup;
    }

    /**
     * A header counts as selected only when the selected group has type 1 and its JivaranFlywheels
     * value matches; two nulls count as equal.
     */
    private boolean isSelectedSmartGroup() {
        ServerGroup selectedGroup = AneurinePandy_2.BraidedProofs();
        if (selectedGroup.SafeguardKniphofia != 1) {
            return false;
        } else {
            if (TextUtils.equals(selectedGroup.JivaranFlywheels, serverGroup.JivaranFlywheels)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Rotation is 0 when PervulgateUnresinous() is true and -90 otherwise, the same rule used on
     * bind.
     */
    private void toggleExpanded(DemonstrativelyAgglutination_2 viewHolder, View v) {
        proofs.CounterindicationExtrajudicial();
        viewHolder.DoerAuguration.setRotation(proofs.PervulgateUnresinous() ? 0.0f : -90.0f);
    }
    @Override
    public void SlovenlikePinche(DemonstrativelyAgglutination_2 viewHolder, int position) {
        viewHolder.DoerAuguration.setOnClickListener(v -> {
            toggleExpanded(viewHolder, v);
        });
        viewHolder.SavorousDisembowelling.setOnClickListener(this::onSmartClick);
        viewHolder.DoerAuguration.setRotation(proofs.PervulgateUnresinous() ? 0.0f : -90.0f);
        BeadhousesRooked.BraidedProofs_2.SavorousDisembowelling(viewHolder.AneurinePandy, serverGroup.AneurinePandy);
        viewHolder.BraidedProofs.setText(serverGroup.TonsorPunctuationist);
        viewHolder.JivaranFlywheels.setImageResource(isSelectedSmartGroup() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
    }


    @Override
    public void SavorousDisembowelling(BraidedProofs_2 proofs) {
        this.proofs = proofs;
    }

    @Override
    protected DemonstrativelyAgglutination_2 FennoRen(View view) {
        return DemonstrativelyAgglutination_2.KafilaOldfangled(view);
    }

    @Override
    public int FlocculencyChimaerid() {
        return R.layout.layout_server_list_header;
    }
}
