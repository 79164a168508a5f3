/*
 * Holds cloud settings parsed by Gson, each field bound to a JSON key through SerializedName.
 * Missing keys keep the field defaults: 0, false, a null country list, an empty pay-promote list
 * and a new UpgradeConfigBean. The VPN time getters fill in defaults on read and write them back
 * into the fields, and those defaults depend on UserLimitHandler.isOldUser().
 */
package com.lorrovia.ai.vpn.common.bean;

import com.lorrovia.ai.vpn.common.ad.UserLimitHandler;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CloudConfigResponse {

    @SerializedName("cloud_update_delay")
    private long mCloudUpdateDelayMs;//云控最短更新时间

    @SerializedName("upgrade_config")
    private UpgradeConfigBean mUpgradeConfig = new UpgradeConfigBean();

    @SerializedName("spec_country_list")
    private List<String> mSpecCountryList;

    @SerializedName("vpn_time_normal")
    private int mVpnTimeNormalSec;

    @SerializedName("vpn_time_video")
    private int mVpnTimeVideoSec;

    @SerializedName("is_probability")
    private boolean isProbability = false;

    @SerializedName("pre_cot_time")
    private int mPreCotTimeSec;

    @SerializedName("pay_promote_country")
    private List<String> mPayPromoteCountry = new ArrayList<>();

    public long getCloudUpdateDelayMs() {
        return mCloudUpdateDelayMs;
    }

    public List<String> getPayPromoteCountry() {
        return mPayPromoteCountry;
    }

    public int getPreCotTimeSec() {
        return mPreCotTimeSec;
    }

    public List<String> getSpecCountryList() {
        return mSpecCountryList;
    }

    public UpgradeConfigBean getUpgradeConfig() {
        return mUpgradeConfig;
    }

    /**
     * Integer division: 1800 seconds gives 30, and 90 seconds gives 1.
     */
    public int getVpnTimeNormalMin() {
        return getVpnTimeNormalSec() / 60;
    }

    /**
     * 0 means unset: an old user gets 600 seconds, anyone else 1800. The default is stored, so a
     * later change to isOldUser() does not alter it. Negative values are returned as they are.
     */
    public int getVpnTimeNormalSec() {
        if (mVpnTimeNormalSec == 0) {
            if (UserLimitHandler.INSTANCE.isOldUser()) {
                mVpnTimeNormalSec = 10 * 60;
            } else {
                mVpnTimeNormalSec = 30 * 60;
            }
        }
        return mVpnTimeNormalSec;
    }

    /**
     * Multiplies in int, so 5400 seconds gives 5,400,000 ms; values above about 2,147,483 seconds
     * overflow.
     */
    public int getVpnTimeVideoMsc() {
        return getVpnTimeVideoSec() * 1000;
    }

    public int getVpnTimeVideoSec() {
        // When isOldUser() is true, the result is always 900 seconds, overriding both the
        // configured value and the setter. Otherwise 0 becomes 5400 seconds.
        if (!UserLimitHandler.INSTANCE.isOldUser()) {
            if (mVpnTimeVideoSec == 0) {
                mVpnTimeVideoSec = 90 * 60;
            }
        } else {
            mVpnTimeVideoSec = 15 * 60;
        }
        return mVpnTimeVideoSec;
    }

    public boolean isProbability() {
        return isProbability;
    }

    public void setCloudUpdateDelayMs(long cloudUpdateDelayMs) {
        mCloudUpdateDelayMs = cloudUpdateDelayMs;
    }

    public void setPayPromoteCountry(List<String> payPromoteCountry) {
        mPayPromoteCountry = payPromoteCountry;
    }

    public void setPreCotTimeSec(int preCotTimeSec) {
        mPreCotTimeSec = preCotTimeSec;
    }

    public void setProbability(boolean probability) {
        isProbability = probability;
    }

    public void setSpecCountryList(List<String> specCountryList) {
        mSpecCountryList = specCountryList;
    }

    /**
     * Setting 0 makes the next getVpnTimeNormalSec call apply the default again.
     */
    public void setVpnTimeNormalSec(int vpnTimeNormalSec) {
        mVpnTimeNormalSec = vpnTimeNormalSec;
    }

    public void setVpnTimeVideoSec(int vpnTimeVideoSec) {
        mVpnTimeVideoSec = vpnTimeVideoSec;
    }

    /**
     * Always 1,800,000 ms (30 minutes), no matter which fields are set.
     */
    public int getTrailVipTimeVideoMsc() {
        return 30 * 60 * 1000;
    }
}
