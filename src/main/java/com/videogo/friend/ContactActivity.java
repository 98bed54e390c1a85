/*
 * Lists the phone's contacts that have a number and acts on the one tapped. loadContacts fills two
 * parallel lists where index i of names matches index i of numbers; onCreate builds the rows in
 * that same order, so a tapped row's position indexes straight into numbers.
 */
package com.videogo.friend;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts that have a phone number. A contact who is already a friend (or has asked
 * to be one) opens that friend's page; anyone else is invited by a text message.
 */
public class ContactActivity extends RootActivity implements AdapterView.OnItemClickListener {

    public final List<String> names = new ArrayList<>();
    public final List<String> numbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_page);
        loadContacts();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            rows.add(names.get(i) + "\n" + numbers.get(i));
        }
        ListView list = findViewById(R.id.contact_list);
        // Shown when loading found nothing, including when contacts could not be read.
        list.setEmptyView(findViewById(R.id.contact_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
    }

    public final void loadContacts() {
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Sorted by display name, so when two contacts share a number the first by name is kept.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            // A null cursor ends the loop at once and leaves both lists empty.
            while (cursor != null && cursor.moveToNext()) {
                // Null, empty and duplicate checks run on the value Utils.getRealNo returns, not
                // on the stored text.
                String number = Utils.getRealNo(cursor.getString(1));
                if (number != null && !number.isEmpty() && !numbers.contains(number)) {
                    names.add(cursor.getString(0));
                    numbers.add(number);
                }
            }
        } catch (SecurityException e) {
            // contacts not readable: the list stays empty
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String number = numbers.get(position);
        // A match opens the friend's page with the FriendInfo as extra; otherwise a messaging app
        // opens addressed to the number with the invitation text.
        FriendInfo friend = ShareInfoManager.getInstance().getFriendByMobile(number);
        if (friend != null) {
            Intent intent = new Intent(this, FriendInfoActivity.class);
            intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", friend);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            intent.putExtra("sms_body", getString(R.string.contact_invite_sms));
            startActivity(intent);
        }
    }
}
