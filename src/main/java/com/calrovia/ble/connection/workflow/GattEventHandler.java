/*
 * Translates GATT callbacks for one connection into state changes on a SyncController, reading and
 * writing that controller's state only through SyncController's static accessors with the
 * controller passed in. Service discovery picks the protocol type and sets the first workflow
 * state. Read completions and enable completions move the workflow forward. Pushed data is routed
 * by its first byte to the random-number store, the user-info listener or a data handler message.
 * A disconnect either releases the connection when one was requested, or, when a session exists,
 * reports an abnormal disconnect, clears the session and then ends the connection or schedules the
 * controller's disconnect task.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Message;

import com.calrovia.ble.common.SyncState;
import com.calrovia.ble.common.log.BleLogger;
import com.calrovia.ble.common.log.EventDispatcher;
import com.calrovia.ble.common.log.report.MessageType2;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.response.ResponseType;
import com.calrovia.ble.protocol.state.WorkflowState;
import com.calrovia.ble.protocol.connection.GattCallbackBase;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.gatt.event.NotifyData;
import com.calrovia.ble.utils.DataParser;
import com.calrovia.ble.utils.HexCodec;

import java.util.UUID;

/**
 * Receives and dispatches BLE GATT events as the device progresses through the setup workflow.
 */
public class GattEventHandler extends GattCallbackBase {
	/** The controller that owns this callback. */
    public final SyncController controller;

    public GattEventHandler(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus type, boolean status, UUID serviceUUID,
            UUID characteristicUUID) {
        // A finished read hands the controller's payload to its processor only while syncing with
        // a reader set, but always advances to the next step afterwards, so the workflow moves on
        // even when nothing was processed; status types other than READ_DONE and ENABLE_DONE
        // change nothing here.
        if (CharacteristicStatus.READ_DONE == type) {
            if (SyncState.SYNCING == SyncController.getSyncState(this.controller) && SyncController.getReader(this.controller) != null) {
                SyncController.getProcessor(this.controller).handle(SyncController.getPayload(this.controller));
            }
            SyncController.setWorkflowState(this.controller, SyncController.getNextStep(this.controller));
        } else if (CharacteristicStatus.ENABLE_DONE == type) {
            // The notify flag is set before the status is recorded, so both reflect the enabled
            // characteristic once this branch returns.
            SyncController.setNotifyEnabled(this.controller, true);
            SyncController.setCharacteristicStatus(this.controller, type);
        }
    }

    @Override
    public void onServicesDiscovered(NotifyData notifyData) {
        // The first discovered service UUID becomes the controller's service, so discovery must
        // report at least one service or get(0) throws.
        SyncController.setServiceUuid(this.controller, notifyData.getServiceUuids().get(0));
        // The protocol type is matched against the whole UUID list, not only the first entry
        // stored above.
        SyncController.setProtocolType(this.controller,
                                     ProtocolFactory.getInstance().matchProtocolType(notifyData.getServiceUuids()));
        // A null type means no protocol matched; the connect state is then not set to
        // CONNECTED_SUCCESS, the workflow is not started, and the disconnect status becomes CANCEL
        // instead.
        if (SyncController.getProtocolType(this.controller) != null) {
            SyncController.getDeviceInfo(this.controller).setProtocolType(SyncController.getProtocolType(this.controller).toString());
            SyncController.setConnectState(this.controller, DeviceConnectState.CONNECTED_SUCCESS);
            BleLogger.log(this, "current discovered service-" + SyncController.getServiceUuid(this.controller)
                    + " ;protocol type-" + SyncController.getProtocolType(this.controller), 3);
            SyncController.setWorkflowState(this.controller, SyncController.getInitialState(this.controller));
        } else {
            BleLogger.log(this,
                          "Error,failed to get device protocol..." + notifyData.getServiceUuids().toString(),
                          1);
            SyncController.setDisconnectStatus(this.controller, DisconnectStatus.CANCEL);
        }
    }

    @Override
    public void onConnectionStart(String macAddress) {
        SyncController.startSync(this.controller);
    }

    @Override
    public void onConnectionStateChanged(String macAddress, DeviceConnectState state) {
        // The connect state is recorded for every change, before any disconnect handling.
        SyncController.setConnectState(this.controller, state);
        if (DeviceConnectState.DISCONNECTED == state) {
            // A requested disconnect takes priority: it sets REQUEST, releases the connection and
            // returns before any session reporting or abnormal-disconnect event.
            if(SyncController.isDisconnectRequested(this.controller)){
                SyncController.setDisconnectStatus(this.controller, DisconnectStatus.REQUEST);
                controller.releaseConnection();
                return ; 
            }
            // Without a session, an unrequested disconnect only updates the connect state recorded
            // above.
            if (SyncController.getSession(this.controller) != null) {
                EventDispatcher
                        .getInstance()
                        .dispatch(SyncController.getDeviceAddress(this.controller), MessageType2.Abnormal_Disconnect, true,
                                  SyncController.getAbnormalMessage(this.controller), null);
                SyncController.clearSession(this.controller);

                // Only for the A3_3 protocol while the start-measure command is being written, a
                // message with arg1 1 and obj true goes to the start-measure handler.
                if (ProtocolType.A3_3 == SyncController.getProtocolType(this.controller)
                        && SyncController.getWorkflowState(this.controller) == WorkflowState.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
                    Message message = SyncController.getCommandHandler(this.controller).obtainMessage();
                    message.arg1 = 1;
                    message.obj = true;
                    SyncController.getStartMeasureHandler(this.controller).sendMessage(message);
                }
                // 如果是数据上传过程中，连接丢失，那么将其设置为断开，结束连接过程
                if (WorkflowState.PROCESSING_UPLOADED_RESULTS == SyncController.getLastWorkflowState(this.controller)) {
                    // Release happens before the protocol controller handles the disconnect, and
                    // the return skips resetting the sync state to FREE and scheduling the delayed
                    // disconnect task.
                    SyncController.setDisconnectStatus(this.controller, DisconnectStatus.REQUEST);
                    controller.releaseConnection();
                    SyncController
                            .getProtocolController(this.controller)
                            .handleDisconnect(SyncController.getDisconnectInfo(this.controller), this.controller);
                    return;
                }
                // In every other session case sync returns to FREE and the controller's disconnect
                // task runs 5000 milliseconds later on its delay handler.
                SyncController.setSyncState(this.controller, SyncState.FREE);
                SyncController.getDelayHandler(this.controller).postDelayed(SyncController.getDisconnectTask(this.controller), 5000);
            }
        }
    }

    @Override
    public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // The first byte selects the branch, so data must hold at least one byte; 0xA1 stores the
        // whole array as the random number, 0xC0 is parsed as user info, anything else is treated
        // as measurement data.
        if (data[0] == (byte) 0xA1) {
            BleLogger.log(this, "receive push data(0xa1) random—" + HexCodec.toHexString(data), 3);
            SyncController.setRandomNumber(this.controller, data);
        } else if (data[0] == (byte) 0xC0) {
            // add user info callback
            BleLogger.log(this, "receive push data(0xc0) user info—" + HexCodec.toHexString(data), 3);
            WeightUserInfo info = DataParser.parseWeightUserInfo(data);
            // The parsed info goes to the listener with PacketProfile.A3_PRODUCT_USER_INFO only
            // when a user info callback is registered; otherwise it is dropped.
            if (SyncController.getUserInfoCallback(this.controller) != null) {
                SyncController.getUserInfoListener(this.controller).onUserInfoReceived(SyncController.getCurrentDevice(this.controller), info,
                                                                PacketProfile.A3_PRODUCT_USER_INFO);
            }

        } else {
            // upload data
            BleLogger.log(this, "measurement data is being uploaded.", 3);
            // The characteristic UUID travels with the bytes so the receiving handler knows which
            // characteristic produced them.
            HandlerMessage msgObj = new HandlerMessage();
            msgObj.setCharacteristicName(characteristicUUID);
            msgObj.setData(data);

            Message msg = SyncController.getDataHandler(this.controller).obtainMessage();
            msg.arg1 = 2; // data type
            msg.obj = msgObj;
            SyncController.getDataTarget(this.controller).sendMessage(msg);
        }
    }

    @Override
    public void onWriteFinished(UUID serviceUUID, UUID characteristicUUID, byte[] data, ResponseType rspType) {
        // Write completions are delegated wholesale; the UUIDs, data and response type are not
        // passed on.
        SyncController.handleWriteFinished(this.controller);
    }

    @Override
    public void onNotifyReceived(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // Notify data is handled before the workflow is advanced, so the advance runs after the
        // data has been processed.
        SyncController.handleNotifyData(this.controller, serviceUUID, characteristicUUID, data);
        SyncController.advanceAfterNotify(this.controller);
    }
}
