/*
 * Reads every phone entry from the device contacts and returns them as ContactInfo objects sorted
 * for display. getSortedContacts picks the ContactsContract table on SDK 6 and later and the older
 * Contacts.Phones table before that. It then fills each contact's email field with a pinyin
 * spelling of the name and photoUri with that spelling's first letter, and sorts with
 * ContactNameComparator. Any exception along the way makes it return null instead of a list.
 */
package com.norlanix.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import com.norlanix.contact.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;

public final class PhoneUtils {
  private static final String TAG = "PhoneUtils";

  private static final Uri baseUri = Uri.parse("content://com.android.contacts");
  private static final Uri dataUri = Uri.withAppendedPath(baseUri, "data");
  public static final Uri phonesUri = Uri.withAppendedPath(dataUri, "phones");
  public static final Uri contactsUri = Uri.withAppendedPath(baseUri, "contacts");

  private static String contactColumns[] = { Contacts.Phones.NAME, Contacts.Phones.NUMBER, Contacts.Phones.TYPE, Contacts.Phones.LABEL,
      Contacts.Phones.PERSON_ID };

  /**
   * Build.VERSION.SDK is a string; if it can't be parsed the level is taken as 4, which routes to
   * the legacy query.
   */
  private static int getSdkVersion() {
    int sdk_version = 4;
    try {
      sdk_version = Integer.parseInt(Build.VERSION.SDK);
    } catch (Exception e) {
    }

    Log.v(TAG, "sdk_version = " + sdk_version);
    return sdk_version;
  }

  /**
   * Strips dashes, underscores and parentheses only; spaces and plus signs stay, e.g. "(010)
   * 123-45" becomes "010 12345". Null or empty input comes back unchanged.
   */
  public static String normalizeNumber(String number) {
    if (!TextUtils.isEmpty(number)) {
      number = number.replaceAll("-", "");
      number = number.replaceAll("_", "");
      number = number.replaceAll("\\(", "");
      number = number.replaceAll("\\)", "");
    }
    return number;
  }

  public static ArrayList getSortedContacts(Context ctx) {
    ArrayList getall = null;
    try {
      if (getSdkVersion() >= 6) {
        getall = queryModernContacts(ctx);
      } else {
        getall = queryLegacyContacts(ctx);
      }

      // email and photoUri are reused here as sort keys: email gets the name spelled out, photoUri
      // its first letter.
      for (int i = 0; i < getall.size(); i++) {
        ContactInfo cia = ((ContactInfo) getall.get(i));
        if (cia.name.equals("")) {
          cia.email = "";
        } else {
          cia.email = "";

          for (int j = 0; j < cia.name.length(); j++) {
            // Each Chinese character becomes its first pinyin reading; for other characters the
            // lookup gives null and the character is copied as is, so a name "Li" stays "Li".
            String[] pinYin = PinyinHelper.toHanyuPinyinStringArray(cia.name.charAt(j));
            if (pinYin != null && pinYin.length > 0) {
              cia.email += pinYin[0];
            } else {
              cia.email += cia.name.charAt(j);
            }

          }
        }
        if ("".equals(cia.email)) {
          cia.photoUri = "";
        } else {
          // Empty spelling gives an empty key; otherwise its first character, e.g. "Li" gives "L".
          cia.photoUri = cia.email.substring(0, 1);
        }
      }
      Collections.sort(getall, new ContactNameComparator());
    } catch (Exception e) {
      Log.e(TAG, "getSortedContacts failed", e);
      getall = null;
    }
    return getall;
  }

  private static ArrayList queryLegacyContacts(Context ctx) {
    ArrayList allContacts = new ArrayList();
    Cursor cursor = null;
    try {
      // Rows come ordered by name from the provider; they are still re-sorted by the comparator
      // afterwards.
      cursor = ctx.getContentResolver().query(Contacts.Phones.CONTENT_URI, contactColumns, null, null, Contacts.Phones.NAME);
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        String name = cursor.getString(0);
        String number = cursor.getString(1);
        // A contact without a name is listed under its number.
        if (TextUtils.isEmpty(name))
          name = number;

        // Turns the phone type, or the custom label, into display text; the concatenation turns it
        // into a String.
        String label = "" + Contacts.Phones.getDisplayLabel(ctx, cursor.getInt(2), cursor.getString(3));
        ContactInfo contact = new ContactInfo();
        contact.name = name;
        contact.phoneNumber = number;
        contact.label = label;
        contact.contactId = cursor.getLong(4);
        allContacts.add(contact);
        cursor.moveToNext();
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return allContacts;
  }

  private static ArrayList queryModernContacts(Context ctx) {
    ArrayList allContacts = new ArrayList();
    Cursor cursor = null;
    Uri queryForContactsinUri;
    String dbColumns[];
    try {

      queryForContactsinUri = CommonDataKinds.Phone.CONTENT_URI;
      dbColumns = new String[] { CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.TYPE,
          CommonDataKinds.Phone.LABEL, CommonDataKinds.Phone.CONTACT_ID
      };
      cursor = ctx.getContentResolver().query(queryForContactsinUri, dbColumns, null, null, null);
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {

        String name = cursor.getString(0);
        String number = cursor.getString(1);
        if (TextUtils.isEmpty(name))
          name = number;

        int type = cursor.getInt(2);
        String customLabel = cursor.getString(3);
        // getTypeLabel returns a CharSequence, using the custom label when the type is custom.
        String label = (String) CommonDataKinds.Phone.getTypeLabel(ctx.getResources(), type, customLabel);
        ContactInfo contact = new ContactInfo();
        contact.name = name;
        contact.phoneNumber = number;
        contact.label = label;
        contact.contactId = cursor.getLong(4);
        allContacts.add(contact);

        cursor.moveToNext();
      }
    } finally {
      cursor.close();
    }

    return allContacts;
  }
}
