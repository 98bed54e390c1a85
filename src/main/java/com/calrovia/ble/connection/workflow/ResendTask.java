/*
 * Runs when the resend timer from a completed write fires before an ack cancels it. It logs the
 * resend and makes the packet queue's head the current packet again, without removing it.
 */
package com.calrovia.ble.connection.workflow;

import com.calrovia.ble.core.log.type.MessageType2;

public class ResendTask implements Runnable {
	public final ConnectionSession mSessionContext;
	
	public ResendTask(ConnectionSession context){
		
		mSessionContext=context;
	}
	@Override
	public void run() {
		String emessage="resend write command";
		ConnectionSession.recordResendCommand(mSessionContext, ConnectionSession.logResendCommand(mSessionContext, ConnectionSession.getResendDevice(mSessionContext), emessage, MessageType2.Warning_Message, null,true));
		ConnectionSession.setCurrentPacket(mSessionContext, ConnectionSession.getPacketQueue(mSessionContext).peek());
		
	}
	

}
