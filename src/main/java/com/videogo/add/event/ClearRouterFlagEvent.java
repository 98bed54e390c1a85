package com.videogo.add.event;

/** Posted to clear the "adding through a router" flag of the serial search screen. */
public class ClearRouterFlagEvent {
}
