/*
 * Stores the push registration id whenever the push SDK broadcasts one, so other screens can read
 * it from MMKV under "registrationId".
 */
package ydb.merchants.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import ydb.merchants.com.util.MMKVHelper;

/**
 * Keeps the registration id the push SDK reports, which the home screen uploads.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
        // Other actions, and a registration broadcast with an empty id, are ignored, so a stored
        // id is never overwritten with a blank one; a new id replaces the old.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()) && !TextUtils.isEmpty(id)) {
            MMKVHelper.INSTANCE.putData("registrationId", id);
        }
    }
}
