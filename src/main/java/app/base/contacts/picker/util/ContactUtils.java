package app.base.contacts.picker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import app.base.contacts.picker.index.CharIndexHelper;
import app.base.contacts.picker.model.Contact;

import lib.base.strings.decoder.StringDecoder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ContactUtils {
    public static void setRoundBackground(View view, int color, float radius) {
        if (view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(radius);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            view.setBackgroundDrawable(gradientDrawable);
        }
    }

    public static String normalize(String str) {
        if (str == null) {
            return str;
        }
        return str.replace(' ', (char) 160).replace(StringDecoder.decode(""), "").replace(" ", "")
                .replace(StringDecoder.decode(""), "");
    }

    public static List<String> sortedKeys(Map<String, List<Contact>> map) {
        ArrayList arrayList = new ArrayList();
        if (map == null) {
            return arrayList;
        }
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return arrayList;
        }
        for (String key : keySet) {
            arrayList.add(key);
        }
        Collections.sort(arrayList, new Comparator<String>() {
            public final Collator collator = Collator.getInstance();

            @Override
            public int compare(String first, String second) {
                if (Pattern.matches(StringDecoder.decode(""), first)) {
                    return 1;
                }
                if (Pattern.matches(StringDecoder.decode(""), second)) {
                    return -1;
                }
                return this.collator.compare(first, second);
            }
        });
        return arrayList;
    }

    public static void openSmsComposer(Context context, String message, List<String> numbers) {
        String recipients;
        String separator = StringDecoder.decode(StringDecoder.decode("").equalsIgnoreCase(Build.MANUFACTURER) ? "" : "");
        if (numbers == null || numbers.isEmpty()) {
            recipients = "";
        } else {
            recipients = TextUtils.join(separator, numbers);
        }
        Log.e(StringDecoder.decode(""), separator + StringDecoder.decode("") + recipients);
        Uri parse = Uri.parse(StringDecoder.decode("") + recipients);
        Intent intent = new Intent();
        intent.setData(parse);
        intent.putExtra(StringDecoder.decode(""), message);
        intent.putExtra(StringDecoder.decode(""), message);
        intent.setAction(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultSmsPackage != null) {
                intent.setPackage(defaultSmsPackage);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    public static Map<String, List<Contact>> loadContacts(Context context) {
        ArrayList<Contact> arrayList = new ArrayList<>();
        HashMap<String, List<Contact>> hashMap = new HashMap<>();
        try {
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")}, (String) null, (String[]) null, StringDecoder.decode(""));
            if (cursor != null && cursor.getCount() > 0) {
                String previous = null;
                while (cursor.moveToNext()) {
                    Contact contact = new Contact();
                    contact.name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                    String string = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(string)) {
                        String normalized = normalize(string);
                        contact.pinyin = normalized;
                        // skip empty values and direct repeats of the previous row
                        if (TextUtils.isEmpty(normalized) || TextUtils.equals(previous, normalized)) {
                            continue;
                        }
                        previous = normalized;
                    }
                    arrayList.add(contact);
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable throwable) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""), throwable);
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        for (Contact next : arrayList) {
            String index = String.valueOf(CharIndexHelper.getIndex(context, next.name));
            next.index = index;
            List<Contact> list = hashMap.get(index);
            if (list == null) {
                list = new ArrayList<>();
                Contact header = new Contact();
                header.name = index;
                header.index = index;
                header.itemType = 1;
                list.add(header);
                hashMap.put(index, list);
            }
            list.add(next);
        }
        return hashMap;
    }

    public static List<Contact> collectContacts(List<String> keys, Map<String, List<Contact>> map) {
        ArrayList arrayList = new ArrayList();
        if (map != null && !map.isEmpty()) {
            for (String key : keys) {
                arrayList.addAll(map.get(key));
            }
        }
        return arrayList;
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
