/*
 * Runnable that, when run, checks the owning controller's current workflow state and only
 * continues the workflow from WRITE_UTC_TIME.
 */
package com.calrovia.ble.connection.workflow;

import com.calrovia.ble.common.log.report.MessageType2;
import com.calrovia.ble.protocol.state.WorkflowState;

/** <b>功能描述：</b>延时断开连接逻辑处理 */
public class DisconnectTask implements Runnable {
	/** The controller being disconnected. */
    public final SyncController controller;

    public DisconnectTask(SyncController c) {
        this.controller = c;
    }

    @Override
    public void run() {
        // In WRITE_UTC_TIME it logs and moves the workflow to its next state; in any other state
        // it only logs a warning carrying the workflow status code and leaves the workflow
        // unchanged.
        if (SyncController.getCurrentWorkflowState(this.controller) == WorkflowState.WRITE_UTC_TIME) {
            SyncController.setLogEntry(this.controller, SyncController.logMessage(this.controller, SyncController.getLogAddress(this.controller),
                               "send disconnect cmd now.", MessageType2.Warning_Message, null, true));
            SyncController.setWorkflowState(this.controller, SyncController.getNextWorkflowState(this.controller));
        } else {
            String msg = "failed to send disconnect cmd,status error=" + SyncController.getWorkflowStatusCode(this.controller);
            SyncController.setLogResult(this.controller, SyncController.logWarning(this.controller, SyncController.getDisconnectAddress(this.controller),
                                       msg, MessageType2.Warning_Message, null, true));
        }
    }
}
