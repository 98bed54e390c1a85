/*
 * Answers NFC commands from a smart lock while the phone emulates a card. In an add-key exchange
 * the lock first selects the add-key application, then sends a card number, a short number and a
 * 16-byte key. The short number goes into a private preferences file under the card number, and
 * the key goes into the Android keystore under the same alias. In an open-door exchange the lock
 * selects the open-door application, then sends the card number and a challenge, which is
 * encrypted with the stored key and returned together with the short number. mode carries the
 * selected operation between calls.
 */
package com.videogo.doorlock.nfc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.cardemulation.HostApduService;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class CardService extends HostApduService{
    /**
     * 告知门锁开始操作（添加Key或开门）的响应
     */
    public byte[] startResponse = DataUtil.hexStringToByteArray("FC000000FE");
    /**
     * 手机操作失败的话，告知门锁的响应
     */
    public byte[] failResponse = DataUtil.hexStringToByteArray("FC000001FE");
    /**
     * 验证失败，告知门锁
     */
    public byte[] verifyFailResponse = DataUtil.hexStringToByteArray("0212000100");

    /**
     * 操作模式（添加Nfc，或者开门）
     */
    public int mode ;

    /**
     * Two gates run before any parsing. While OpenLockActivity is showing, or while
     * LockUtil.isLock is true, every command gets failResponse and a double vibration; in the
     * second case the activity is also opened. Only when both gates pass does handleApdu see the
     * bytes.
     */
    @Override
    public byte[] processCommandApdu(byte[] bytes, Bundle bundle) {
        if(OpenLockActivity.isShow){
            vibrate2();
            return failResponse;
        }

        if (LockUtil.isLock(getApplicationContext())) {
            vibrate2();
            OpenLockActivity.pushNewActvity(getApplicationContext());
            return failResponse;
        }

        return handleApdu(bytes);
    }

    /**
     * Dispatches on the exact shape of each command and keeps state in mode between calls. An
     * add-key select sets mode 2, an open-door select sets mode 1, and key delivery is accepted
     * only while mode is 2. Card-number queries and verify requests do not check mode. Anything
     * unmatched is logged with the current mode and answered with failResponse.
     */
    public final byte[] handleApdu(byte[] bytes) {
        //是否接收到开始链接Nfc卡的信息
        if (MessageBuilder.isSmartLockRequestStartAddKey(bytes)) {
            this.mode = 2;
            return startResponse;
            //是否收到查询卡号的信息
        } else if(MessageBuilder.isRequestingNfcCardNumber(bytes)){
            // Bytes 5 to 16 hold the twelve-byte card number, and its hex form is the preferences
            // key. A card with no entry gets EMPTY_NFC_CARD_NO, which buildSendNfcCardNum answers
            // with P2 00.
            String realCardNumber = DataUtil.byteToHexString(Arrays.copyOfRange(bytes,5,17));
            String fakeCardNumber = getNfcPreferences().getString(realCardNumber,MessageBuilder.EMPTY_NFC_CARD_NO);

            OblatixLog.log(new NfcUseEvent(2,0));
            return MessageBuilder.buildSendNfcCardNum(fakeCardNumber);
        }
        //是否收到了门锁发送的Key
        else if (mode == 2 && MessageBuilder.isSmartLockSendingKeyInfo(bytes)) {
            // Layout of the 38-byte key message: five header bytes, the card number at 5..16, the
            // four-byte short number at 17..20, the sixteen key bytes at 21..36, and one trailing
            // byte that is not read here.
            byte[] cardNumberOriginal = Arrays.copyOfRange(bytes, 5, 17);
            byte[] fakeCardNumberByte = Arrays.copyOfRange(bytes, 17, 21);
            byte[] keyOriginal = Arrays.copyOfRange(bytes, 21, 37);
            String fakeCardNumber = DataUtil.byteToHexString(fakeCardNumberByte);
            String realCardNumberInKeyStore = DataUtil.byteToHexString(cardNumberOriginal);
            //将原始卡号->索引存储起来
            getNfcPreferences().edit().putString(realCardNumberInKeyStore,fakeCardNumber).apply();
            //将原始卡号->Key 存储起来
            saveKeyToKeyStore(realCardNumberInKeyStore,keyOriginal);

            // The reply encrypts bytes 5 to 20, the card number plus the short number, with the
            // key just stored. If storing or encryption failed, encryptWithKeyStore returns null
            // and buildMessage sends an empty data field.
            return MessageBuilder.buildMessage("00", "01", "22", "00", encryptWithKeyStore(realCardNumberInKeyStore,Arrays.copyOfRange(bytes,5,21)));
        }

        else if(MessageBuilder.isStartOpenDoor(bytes)){
            mode = 1;
            return startResponse;
        }
        // 如果是开门的信息
        else if (MessageBuilder.isVerifyOpenDoor(bytes)) {
            // A 34-byte verify message carries the card number at 5..16 and sixteen challenge
            // bytes at 17..32. The challenge goes through encryptWithKeyStore under the key stored
            // for that card.
            byte[] cardNumberOriginal = Arrays.copyOfRange(bytes, 5, 17);
            byte[] encryptedData = Arrays.copyOfRange(bytes, 17, 33);
            String realCardNumberInKeyStore = DataUtil.byteToHexString(cardNumberOriginal);
            String fakeCardNum = getNfcPreferences().getString(realCardNumberInKeyStore,null);
            String decryptedData = encryptWithKeyStore(realCardNumberInKeyStore,encryptedData);

            // 发送失败回应
            if (TextUtils.isEmpty(decryptedData)) {
                OblatixLog.log(new NfcUseEvent(1,1));
                return verifyFailResponse;
            } else {
                OblatixLog.log(new NfcUseEvent(1,0));
                // If this card has no stored short number, ackVerifyInfo falls back to a P2 01
                // reply with no data.
                return MessageBuilder.ackVerifyInfo(fakeCardNum,decryptedData);
            }
        }

        // After onDeactivated, mode is 0, so a stray command then logs as mode 0.
        OblatixLog.log(new NfcUseEvent(mode,1));
        return failResponse;
    }
    @Override
    public void onDeactivated(int i) {
        // Clearing mode when the link drops means a key message is accepted only after an add-key
        // select in the same NFC session.
        mode = 0;
    }

    /**
     * Stores the sixteen bytes from the lock as an AES key under the hex card number alias; a key
     * already stored under that alias is replaced. From API 23 the entry is limited to encryption
     * in CBC mode without padding, matching AES_CBC_NO_PADDING. Exceptions are only printed, so
     * the caller still builds its reply.
     */
    public final void saveKeyToKeyStore(String cardNumber,byte[] keyOriginal){
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyOriginal,"AES");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKeySpec);
                keyStore.setEntry(cardNumber,secretKeyEntry,new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
            }else {
                keyStore.setKeyEntry(cardNumber,secretKeySpec.getEncoded(),null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Encrypts the bytes with the card's stored key using AES/CBC/NoPadding. It returns the hex of
     * the IV the cipher chose at init, followed by the ciphertext hex; for sixteen input bytes
     * that is 32 plus 32 hex characters. The input length must be a multiple of sixteen because
     * there is no padding. Returns null when the alias has no entry or any step throws.
     */
    public final String encryptWithKeyStore(String cardNumber,byte[] rand){
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.SecretKeyEntry storedKey = (KeyStore.SecretKeyEntry) keyStore.getEntry(cardNumber,null);
            if (storedKey == null) {
                return null;
            }

            Cipher cipher = Cipher.getInstance(MessageBuilder.AES_CBC_NO_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE,storedKey.getSecretKey());
            byte[] vi = cipher.getIV();
            byte[] encrypedData = cipher.doFinal(rand);

            String ivHex = DataUtil.byteToHexString(vi);
            String encryptedHex = DataUtil.byteToHexString(encrypedData);

            return ivHex + encryptedHex;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }
    /**
     * The card-number-to-short-number mappings live in this private preferences file, separate
     * from the keys in the keystore.
     */
    public final SharedPreferences getNfcPreferences(){
        return getApplication().getSharedPreferences("NFC.XML", Context.MODE_PRIVATE);
    }

    public final void vibrate2(){
        try {
            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern alternates off and on times: wait 100 ms, buzz 50 ms, wait 100 ms, buzz
            // 50 ms. A repeat index of -1 plays it once.
            long[]  pattern =new long[]{100, 50,100, 50};

            vibrator.vibrate(pattern,-1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
