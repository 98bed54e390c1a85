/*
 * An empty type with no fields or methods of its own.
 */
package com.videogo.model.v3.device;

public class P2PServerInfo {
}
