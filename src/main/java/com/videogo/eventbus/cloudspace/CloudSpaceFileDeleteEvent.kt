/*
 * Immutable holder for a single file id, passed around as an event object.
 */
package com.videogo.eventbus.cloudspace

class CloudSpaceFileDeleteEvent(_fileId: String) {
    val fileId: String = _fileId
}
