/*
 * A Groupie list row for one server profile inside a region group: it shows the profile name, a
 * selected mark and a signal icon worked out from latency. Tapping builds a one-server group of
 * type 0 and hands it to the listener, and the selected mark checks the store for that same shape.
 * Latency is read from LatencyCache, or measured on a background pool and then cached. The
 * position kept in the view tag lets late results be dropped once the view shows another row.
 */
package MelsaRo;

import BereshithMegaloureter.LatencyCache;

import BismuthicStratopause.SelectedGroupStore;

import CysaRex.ServerItemBinding;

import android.view.View;

import com.xwray.groupie.viewbinding.BindableItem;
import android.widget.ImageView;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.atomvpn.android.R;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ProfileItem extends BindableItem<ServerItemBinding> {
    private ServerGroup serverGroup;
    private Profile profile;
    /**
     * Stops a second latency probe from starting for this item while one is running; both async
     * callbacks clear it.
     */
    private boolean loading = false;

    private BismuthicStratopause.OnGroupSelectedListener listener;

    public ProfileItem(ServerGroup serverGroup, Profile profile, BismuthicStratopause.OnGroupSelectedListener listener, boolean isVip) {
        this.serverGroup = serverGroup;
        this.profile = profile;
        this.listener = listener;
    }

    /**
     * True only when the stored group has type 0, holds exactly one profile (the shape onClick
     * builds), and that profile equals this one; any other type or size gives false.
     */
    private boolean isSelected() {
        ServerGroup selectedGroup = SelectedGroupStore.getSelectedGroup();
        if (selectedGroup.type == 0) {
            ArrayList<Profile> list = selectedGroup.servers;
            if (list != null && list.size() == 1) {
                return list.get(0).equals(profile);
            }
        }
        return false;
    }

    /**
     * Builds a fresh type 0 group holding only this profile. It keeps the parent's iso code, id
     * and source, and appends the profile name to the description, e.g. desc "X" with name "Y"
     * gives "X - Y".
     */
    private void onClick(View view) {
        ServerGroup newGroup = new ServerGroup();
        newGroup.isoCode = serverGroup.isoCode;
        newGroup.groupId = serverGroup.groupId;
        newGroup.desc = serverGroup.desc + " - " + profile.getName();
        newGroup.type = 0;
        ArrayList<Profile> list = new ArrayList<>();
        list.add(profile);
        newGroup.servers = list;
        newGroup.setSource(serverGroup.getSource());
        listener.onGroupSelected(newGroup);
    }

    @Override
    protected ServerItemBinding initializeViewBinding(View view) {
        return ServerItemBinding.bind(view);
    }

    @Override
    public void bind(ServerItemBinding holder, int position) {
        profile.isVip();
        holder.serverItemStatusView.setImageResource(isSelected() ? R.mipmap.xy_ic_server_selected : R.mipmap.xy_ic_server_unselected);
        holder.serverItemCountryName.setText(profile.getName());
        holder.serverItemContainer.setOnClickListener(this::onClick);
        // Reset to the loading icon first, so a recycled view never keeps the previous row's
        // signal while this row's latency is pending.
        holder.serverItemSignalView.setImageResource(R.drawable.ic_signal_loading);
        // updateSignal compares against this tag, so results that arrive after the view was
        // rebound are discarded.
        holder.serverItemSignalView.setTag(position);
        String formattedAddress = profile.getFormattedAddress();
        long cacheTime = LatencyCache.getLatency(formattedAddress);
        // A cached latency skips measuring; a missing or failed (negative) one falls
        // through.
        if(cacheTime > 0){
            updateSignal(holder.serverItemSignalView, position, cacheTime);
        }else {
            // While the VPN is connected no probe runs and 0 is passed, which updateSignal draws
            // as the strongest icon.
            if(BeadhousesRooked.VpnState.isVpnConnected()){
                updateSignal(holder.serverItemSignalView, position, 0);
            }else {
                // A probe is already in flight, so the icon stays at loading until its callback
                // updates it, and only if the view still carries this position.
                if(loading){
                    return;
                }
                loading = true;
                com.github.shadowsocks.EngineTaskPool.get().async(new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        return PhantasmologyMicropetrologist.ConnectLatencyProbe.measure(BaseApplication.Companion.getContext(), profile);
                    }
                }, new com.lzh.easythread.AsyncCallback<Long>() {
                    @Override
                    public void onFailed(Throwable e) {
                        // A failed probe shows 0, the strongest icon, and caches nothing, so the
                        // next bind probes again.
                        loading = false;
                        updateSignal(holder.serverItemSignalView, position, 0);
                    }
                    @Override
                    public void onSuccess(Long ping) {
                        loading = false;
                        updateSignal(holder.serverItemSignalView, position, ping);
                        // The result is cached after the icon update; a later bind uses it only if
                        // it is positive.
                        LatencyCache.putLatency(formattedAddress,ping);
                    }
                });
            }
        }
    }

    /**
     * Maps a latency value to one of four icons: 0 to 500 gives 1, 501 to 1000 gives 2, 1001 to
     * 3000 gives 3, and anything else, negatives included, gives 4; e.g. 750 shows ic_signal_2.
     */
    public void updateSignal(ImageView signal, int position, long ping) {
        // Skip results for a view that has been rebound to another position
        if ((Integer) signal.getTag() != position) {
            return;
        }
        if (ping >= 0 && ping <= 500) {
            signal.setImageResource(R.drawable.ic_signal_1);
        } else if (ping > 500 && ping <= 1000) {
            signal.setImageResource(R.drawable.ic_signal_2);
        } else if (ping > 1000 && ping <= 3000) {
            signal.setImageResource(R.drawable.ic_signal_3);
        } else {
            signal.setImageResource(R.drawable.ic_signal_4);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_list_item;
    }
}
