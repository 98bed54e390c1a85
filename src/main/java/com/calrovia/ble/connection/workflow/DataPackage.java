/*
 * Holds one outgoing write: the payload, target service and characteristic, write mode, command
 * code and expected response type. It pre-splits the payload into hex chunks of at most chunkSize
 * bytes. onChunkReceived collects the hex of each written chunk so the caller can tell when the
 * whole payload has gone out.
 */
package com.calrovia.ble.connection.workflow;

import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.util.HexCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataPackage {

	public byte[] content;
	public UUID serviceUuid;
	public UUID characteristicUuid;
	public int writeMode;
	/**
	 * Field initializers run before the constructor body, so the split uses 20; changing this
	 * later does not re-split list.
	 */
	public int chunkSize=20;
	/**
	 * Expected chunks as hex strings in payload order, two characters per byte.
	 */
	public List<String> list=new ArrayList<String>();
	/**
	 * Hex of chunks reported so far; cleared each time a full set matches.
	 */
	public List<String> receivedList=new ArrayList<String>();
	public PacketProfile commandCode;
	public ResponseType responseType;
	public DataPackage(byte[] data,UUID serviceUUID,UUID characteristicUUID,int writeType,PacketProfile cmd,ResponseType type){
		this.content=data;
		serviceUuid=serviceUUID;
		characteristicUuid=characteristicUUID;
		writeMode=writeType;
		commandCode=cmd;
		responseType=type;
		String hexString=HexCodec.encode(data);
		
		// split into chunks of chunkSize bytes, two hex chars per byte
		int byteOffset=0;
		// Example: 45 bytes give chunks of 20, 20 and 5 bytes, that is hex ranges 0–40, 40–80 and
		// 80–90; an empty payload gives no chunks.
		while(byteOffset<data.length){
			int subLength=Math.min(chunkSize, data.length-byteOffset);
			list.add(hexString.substring(byteOffset*2,(byteOffset+subLength)*2));
			byteOffset+=subLength;
		}
		
	}
	
	public boolean onChunkReceived(byte[] chunk){
		
		String hex=HexCodec.encode(chunk);
		receivedList.add(hex);
		
		// Complete only when as many chunks arrived as expected and each expected chunk has its
		// own equal match, so order does not matter: expected [A,B] with received [B,A] completes.
		boolean isComplete=receivedList.size()==list.size()&&elementEquals(receivedList, list);
		if(isComplete){
			receivedList.clear();
		}
		return isComplete;
	}
	private boolean elementEquals(List<String> receivedList,List<String> chunks){
		
		List<String> tempList=new ArrayList<String>(receivedList);
		for(String str:chunks){
			for(String tempStr:tempList){
				if(str.equals(tempStr)){
					// Removing the matched string keeps one received chunk from matching two
					// expected ones; the break is needed because the list changes during the loop.
					tempList.remove(tempStr);
					break;
				}
			}
			
		}
		return tempList.size()==0;
	}
	
	/**
	 * @return the content
	 */
	public byte[] getContent() {
		return content;
	}
	/**
	 * @return the serviceUuid
	 */
	public UUID getServiceUuid() {
		return serviceUuid;
	}
	/**
	 * @return the characteristicUuid
	 */
	public UUID getCharacteristicUuid() {
		return characteristicUuid;
	}
	/**
	 * @return the writeMode
	 */
	public int getWriteMode() {
		return writeMode;
	}
	/**
	 * @return the cmdCode
	 */
	public PacketProfile getCommandCode() {
		return commandCode;
	}

	public ResponseType getResponseType(){
		return this.responseType;
	}

	@Override
	public String toString() {
		return "DataPackageA6 [content=" + content + ", service=" + serviceUuid
				+ ", characteristic=" + characteristicUuid + ", writeMode="
				+ writeMode + ", cmdCode=" + commandCode+", responseType="+responseType + "]";
	}
	
}
