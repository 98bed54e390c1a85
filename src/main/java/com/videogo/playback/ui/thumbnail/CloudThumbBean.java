/*
 * Declares an empty class with no fields or methods in the thumbnail package.
 */
package com.videogo.playback.ui.thumbnail;

public class CloudThumbBean {
}
