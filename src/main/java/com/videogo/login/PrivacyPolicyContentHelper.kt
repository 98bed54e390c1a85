/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.videogo.login

object PrivacyPolicyContentHelper
