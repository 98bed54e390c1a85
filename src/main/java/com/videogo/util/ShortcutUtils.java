package com.videogo.util;

/**
 * The launcher shortcut to the signed-in user's page, as the start and push code name it; the user
 * part keeps the logic.
 */
public class ShortcutUtils extends com.videogo.user.utils.ShortcutUtils {
}
