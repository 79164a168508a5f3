/*
 * Stand-in for the VPN engine (com.github.shadowsocks): one server profile, filled by Gson from the
 * server list (its field names are the JSON keys) and passed between screens as a Parcelable.
 */
package com.github.shadowsocks.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Profile implements Parcelable, Comparable<Profile> {
    private String name;
    private String host;
    private int remotePort;
    private String password;
    private String method;
    private String isoCode;
    private String groupId;
    private String city;
    private String isp;
    private boolean vip;
    private boolean auto;
    /** 0 to 99: heavier profiles are tried first. */
    private int weight;
    /** Measured latency in ms, 0 when not measured. */
    private long score;
    private boolean proxyApps;
    private boolean bypass;
    private String individual;

    public Profile() {
    }

    protected Profile(Parcel in) {
        name = in.readString();
        host = in.readString();
        remotePort = in.readInt();
        password = in.readString();
        method = in.readString();
        isoCode = in.readString();
        groupId = in.readString();
        city = in.readString();
        isp = in.readString();
        vip = in.readByte() != 0;
        auto = in.readByte() != 0;
        weight = in.readInt();
        score = in.readLong();
        proxyApps = in.readByte() != 0;
        bypass = in.readByte() != 0;
        individual = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(host);
        dest.writeInt(remotePort);
        dest.writeString(password);
        dest.writeString(method);
        dest.writeString(isoCode);
        dest.writeString(groupId);
        dest.writeString(city);
        dest.writeString(isp);
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeByte((byte) (auto ? 1 : 0));
        dest.writeInt(weight);
        dest.writeLong(score);
        dest.writeByte((byte) (proxyApps ? 1 : 0));
        dest.writeByte((byte) (bypass ? 1 : 0));
        dest.writeString(individual);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /** Heavier profiles first, then the faster measured ones. */
    @Override
    public int compareTo(Profile other) {
        if (weight != other.weight) {
            return Integer.compare(other.weight, weight);
        }
        return Long.compare(score, other.score);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;
        Profile profile = (Profile) o;
        return remotePort == profile.remotePort && Objects.equals(host, profile.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, remotePort);
    }

    public String getName() { return name; }
    public String getHost() { return host; }
    public int getRemotePort() { return remotePort; }
    public String getPassword() { return password; }
    public String getMethod() { return method; }
    public String getIsoCode() { return isoCode; }
    public void setIsoCode(String isoCode) { this.isoCode = isoCode; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getCity() { return city; }
    public String getIsp() { return isp; }
    public boolean isVip() { return vip; }
    public boolean isAuto() { return auto; }
    public int getWeight() { return weight; }
    public long getScore() { return score; }
    public void setScore(long score) { this.score = score; }
    public void setProxyApps(boolean proxyApps) { this.proxyApps = proxyApps; }
    public void setBypass(boolean bypass) { this.bypass = bypass; }
    public void setIndividual(String individual) { this.individual = individual; }

    public String getFormattedAddress() {
        return host + ":" + remotePort;
    }
}
