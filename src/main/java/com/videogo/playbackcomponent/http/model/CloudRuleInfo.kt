package com.videogo.playbackcomponent.http.model

/**
 * The cloud filter rules of a device as the cloud answers them; [RuleErrorInfo] is a rule the
 * cloud could not apply, which the filter panel marks.
 */
class CloudRuleInfo {

    class RuleErrorInfo
}
