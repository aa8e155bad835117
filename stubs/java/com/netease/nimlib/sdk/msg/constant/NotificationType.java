// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.constant.NotificationType: what a team
// notification message tells of.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined,
    InviteMember,
    KickMember,
    LeaveTeam,
    UpdateTeam,
    DismissTeam,
    PassTeamApply,
    TransferOwner,
    AddTeamManager,
    RemoveTeamManager,
    AcceptInvite,
    MuteTeamMember
}
