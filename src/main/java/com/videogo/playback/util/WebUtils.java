/*
 * Extends WebUtil without adding any members of its own.
 */
package com.videogo.playback.util;

import com.videogo.util.WebUtil;

public class WebUtils extends WebUtil {


}
