/*
 * Serves fixed in-memory rows to content queries. The contacts URI yields one row per contact. Any
 * other URI yields phone rows filtered by the form of the selection. Every cursor returned is
 * added to OPENED, and the write methods change nothing.
 */
package com.britedex.icity.structure.others.lh;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone book for the tests (authority "com.android.contacts"): 张三 with one number, 李四 with
 * two, 王五 and 王武 (same pinyin) with one each. Answers the queries SearchContactTool makes.
 */
public class ContactsProvider extends ContentProvider {

	/** contact id, name, number */
	static final String[][] PHONES = {
			{"1", "张三", "13800000001"},
			{"2", "李四", "13800000002"},
			{"2", "李四", "13800000003"},
			{"3", "王五", "13900000005"},
			{"4", "王武", "13900000006"}};

	/** Every cursor handed out, so a test can see that each was closed. */
	public static final List<Cursor> OPENED = new ArrayList<Cursor>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if (uri.equals(Contacts.CONTENT_URI)) {
			MatrixCursor c = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME,
					Contacts.HAS_PHONE_NUMBER});
			// PHONES keeps each contact's rows next to each other. Comparing each id with the
			// previous one therefore folds 李四's two rows into one contact row; ids listed out of
			// order would produce repeated contacts.
			String last = null;
			for (String[] p : PHONES) {
				if (!p[0].equals(last)) {
					c.addRow(new Object[] {p[0], p[1], 1});
				}
				last = p[0];
			}
			OPENED.add(c);
			return c;
		}
		// With a null projection, the four phone columns are used. RowBuilder.add by column name
		// only fills columns that the cursor actually has.
		MatrixCursor c = new MatrixCursor(projection != null ? projection
				: new String[] {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE});
		for (String[] p : PHONES) {
			// A selection starting with the display-name column matches args[0] exactly. Any other
			// selection must equal the CONTACT_ID column, " = " and the id, spaces included, so a
			// differently spaced clause matches nothing.
			boolean match = selection == null || (selection.startsWith(Phone.DISPLAY_NAME) ? p[1].equals(args[0])
					: selection.equals(Phone.CONTACT_ID + " = " + p[0]));
			// A " like " selection also matches when the name contains any argument with its %
			// signs removed; for example, "%武%" finds 王武.
			for (int i = 0; selection != null && selection.contains(" like ") && i < args.length; i++) {
				match |= p[1].contains(args[i].replace("%", ""));
			}
			if (match) {
				MatrixCursor.RowBuilder row = c.newRow();
				row.add(Phone.CONTACT_ID, p[0]).add(Phone.DISPLAY_NAME, p[1]).add(Phone.NUMBER, p[2])
						.add(Phone.TYPE, Phone.TYPE_MOBILE);
			}
		}
		OPENED.add(c);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
