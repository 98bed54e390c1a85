package com.netease.nimlib.util.pack.model;

/** A record of the IM protocol as the packet reader gives it (see the protocol's ItemValue). */
public class ItemValue extends com.netease.nimlib.protocol.packet.property.ItemValue {
}
