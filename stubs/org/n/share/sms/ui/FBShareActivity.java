package org.n.share.sms.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.contacts.picker.decoration.DividerDecoration;
import app.base.contacts.picker.model.Contact;
import app.base.contacts.picker.util.ContactUtils;
import jalrito.oflfjased.idesdo.sajajailo.deassof.ContactAdapter;
import jalrito.oflfjased.idesdo.sajajailo.deassof.ContactItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the share SDK's SMS share screen (no share SDK in this build): it lists the phone book through the
 * app's contacts picker (ContactUtils, ContactAdapter, DividerDecoration) and sends the intent's text
 * (Intent.EXTRA_TEXT) to the picked numbers through the app's SMS composer (ContactUtils.openSmsComposer).
 */
public class FBShareActivity extends Activity {
    private final ContactAdapter adapter = new ContactAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new DividerDecoration(Color.LTGRAY, (int) ContactUtils.dpToPx(1)));
        list.setAdapter(adapter);
        root.addView(send);
        root.addView(list, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        }
    }

    private void load() {
        Map<String, List<Contact>> groups = ContactUtils.loadContacts(this);
        List<ContactItem> items = new ArrayList<>();
        for (Contact contact : ContactUtils.collectContacts(ContactUtils.sortedKeys(groups), groups)) {
            ContactItem item = new ContactItem();
            item.name = contact.name;
            item.number = contact.pinyin;
            item.viewType = contact.itemType;
            items.add(item);
        }
        adapter.setContacts(items);
        adapter.notifyDataSetChanged();
    }

    private void send() {
        List<String> numbers = new ArrayList<>();
        for (ContactItem item : adapter.getSelectedContacts()) {
            numbers.add(item.number);
        }
        ContactUtils.openSmsComposer(this, getIntent().getStringExtra(Intent.EXTRA_TEXT), numbers);
        finish();
    }
}
