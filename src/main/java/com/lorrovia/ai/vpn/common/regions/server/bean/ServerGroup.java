/*
 * Holds one server group whose fields carry Gson JSON names and which can be passed between
 * Android components as a Parcelable. The server list is split on demand into normal, VIP and auto
 * subsets. Each split sorts the shared list in place and stamps every profile with the group's iso
 * code and group id before filtering. The available-server methods narrow a subset using
 * LatencyCache, falling back to the whole subset. The integer type chooses the group key, the type
 * name and how VIP status is judged.
 */
package com.lorrovia.ai.vpn.common.regions.server.bean;

import BereshithMegaloureter.LatencyCache;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.shadowsocks.database.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerGroup implements Parcelable {
    @SerializedName("iso_code")
    public String isoCode;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("desc")
    public String desc;
    @SerializedName("normal_show_cnt")
    public int normalShowCnt;
    @SerializedName("vip_show_cnt")
    public int vipShowCnt;
    @SerializedName("servers")
    public ArrayList<Profile> servers;
    /**
     * Has no SerializedName, so Gson fills it from a "type" key by field name. Types 0, 1 and 2
     * drive the VIP check, and the type names cover 0 to 5.
     */
    public int type;

    public ServerGroup() {

    }

    /**
     * Sorting uses Profile's natural order and changes the servers list itself, so later callers
     * see it sorted too. A null list gives an empty result, not null.
     */
    public ArrayList<Profile> getNormalServers() {
        ArrayList<Profile> normalServers = new ArrayList<>();
        if (servers == null) {
            return normalServers;
        }
        Collections.sort(servers);
        for (Profile item : servers) {
            item.setIsoCode(isoCode);
            item.setGroupId(groupId);
            if (!item.isVip()) {
                normalServers.add(item);
            }
        }
        return normalServers;
    }

    /**
     * For example, groupId "us" gives "us_single" with type 0 and "us_smart" with type 1. Every
     * other type shares the single key "smart", so this key does not tell those groups apart.
     */
    public String getGroupKey() {
        switch (type) {
            case 0:
                return groupId + "_single";
            case 1:
                return groupId + "_smart";
            default:
                return "smart";
        }

    }

    public ArrayList<Profile> getVipServers() {
        ArrayList<Profile> vipServers = new ArrayList<>();
        if (servers == null) {
            return vipServers;
        }
        Collections.sort(servers);
        for (Profile item : servers) {
            item.setIsoCode(isoCode);
            item.setGroupId(groupId);
            if (item.isVip()) {
                vipServers.add(item);
            }
        }
        return vipServers;
    }

    /**
     * Sorts and stamps profiles the same way as the normal split, but keeps those whose isAuto
     * flag is set, whatever their VIP status.
     */
    public List<Profile> getAutoServers() {
        List<Profile> autoServers = new ArrayList<>();

        if (servers == null) {
            return autoServers;
        }
        Collections.sort(servers);
        for (Profile item : servers) {
            item.setIsoCode(isoCode);
            item.setGroupId(groupId);
            if (item.isAuto()) {
                autoServers.add(item);
            }
        }
        return autoServers;
    }

    /**
     * Starts empty rather than null, so getSource and parceling have a value before ServerResponse
     * pushes its own source down.
     */
    private String source = "";

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * For types 1 and 2 every server must be VIP, so an empty non-null list counts as a VIP group.
     * A type 0 group is VIP only when it holds exactly one server and that server is VIP. Any
     * other type or size is not VIP.
     */
    public boolean isVipGroup() {
        if (servers == null) {
            return false;
        } else if (type == 2 || type == 1) {
            for (Profile item : servers) {
                if (!item.isVip()) {
                    return false;
                }
            }
            return true;
        } else if (type == 0 && servers.size() == 1) {
            return servers.get(0).isVip();
        } else {
            return false;
        }
    }

    /**
     * A lone VIP server is returned without checking. Otherwise only servers whose formatted
     * address has a measured latency above zero are kept. If none pass, the full VIP list
     * is returned, so the result is empty only when there are no VIP servers.
     */
    public List<Profile> getVipAvailableServers() {
        List<Profile> allServers = getVipServers();
        if (allServers.size() == 1) {
            return allServers;
        }
        List<Profile> availableServers = new ArrayList<>();
        for (Profile server : allServers) {
            if (LatencyCache.getLatency(server.getFormattedAddress()) > 0)
                availableServers.add(server);
        }

        if (availableServers.size() > 0) {
            return availableServers;
        }
        return allServers;
    }

    public String getSource() {
        return source;
    }

    /**
     * Works like the VIP variant but over non-VIP servers. A single server skips the latency
     * check; otherwise servers with latency above zero are kept, and if none qualify the whole
     * normal list is returned.
     */
    public List<Profile> getNormalAvailableServers() {
        List<Profile> allServers = getNormalServers();
        if (allServers.size() == 1) {
            return allServers;
        }
        List<Profile> availableServers = new ArrayList<>();
        for (Profile server : allServers) {
            if (LatencyCache.getLatency(server.getFormattedAddress()) > 0)
                availableServers.add(server);
        }

        if (availableServers.size() > 0) {
            return availableServers;
        }
        return allServers;
    }

    /**
     * Unknown types fall through to case 2, so type 7 reads "all-smart" just like type 2.
     */
    public String getTypeName() {
        switch (type) {
            case 0:
                return "single-server";
            case 1:
                return "group-smart";
            case 5:
                return "game-smart";
            case 4:
                return "video-smart";
            case 3:
                return "top-group";
            default:
            case 2:
                return "all-smart";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isoCode);
        dest.writeString(this.groupId);
        dest.writeString(this.desc);
        dest.writeInt(this.normalShowCnt);
        dest.writeInt(this.vipShowCnt);
        dest.writeTypedList(this.servers);
        dest.writeInt(this.type);
        dest.writeString(this.source);
    }

    protected ServerGroup(Parcel in) {
        this.isoCode = in.readString();
        this.groupId = in.readString();
        this.desc = in.readString();
        this.normalShowCnt = in.readInt();
        this.vipShowCnt = in.readInt();
        // Rebuilds the profiles through Profile.CREATOR, matching writeTypedList in writeToParcel.
        this.servers = in.createTypedArrayList(Profile.CREATOR);
        this.type = in.readInt();
        this.source = in.readString();
    }

    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel source) {
            return new ServerGroup(source);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };
}
