// Part of the NetEase NIM SDK stand-in (internal): a team kept by the in-memory IM.
package com.netease.nimlib.team;

import com.netease.nimlib.sdk.team.model.Team;

/**
 * A new team starts with myTeam true and mute false; name, icon and extServer stay null until they
 * are set.
 */
public class TeamImpl implements Team {

    private final String id;
    private String name;
    private String icon;
    private String extServer;
    private boolean mute;
    private boolean myTeam = true;

    public TeamImpl(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    public void setExtServer(String extServer) {
        this.extServer = extServer;
    }

    @Override
    public boolean mute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMyTeam() {
        return myTeam;
    }

    public void setMyTeam(boolean myTeam) {
        this.myTeam = myTeam;
    }
}
