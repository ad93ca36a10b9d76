// Stand-in for the MMKV key-value store, whose native library does not load on the JVM: the
// members the app calls, keeping every value in one file under the root that initialize returns.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class MMKV {

    private static File root;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        defaultInstance = null;
        return root.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        if (root == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(root, "mmkv.default"));
        }
        return defaultInstance;
    }

    /**
     * The library writes by appending to a memory-mapped file. This stub rewrites the whole
     * properties file on every put and remove, and returns false when that write fails.
     */
    private synchronized boolean put(String key, char type, String value) {
        values.setProperty(key, type + value);
        return save();
    }

    private synchronized String get(String key, char type) {
        String value = values.getProperty(key);
        return value != null && value.charAt(0) == type ? value.substring(1) : null;
    }

    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, 's', value);
    }

    public boolean encode(String key, float value) {
        return put(key, 'f', Float.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, 'b', Boolean.toString(value));
    }

    public boolean encode(String key, int value) {
        return put(key, 'i', Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return put(key, 'l', Long.toString(value));
    }

    public boolean encode(String key, double value) {
        return put(key, 'd', Double.toString(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, 'y', Base64.getEncoder().encodeToString(value));
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, 'p', Base64.getEncoder().encodeToString(bytes));
    }

    public boolean encode(String key, Set<String> value) {
        StringBuilder joined = new StringBuilder();
        for (String item : value) {
            joined.append(Base64.getEncoder().encodeToString(item.getBytes())).append(',');
        }
        return put(key, 'S', joined.toString());
    }

    public int decodeInt(String key, int defaultValue) {
        String value = get(key, 'i');
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public double decodeDouble(String key, double defaultValue) {
        String value = get(key, 'd');
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public long decodeLong(String key, long defaultValue) {
        String value = get(key, 'l');
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key, 'b');
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public float decodeFloat(String key, float defaultValue) {
        String value = get(key, 'f');
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public byte[] decodeBytes(String key) {
        String value = get(key, 'y');
        return value == null ? null : Base64.getDecoder().decode(value);
    }

    public String decodeString(String key, String defaultValue) {
        String value = get(key, 's');
        return value == null ? defaultValue : value;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String value = get(key, 'p');
        if (value == null) {
            return null;
        }
        byte[] bytes = Base64.getDecoder().decode(value);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String value = get(key, 'S');
        if (value == null) {
            return defaultValue;
        }
        Set<String> set = new HashSet<>();
        for (String item : value.split(",")) {
            if (!item.isEmpty()) {
                set.add(new String(Base64.getDecoder().decode(item)));
            }
        }
        return set;
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
