/*
 * Looks up phone contacts by name through the Android contacts provider and returns each match as
 * a Bundle holding "name", numbered "number0", "number1"… keys and usually a "count".
 * getPersonNumber first tries an exact display-name query and, only when that finds no row, falls
 * back to getAllPYNumber, which scans every contact for a full-pinyin substring match. The
 * getPhoneContacts variants score rows by how many single-character name pieces occur in the
 * contact name and keep the bundles tying for the best score. The singleton's one result list is
 * shared by every caller of getPersonNumber.
 */
package com.britedex.icity.structure.others.lh.function;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.util.Log;

import com.britedex.icity.structure.others.lh.tools.PinYin;

import java.util.ArrayList;

public class SearchContactTool {

    /**
     * Created lazily by getInstance; all callers then share this object and its numberList.
     */
    private static SearchContactTool instance = null;

    /**
     * Returns the shared instance, building it on the first call only.
     */
    public static SearchContactTool getInstance() {
        if (instance == null) {
            instance = new SearchContactTool();
        }
        return instance;
    }
    /**
     * 联系人数据 <bundle name = 姓名,number0=电话号码，number1=电话号码1>
     */
    private ArrayList<Bundle> numberList = new ArrayList<Bundle>();

    // 要查询的字段
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME,// 取得联系人姓名
            Phone.NUMBER    //取得联系人电话号码
    };

    // 此常量用于下面调用query后，返回的Cursor对象每一条（就是记录）里面字段的顺序
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;// 获得联系人姓名
    /**
     * Both indexes follow the order of PHONES_PROJECTION, so reordering that array means changing
     * these as well.
     */
    private static final int PHONES_NUMBER_INDEX = 1;// 获得联系人号码

    /**
     * 查询联系人，按姓名找不到时改用拼音搜索全部联系人
     */
    public ArrayList<Bundle> getPersonNumber(String pName, Context mContext) {
        // Callers receive this field (or the list that replaced it), so clearing here also empties
        // a list handed out by an earlier call.
        numberList.clear();
        // 根据姓名精确查询联系人
        ContentResolver resolver = mContext.getContentResolver();
        // Equality match on the display name; every returned row is one phone number, so separate
        // contacts sharing that exact name all land in the single bundle built below.
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, Phone.DISPLAY_NAME + " = ?", new String[]{pName}, null);
        // A null cursor makes the method return null rather than an empty list, and the pinyin
        // fallback is then skipped.
        if (phoneCursor != null) {

            // The bundle stores the searched name, not a stored one; numbers go under number0,
            // number1… in cursor order.
            Bundle data = new Bundle();
            data.putString("name", pName);
            int k = 0;
            boolean haveData = false;
            while (phoneCursor.moveToNext()) {
                haveData = true;
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                data.putString("number" + k, phoneNumber);
                k++;
            }
            // "count" equals the number of numberN keys, e.g. two rows give number0, number1 and
            // count 2; the bundle is added only if at least one row came back.
            if (haveData) {
                data.putInt("count", k);
                numberList.add(data);
            }
            // 关闭游标
            phoneCursor.close();
            // The list was cleared above, so it is empty only when the exact query matched
            // nothing; the pinyin scan's list then replaces the field and is returned.
            if (numberList.size() == 0) {
                numberList = getAllPYNumber(mContext, pName);
            }
            return numberList;
        }
        return null;
    }

    /**
     * 特殊字段时，搜索全部联系人
     */
    public ArrayList<Bundle> getAllPYNumber(Context mContext, String pName) {
        ArrayList<Bundle> finalName = new ArrayList<Bundle>();
        ContentResolver resolver = mContext.getContentResolver();
        // Every contact, ordered by display name under the locale's collation, so matches come
        // back in that order.
        Cursor cur = resolver.query(Contacts.CONTENT_URI, null, null, null, Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        // An empty contact table skips the loop and yields an empty list.
        if (cur.moveToFirst()) {

            int idColumn = cur.getColumnIndex(Contacts._ID);
            int displayNameColumn = cur.getColumnIndex(Contacts.DISPLAY_NAME);

            do {
                // 获得联系人的ID号
                String contactId = cur.getString(idColumn);
                // 获得联系人姓名
                String disPlayName = cur.getString(displayNameColumn);
                // In a do-while, continue jumps to the moveToNext condition, so a nameless contact
                // is skipped and the scan still advances.
                if (disPlayName == null || disPlayName.length() < 1) {
                    continue;
                }
                // A contact matches when the searched name's full pinyin occurs anywhere inside
                // the contact name's full pinyin; the searched name's pinyin is recomputed for
                // every contact.
                String py = PinYin.getFullPinYin(disPlayName);
                String namePy = PinYin.getFullPinYin(pName);
                if (-1 != py.indexOf(namePy)) {
                    Bundle data = new Bundle();
                    // 查看联系人是否有电话号码，没有则为0
                    int phoneCount = cur.getInt(cur.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
                    Log.i("usernameXX",disPlayName);
                    // Matching contacts with no phone number add nothing to the result.
                    if (phoneCount > 0) {

                        //获得联系人的电话号码
                        data.putString("name", disPlayName);
                        int k = 0;
                        // Each matching contact gets its own bundle under its stored name, filled
                        // from a second query over that contact's phone rows by id.
                        Cursor phones = resolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
                        if (phones.moveToFirst()) {
                            do {
                                String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                                String phoneType = phones.getString(phones.getColumnIndex(Phone.TYPE));
                                Log.i("phoneNumber", phoneNumber);
                                Log.i("phoneType", phoneType);
                                data.putString("number" + k, phoneNumber);
                                k++;
                            } while (phones.moveToNext());
                            // If the phone query returns no row, the bundle is still added below,
                            // holding a name but no number keys and no "count".
                            data.putInt("count", k);
                        }
                        phones.close();
                        finalName.add(data);
                    }
                }

            } while (cur.moveToNext());

        }
        cur.close();
        return finalName;
    }


    /**
     * 根据姓名按字拆分,返回按字拆分后的姓名
     */
    private String[] splitNameByWord(String name) {
        // One single-character string per char, e.g. 张三 gives {"张","三"}, the shape the subName
        // arrays below are compared with; a character outside the Basic Multilingual Plane is
        // split into its two surrogate halves.
        String subname[] = new String[name.length()];
        for (int i = 0; i < name.length(); i++) {
            subname[i] = name.charAt(i) + "";
        }
        return subname;
    }

    /**
     * 按拆分出来的字搜索电话簿，保留匹配字数最多的联系人
     *
     * @return final_name = 姓名，number0 = 电话号码。number1....
     */
    public ArrayList<Bundle> getPhoneContacts(String[] subName, Context mContext) {
        ArrayList<Bundle> finalName = new ArrayList<Bundle>();

        int length = subName.length;


        //构造selection
        String selection = Phone.DISPLAY_NAME + " like ?";

        // One LIKE test per name piece, joined by or; e.g. {"张","三"} gives two placeholders with
        // args "%张%" and "%三%", so a row qualifies if its name contains any piece.
        for (int i = 0; i < length - 1; i++) {
            selection += "or " + Phone.DISPLAY_NAME + " like ?";
        }
        Log.i("xxx", "selection = " + selection);
        String[] selectionArgs = new String[length];
        for (int i = 0; i < length; i++) {
            selectionArgs[i] = "%" + subName[i] + "%";
        }

        // 获取手机联系人
        ContentResolver resolver = mContext.getContentResolver();
        // No sort order is given, so rows of one name are merged into one bundle only when the
        // provider returns them next to each other.
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, selection, selectionArgs, null);
        Log.i("xxx", "cursor = " + phoneCursor.getCount());
        if (phoneCursor != null) {
            // kinfofind is the best score so far, k the numberN slot in the current bundle, and
            // oldname and data the name and bundle currently being collected.
            int kinfofind = 0;
            int k = 0;
            String oldname = null;
            Bundle data = null;
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Log.i("xxx", "name = " + contactName + " number= " + phoneNumber);

                // A row repeating the previous row's name fills the next slot of the same bundle;
                // a new name first finishes the previous bundle with count k+1 (last slot index
                // plus one) and starts a fresh one.
                boolean isneedSameName = false;
                if (oldname != null && oldname.equals(contactName)) {
                    isneedSameName = true;
                    k++;
                } else {
                    if (data != null) {
                        data.putInt("count", k + 1);
                        finalName.add(data);
                    }
                    k = 0;
                    oldname = contactName;
                    data = new Bundle();
                    isneedSameName = false;
                }
                //初始化 找到了几个字
                int findnumber = 0;
                // Score is how many pieces appear as a character of the name, each piece counted
                // once; e.g. {"张","三"} scores 2 against 张三丰 and 1 against 李三.
                for (int i = 0; i < subName.length; i++) {
                    for (int j = 0; j < contactName.length(); j++) {
                        if (subName[i].equals(contactName.charAt(j) + "")) {
                            findnumber++;
                            break;
                        }
                    }
                }

                // A higher score clears everything collected so far, including a bundle finished
                // earlier in this same iteration, so only bundles tying the best score remain at
                // the end.
                if (findnumber > kinfofind) {
                    kinfofind = findnumber;
                    finalName.clear();
                    if (data == null) {
                        data = new Bundle();
                        isneedSameName = false;
                    }
                    // Only the first row of a bundle writes the name; later same-name rows just
                    // add numbers.
                    if (!isneedSameName) {
                        data.putString("name", contactName);
                    }
                    data.putString("number" + k, phoneNumber);
                } else if (findnumber == kinfofind) {
                    if (data == null) {
                        data = new Bundle();
                        isneedSameName = false;
                    }
                    if (!isneedSameName) {
                        data.putString("name", contactName);
                    }
                    data.putString("number" + k, phoneNumber);
                } else {
                    Log.i("xxx", "丢弃  " + contactName);
                    data = null; // a discarded name adds no bundle
                }
            }
            // The last bundle has no following name to finish it, so its count is set and it is
            // added here.
            if (data != null) {
                data.putInt("count", k + 1);
                finalName.add(data);
            }
            for (int i = 0; i < finalName.size(); i++) {
                Log.i("xxx", "finalName = " + finalName.get(i).toString());
            }
            // 关闭游标
            phoneCursor.close();

        }

        return finalName;
    }

    /**
     * 遍历全部联系人，按拼音匹配姓名，保留匹配字数最多的联系人
     *
     * @return final_name = 姓名，number0 = 电话号码。number1....
     */
    public ArrayList<Bundle> getPhoneContacts(String name, String[] subName, Context mContext) {
        ArrayList<Bundle> finalName = new ArrayList<Bundle>();

        // Unlike the overload above there is no SQL filter: every phone row is read, sorted by
        // display name so identical names arrive together, and the pinyin test below does the
        // filtering.
        ContentResolver resolver = mContext.getContentResolver();
        // Every phone row, with the name and number columns read below.
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        Log.i("xxx", "cursor = " + phoneCursor.getCount());
        if (phoneCursor != null) {
            int kinfofind = 0;
            int k = 0;
            String oldname = null;
            Bundle data = null;
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Log.i("xxx", "name = " + contactName + " number= " + phoneNumber);

                //拼音搜索
                String py = PinYin.getFullPinYin(contactName);
                String namePy = PinYin.getFullPinYin(name);
                // Only rows whose contact-name pinyin contains the pinyin of name enter grouping
                // and scoring; other rows leave oldname, k and data unchanged.
                if (-1 != py.indexOf(namePy)) {

                    boolean isneedSameName = false;
                    if (oldname != null && oldname.equals(contactName)) {
                        isneedSameName = true;
                        k++;
                    } else {
                        if (data != null) {
                            data.putInt("count", k + 1);
                            finalName.add(data);
                        }
                        k = 0;
                        oldname = contactName;
                        data = new Bundle();
                        isneedSameName = false;
                    }
                    //初始化 找到了几个字
                    int findnumber = 0;
                    // Scoring, clearing on a higher score and tie handling follow the same rules
                    // as the overload above, but compare only pinyin matches.
                    for (int i = 0; i < subName.length; i++) {
                        for (int j = 0; j < contactName.length(); j++) {
                            if (subName[i].equals(contactName.charAt(j) + "")) {
                                findnumber++;
                                break;
                            }
                        }
                    }

                    if (findnumber > kinfofind) {
                        kinfofind = findnumber;
                        finalName.clear();
                        if (data == null) {
                            data = new Bundle();
                            isneedSameName = false;
                        }
                        if (!isneedSameName) {
                            data.putString("name", contactName);
                        }
                        data.putString("number" + k, phoneNumber);
                    } else if (findnumber == kinfofind) {
                        if (data == null) {
                            data = new Bundle();
                            isneedSameName = false;
                        }
                        if (!isneedSameName) {
                            data.putString("name", contactName);
                        }
                        data.putString("number" + k, phoneNumber);
                    } else {
                        Log.i("xxx", "丢弃  " + contactName);
                        data = null; // a discarded name adds no bundle
                    }
                }
            }
            // Finishes the last collected bundle, which no later name could finish.
            if (data != null) {
                data.putInt("count", k + 1);
                finalName.add(data);
            }
            for (int i = 0; i < finalName.size(); i++) {
                Log.i("xxx", "finalName = " + finalName.get(i).toString());
            }
            phoneCursor.close();

        }

        return finalName;
    }


    /**
     * 根据姓名按字拆分搜索电话簿，再按拼音匹配姓名
     *
     * @return final_name = 姓名，number0 = 电话号码。number1....
     */
    public ArrayList<Bundle> getPhoneContactsBeifen(String name, String[] subName, Context mContext) {
        ArrayList<Bundle> finalName = new ArrayList<Bundle>();

        int length = subName.length;


        //构造selection
        String selection = Phone.DISPLAY_NAME + " like ?";

        // Same LIKE prefilter as getPhoneContacts(String[], Context), so a row must contain at
        // least one piece before the pinyin test below is applied.
        for (int i = 0; i < length - 1; i++) {
            selection += "or " + Phone.DISPLAY_NAME + " like ?";
        }
        Log.i("xxx", "selection = " + selection);
        String[] selectionArgs = new String[length];
        for (int i = 0; i < length; i++) {
            selectionArgs[i] = "%" + subName[i] + "%";
        }

        // 获取手机联系人
        ContentResolver resolver = mContext.getContentResolver();
        // Unsorted, so same-name rows merge into one bundle only when the provider returns them
        // adjacently.
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, selection, selectionArgs, null);
        Log.i("xxx", "cursor = " + phoneCursor.getCount());
        if (phoneCursor != null) {
            int kinfofind = 0;
            int k = 0;
            String oldname = null;
            Bundle data = null;
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Log.i("xxx", "name = " + contactName + " number= " + phoneNumber);


                //拼音搜索
                String py = PinYin.getFullPinYin(contactName);
                String namePy = PinYin.getFullPinYin(name);
                // Rows failing the pinyin test are skipped without touching the grouping state;
                // the rest are scored and grouped as in getPhoneContacts.
                if (-1 != py.indexOf(namePy)) {

                    boolean isneedSameName = false;
                    if (oldname != null && oldname.equals(contactName)) {
                        isneedSameName = true;
                        k++;
                    } else {
                        if (data != null) {
                            data.putInt("count", k + 1);
                            finalName.add(data);
                        }
                        k = 0;
                        oldname = contactName;
                        data = new Bundle();
                        isneedSameName = false;
                    }
                    //初始化 找到了几个字
                    int findnumber = 0;
                    for (int i = 0; i < subName.length; i++) {
                        for (int j = 0; j < contactName.length(); j++) {
                            if (subName[i].equals(contactName.charAt(j) + "")) {
                                findnumber++;
                                break;
                            }
                        }
                    }

                    if (findnumber > kinfofind) {
                        kinfofind = findnumber;
                        finalName.clear();
                        if (data == null) {
                            data = new Bundle();
                            isneedSameName = false;
                        }
                        if (!isneedSameName) {
                            data.putString("name", contactName);
                        }
                        data.putString("number" + k, phoneNumber);
                    } else if (findnumber == kinfofind) {
                        if (data == null) {
                            data = new Bundle();
                            isneedSameName = false;
                        }
                        if (!isneedSameName) {
                            data.putString("name", contactName);
                        }
                        data.putString("number" + k, phoneNumber);
                    } else {
                        Log.i("xxx", "丢弃  " + contactName);
                        data = null; // a discarded name adds no bundle
                    }
                }


            }
            // The final bundle is finished here, as no later name arrives to do it.
            if (data != null) {
                data.putInt("count", k + 1);
                finalName.add(data);
            }
            for (int i = 0; i < finalName.size(); i++) {
                Log.i("xxx", "finalName = " + finalName.get(i).toString());
            }
            // 关闭游标
            phoneCursor.close();

        }

        return finalName;
    }

}
