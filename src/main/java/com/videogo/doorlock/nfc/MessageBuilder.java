/*
 * Builds and recognises the byte messages exchanged with the lock. Incoming commands are
 * recognised either by exact match against a rebuilt SELECT command or by total length plus the
 * first two bytes. Every outgoing reply passes through buildMessage, which lays out four header
 * bytes, a length byte and hex data, then appends an XOR check byte over everything before it.
 * Data is handled as hex strings and converted by DataUtil.
 */
package com.videogo.doorlock.nfc;

import android.text.TextUtils;

import java.util.Arrays;

public class MessageBuilder {
    /**
     * 选择应用Aid指令头
     */
    public static final String SELECT_AID_HEADER = "00A40400";
    public static final String EMPTY_NFC_CARD_NO = "FFFFFFFF";
    public static final String AES_CBC_NO_PADDING = "AES/CBC/NoPadding";
    /**
     * 其中第一个01表示添加NFC，第二个02表示开门
     */
    public static byte[] selectAidForAddKeyApdu(){
        String header = "F0657A76697A";

        String operation = "01";

        // AID长度：6字节头 + 1字节操作
        String length = String.format("%02X",7);

        // The SELECT header, length byte 07, the six-byte prefix and the operation byte give
        // twelve bytes in all.
        String finalMessage = SELECT_AID_HEADER+length+header+operation;
        return DataUtil.hexStringToByteArray(finalMessage);


    }

    public static byte[] selectAidForOpenDoorApdu(){
        String header = "F0657A76697A";

        String operation = "02";

        // AID长度：6字节头 + 1字节操作
        String length = String.format("%02X",7);

        String finalMessage = SELECT_AID_HEADER+length+header+operation;

        return DataUtil.hexStringToByteArray(finalMessage);

    }


    public static boolean isSmartLockRequestStartAddKey(byte[] message){
       // The match is byte for byte, so a select that carries any extra byte, such as a trailing
       // Le, will not match.
       return Arrays.equals(message,selectAidForAddKeyApdu());
    }

    public static boolean isRequestingNfcCardNumber(byte[] message){
        // 00001 is an octal literal equal to 1, so this accepts 18-byte messages that start with
        // bytes 1 and 16.
        return message.length == 18 && (message[0] & 0xff) == 00001 && (message[1] & 0xff) == 16;

    }
    public static boolean isSmartLockSendingKeyInfo(byte[] message){
        return message.length == 38 && (message[0] & 0xff) == 1 && (message[1] & 0xff) == 32;
    }

    public static boolean isStartOpenDoor(byte[] message){
        return Arrays.equals(selectAidForOpenDoorApdu(),message);
    }

    public static boolean isVerifyOpenDoor(byte[] message){
        return message.length == 34 && (message[0] & 0xff) == 2 && (message[1] & 0xff) == 16;
    }




    /**
     * CLA(00) INS(01) P1(12)，P2 表示是否有NFC卡号（01 有，00 没有）
     */
    public static byte[] buildSendNfcCardNum(String nfcCardNum) {
        // Any value other than EMPTY_NFC_CARD_NO counts as a stored number, and the number string
        // is still sent as data in both cases.
        boolean isValidNum = !EMPTY_NFC_CARD_NO.equals(nfcCardNum);

        return buildMessage("00","01","12",isValidNum ? "01" : "00",nfcCardNum);
    }




    public static byte[] ackVerifyInfo(String cardNum,String info){
        // A missing short number or missing cipher output yields P2 01 with empty data; otherwise
        // P2 00 carries the short number followed by the IV and ciphertext hex.
        if(TextUtils.isEmpty(cardNum)|| TextUtils.isEmpty(info)){
                return buildMessage("00","02","12","01","");
        }

        return buildMessage("00","02","12","00",cardNum + info);
    }


    /**
     * The bytes are laid out as ins, p1, cla, p2, which is not the parameter order. The length
     * byte is the data bytes plus one, and data must have an even number of hex digits and at most
     * 254 bytes so the length fits in two digits. Example: ins 01, p1 12, cla 00, p2 01, data
     * 12345678 gives length 05 and the bytes 01 12 00 01 05 12 34 56 78, and XOR over all of them
     * appends 1f.
     */
    public static byte[] buildMessage(String cla, String ins, String p1, String p2, String data){
        if(data == null){
            data = "";
        }
        String length = Integer.toHexString((data.length()/2 + 1));
        if (length.length() == 1) {
            length = "0" + length;
        }
        String message = ins + p1 + cla + p2 + length;
        message += data;
        byte[] messageWithoutVerify = DataUtil.hexStringToByteArray(message);
        String verify = getVerifyHex(messageWithoutVerify);
        return DataUtil.hexStringToByteArray(message + verify);
    }

    /**
     * XORs every byte and renders the result as two lowercase hex digits; an empty array gives 00.
     */
    public static String getVerifyHex(byte[] byteArray) {
        byte b =  0;
        for (int i = 0; i < byteArray.length; i++) {
            b = (byte) (b ^ byteArray[i]);
        }
        String verify = Integer.toHexString(b & 0xff );
        if(verify.length() == 1){
            verify = "0"  + verify;
        }

        return verify;
    }


    public static byte[] getData(byte[] message) {
          // Drops the five header bytes and the final check byte; the message needs at least six
          // bytes or copyOfRange throws.
          return Arrays.copyOfRange(message,5,message.length-1);
    }
}
