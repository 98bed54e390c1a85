/*
 * Declares an empty class: its instances carry no state and no behaviour.
 */
package com.videogo.device;

public class PTZAbility {
}
