/*
 * Holds the play component's module name and process name; the process name keeps its default
 * until setProcessName replaces it.
 */
package com.videogo.play.component.app

object PlayComponentInstance {
    const val MODULE_NAME = "play_component"

    private var processName:String? = "com.oblatix.enjoylife"

    fun getProcessName(): String? {
        return processName
    }

    fun setProcessName(processName:String?) {
        this.processName = processName
    }
}
