package com.videogo.playbackcomponent.http.model

/**
 * The cloud filter rules of a device as the cloud answers them; [RuleErrorInfo] is a rule the
 * cloud could not apply, which the filter panel marks.
 */
class CloudRuleInfo {

    class RuleErrorInfo {
        /** Why the rule can't apply: 70002 the detection service is off, 70003 expired, 70004 not supported. */
        var errorCode: Int = 0
    }
}
