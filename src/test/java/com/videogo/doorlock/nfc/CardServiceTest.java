/*
 * Checks that CardService, the phone's emulated NFC card, is registered for the application IDs
 * that MessageBuilder's select commands carry, and that it answers those commands. The manifest
 * entry gives its bind permission and the XML resource whose aid-filter entries are collected. A
 * created service instance is then fed the add-key select and an unknown three-byte command, and
 * its answers are compared with its own startResponse and failResponse fields.
 */
package com.videogo.doorlock.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/** The door lock key: the phone's emulated card answers the lock's selects of its two applications. */
@RunWith(RobolectricTestRunner.class)
public class CardServiceTest {

    @Test
    public void lockSelectsTheAddKeyApplicationRegisteredForTheCard() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_META_DATA is needed, or metaData is null and the XML resource id can't be read.
        ServiceInfo service = pm.getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), CardService.class),
                PackageManager.GET_META_DATA);
        // Only the system, holding this permission, can bind to the service.
        assertEquals("android.permission.BIND_NFC_SERVICE", service.permission);
        // The value is the resource id of the service's XML, and getXml parses it below.
        int xml = service.metaData.getInt("android.nfc.cardemulation.host_apdu_service");
        List<String> aids = new ArrayList<>();
        try (XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(xml)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "aid-filter".equals(parser.getName())) {
                    // Reads the name attribute in the android namespace from each aid-filter tag,
                    // skipping all other tags.
                    aids.add(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
                }
            }
        }
        // the AIDs the lock selects are those of the select commands MessageBuilder recognises
        assertTrue(aids.contains(DataUtil.byteToHexString(MessageBuilder.selectAidForAddKeyApdu()).substring(10)));
        assertTrue(aids.contains(DataUtil.byteToHexString(MessageBuilder.selectAidForOpenDoorApdu()).substring(10)));

        CardService card = Robolectric.buildService(CardService.class).create().get();
        // The Bundle argument is null because the service is called directly, not through the NFC
        // stack.
        assertArrayEquals(card.startResponse, card.processCommandApdu(MessageBuilder.selectAidForAddKeyApdu(), null));
        // The add-key select leaves the service's mode field at 2, and the state persists on the
        // instance after the call.
        assertEquals(2, card.mode);
        // an unknown command is refused
        assertArrayEquals(card.failResponse, card.processCommandApdu(new byte[]{1, 2, 3}, null));
    }
}
