/*
 * Wraps the single default MMKV key-value store behind typed put and decode calls, and keeps
 * per-key lists of listeners that are told about writes. init must run first, since it creates the
 * store that every other call uses. putData encodes the value by its runtime type and then hands
 * that same value to every listener registered under the key, whether or not the write succeeded.
 * Listeners are added through putData or setDataChangeListener and dropped singly or per key,
 * while the decode methods return fixed defaults for absent keys and log each result.
 */
package ydb.merchants.com.util

import android.content.Context
import android.os.Parcelable
import android.util.Log
import com.tencent.mmkv.MMKV
import java.sql.DriverManager
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MMKVHelper {
    private const val isDebug = true

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, so any
     * put, decode or remove before init fails.
     */
    private lateinit var mmkv: MMKV


    /**
     * Callback for writes through putData; it receives the raw value passed in, typed as Any, so a
     * listener must cast it itself.
     */
    interface MMKVDataChangeListener {
        fun dataChange(any: Any)
    }

    /***
     * 数据改变监听
     */
    private val dataChangeListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<MMKVDataChangeListener>>()


    /***
     * set方式添加监听
     * 同一监听不会重复添加
     */
    fun setDataChangeListener(key: String, mmkvDataChangeListener: MMKVDataChangeListener) {
        val existingListeners: CopyOnWriteArrayList<MMKVDataChangeListener>? = dataChangeListeners[key]
        // putIfAbsent keeps the first list when two threads register for a new key at once, and
        // the lookup below then reads whichever list won.
        if (existingListeners == null) dataChangeListeners.putIfAbsent(key, CopyOnWriteArrayList())

        val listeners = dataChangeListeners[key]
        if (listeners == null) return
        // Duplicates are detected by equals, so the same listener object registered twice for one
        // key is still called once per write.
        if (!listeners.contains(mmkvDataChangeListener)) {
            listeners.add(mmkvDataChangeListener)
        }

    }

    /***
     * 注销监听
     */
    fun removeKeyDataChangeListener(key: String) {
        if (dataChangeListeners.containsKey(key)) {
            dataChangeListeners.remove(key)
        }
    }

    /***
     * 移除观察者
     */
    fun removeDataChangeListener(key: String, mmkvDataChangeListener: MMKVDataChangeListener) {
        // Removing the last listener leaves an empty list under the key;
        // removeKeyDataChangeListener is what drops the entry itself.
        if (dataChangeListeners.containsKey(key)) {
            dataChangeListeners.forEach {
                if (it.key == key) {
                    it.value.remove(mmkvDataChangeListener)
                }
            }
        }

    }


    fun init(context: Context) {
        val rootDir = MMKV.initialize(context.applicationContext)
        mmkv = MMKV.defaultMMKV()

        DriverManager.println("${this::class.java.name} mmkv 路径 $rootDir")
    }


    @JvmOverloads
    fun putData(key: String, value: Any, mmkvDataChangeListener: MMKVDataChangeListener? = null) {

        if (mmkvDataChangeListener != null) {
            setDataChangeListener(key, mmkvDataChangeListener)
        }
        // The branch is chosen by runtime type: a value passed as 5 is boxed to Integer and stored
        // as Int, 5L is stored as Long, and any other type, such as a List, yields false and
        // nothing is written.
        val stored = when (value) {
            is String -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            is Void -> {
                //不存储
                false
            }
            else -> false
        }

        // Listeners run synchronously on the calling thread after the encode, even when stored is
        // false.
        for (entry in dataChangeListeners) {
            if (key == entry.key) {
                //一个key 多个监听回调
                entry.value.forEach {
                    it.dataChange(value)
                }
            }
        }

        log("putData value ${value.javaClass} key $key value $value 存储结果 $stored")

    }


    private fun log(message: String) {
        if (isDebug) {
            Log.d(this::class.java.simpleName, "-$message")
        }
    }


    fun <T : Parcelable> encode(key: String, t: T?) {
        if (t == null) return
        mmkv.encode(key, t)
    }

    fun encode(key: String, sets: Set<String>?) {
        if (sets == null) return
        mmkv.encode(key, sets)
    }


    fun decodeInt(key: String): Int {
        return mmkv.decodeInt(key, 0).also {
            log("decodeInt-$it")
        }
    }

    fun decodeInt(key: String, value: Int = 0): Int {
        return mmkv.decodeInt(key, value).also {
            log("decodeInt-$it")
        }
    }

    fun decodeDouble(key: String): Double {
        return mmkv.decodeDouble(key, 0.0).also {
            log("decodeDouble-$it")
        }
    }

    fun decodeLong(key: String): Long = mmkv.decodeLong(key, 0L).also {
        log("decodeLong-$it")
    }

    fun decodeBoolean(key: String): Boolean {
        return mmkv.decodeBool(key, false).also {
            log("decodeBoolean-$it")
        }
    }

    fun decodeBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue).also {
            log("decodeBoolean-$it")
        }
    }

    fun decodeFloat(key: String): Float {
        return mmkv.decodeFloat(key, 0f).also {
            log("decodeFloat-$it")
        }
    }

    fun decodeByteArray(key: String): ByteArray? {
        return mmkv.decodeBytes(key).also {
            log("decodeByteArray-$it")
        }
    }

    fun decodeString(key: String): String? {
        return mmkv.decodeString(key, "").also {
            log("decodeString-$it")
        }
    }

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass).also {
            log("decodeParcelable-$it")
        }
    }

    fun decodeStringSet(key: String): Set<String>? {

        // An absent key yields the empty set passed as the default rather than null.
        return mmkv.decodeStringSet(key, Collections.emptySet<String>()).also {
            log("decodeStringSet-$it")
        }

    }


    fun removeKey(key: String) {
        log("removeKey")
        mmkv.removeValueForKey(key)
    }

    fun clearAll() {
        log("clearAll")
        mmkv.clearAll()
    }

}
