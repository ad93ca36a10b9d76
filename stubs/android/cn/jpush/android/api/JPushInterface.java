// Stand-in for the push SDK, a push service that can't be had here: init gives this install a
// registration id and reports it to the app's receiver by broadcast, as the SDK does; tags are
// kept and acknowledged. Nothing is ever pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static final String PREFS = "push_standin";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            // The id is made here from a random UUID, where the real SDK gets it from its server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registrationId", id).apply();
        }
        if (debug) {
            Log.d("JPush", "registration id " + id);
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, id);
        context.sendBroadcast(intent);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Set<String> kept = new HashSet<>(tags);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("tags", kept).apply();
        if (callback != null) {
            // Always code 0, where the real SDK reports its server's answer, errors included.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, null, kept));
        }
    }
}
