/*
 * Maps each team notification kind to its wire id and back; typeOfValue scans the constants and
 * returns the first match.
 */
package com.netease.nimlib.sdk.msg.constant;

/** The kinds of team notification, by their id on the wire. */
public enum NotificationType {
    undefined(-1),
    InviteMember(0),
    KickMember(1),
    LeaveTeam(2),
    UpdateTeam(3),
    DismissTeam(4),
    PassTeamApply(5),
    TransferOwner(6),
    AddTeamManager(7),
    RemoveTeamManager(8),
    AcceptInvite(9),
    MuteTeamMember(10);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any id outside -1 to 10 gives undefined, for example 11; a null is never returned.
     */
    public static NotificationType typeOfValue(int value) {
        for (NotificationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undefined;
    }
}
