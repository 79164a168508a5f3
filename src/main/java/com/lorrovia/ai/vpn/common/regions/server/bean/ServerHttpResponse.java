package com.lorrovia.ai.vpn.common.regions.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server-list reply: a status code (0 = ok) and the list as Base64 of its encrypted JSON.
 */
public class ServerHttpResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public String data;
}
