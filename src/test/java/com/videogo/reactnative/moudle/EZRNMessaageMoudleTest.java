/*
 * getMsgInfo looks up a locally kept message by subType and msgId, and answers a map whose
 * "msgInfo" string holds the serialized message. An id that is not kept gets an empty string. The
 * message is saved with subType 7 and looked up with the same 7.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.data.message.MsgRepository;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNMessaageMoudleTest {

    @Test
    public void pageReadsAKeptMessageAndGetsEmptyForAnUnknownOne() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        MsgInfo msg = new MsgInfo();
        msg.msgId = "rn-msg-1";
        msg.subType = 7;
        msg.serial = "M30000001";
        // The message goes only into the local store, before the module is created.
        MsgRepository.saveMsgInfo(1, msg).local();
        EZRNMessaageMoudle module = EZRNMessaageMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        module.getMsgInfo(7, "rn-msg-1", args -> answers.add(args[0]));
        module.getMsgInfo(7, "no-such-msg", args -> answers.add(args[0]));

        String found = ((ReadableMap) answers.get(0)).getString("msgInfo");
        // The whole string is the assertion message, so a failure shows what was answered.
        assertTrue(found, found.contains("rn-msg-1") && found.contains("M30000001"));
        assertEquals("", ((ReadableMap) answers.get(1)).getString("msgInfo"));
    }
}
