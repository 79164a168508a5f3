/*
 * Holds the parsed server-list response: the server groups, several string lists that all start
 * empty, and a source label that is pushed down to every group.
 */
package com.lorrovia.ai.vpn.common.regions.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerResponse {
    @SerializedName("server_list")
    public List<ServerGroup> serverGroups;

    @SerializedName("special_mcc")
    public List<String> specialMcc;

    @SerializedName("special_region")
    public List<String> specialRegion;

    @SerializedName("special_language")
    public List<String> specialLanguage;

    @SerializedName("special_lang")
    public List<String> specialLang;

    private String responseSource;

    /**
     * Gson uses this no-arg constructor, so keys missing from the JSON leave empty lists instead
     * of null.
     */
    public ServerResponse() {
        serverGroups = new ArrayList<>();
        specialMcc = new ArrayList<>();
        specialRegion = new ArrayList<>();
        specialLanguage = new ArrayList<>();
        specialLang = new ArrayList<>();
        responseSource = "";
    }

    public String getResponseSource() {
        return responseSource;
    }

    /**
     * Only groups already in the list are updated, so call this after serverGroups is filled;
     * groups added later keep their own source.
     */
    public void setResponseSource(String responseSource) {
        this.responseSource = responseSource;

        for (ServerGroup group : this.serverGroups) {
            group.setSource(responseSource);
        }
    }
}
