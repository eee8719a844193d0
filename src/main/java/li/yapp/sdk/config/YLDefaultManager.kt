/*
 * Keeps user and device settings as strings in the default SharedPreferences, each under the key
 * of an Item. Every write goes through storeValue, which deletes the key for null or empty values
 * and then calls each registered ValueUpdateListener. getValueOrDefault writes its default back
 * when a key is absent, so a plain read can cause a write and listener calls. Advertising IDs per
 * SKU and geofence ids are stored as JSON text in one entry, while loaded welcome URLs use a
 * string set. One shared instance comes from getInstance.
 */
package li.yapp.sdk.config

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import li.yapp.sdk.support.YLCrashlytics
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * ユーザーの設定値保存・読み込みを担うクラス
 * インスタンス化するためのコンテキストを持つ
 */
class YLDefaultManager(private val context: Context) {

    companion object {
        @JvmStatic
        fun getInstance(context: Context): YLDefaultManager {
            // The instance keeps whichever context first created it.
            return sharedInstance ?: YLDefaultManager(context).apply { sharedInstance = this }
        }
        private var sharedInstance: YLDefaultManager? = null


        const val UDID_VERSION = "3"

        const val KEY_DEBUG_ENDPOINT_INDEX = "DEBUG_ENDPOINT_INDEX"

        const val KEY_DEBUG_API_HOST = "DEBUG_API_HOST"

    }

    /**
     * SharedPreferences で保存する任意の値を指す
     *
     * @param keyString SharedPreferences に保存する際のキー
     */
    sealed class Item(val keyString: String) {
        object Email : Item("YLEmail")
        object UDID : Item("YLUDID")
        object UDID_2 : Item("YLUDID_2")
        object UDID_3 : Item("YLUDID_3")
        object SKU : Item("YLSKU")
        object UUID : Item("YLUUID")
        object ADID : Item("YLADID")
        object KarteId : Item("YLKARTEID")
        object Registered : Item("registered")
        object Referrer : Item("referrer")
        /**
         * Each type and id pair gets its own key, for example type "push" and id "42" give
         * "YLLastNotificationTime-push:42".
         */
        class LastNotificationTime(type: String, id: String):  Item("YLLastNotificationTime-"+ type+":"+id)
        object ActivationCode : Item("YLActivationCode")
        object GeofenceIds : Item("DEFAULTS_GEOFENCE_REQUEST_IDS")
        object LoadedWelcomeUrls : Item("LoadedWelcomeURLs")  // 読み込み済みWelcomeURLを保存
        object ExternalMemberId : Item("EXTERNAL_MEMBER_ID")
        object Locale : Item("LOCALE_CODE")
    }

    /**
     * A missing key triggers storeValue with the default, so listeners are notified even on a
     * read; a null or empty default removes nothing and still notifies.
     */
    private fun getValueOrDefault(item: Item, defaultValue:String? = null): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val store = preferences.getString(item.keyString, null)
        if (store == null) {
            storeValue(item, defaultValue)
            return defaultValue
        }
        return store
    }

    fun addLoadedWelcomeUrl(value: String) {
        val loadedWelcomeUrlKey = Item.LoadedWelcomeUrls.keyString
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val urls = sharedPreferences.getStringSet(loadedWelcomeUrlKey, HashSet())!!
        // A URL already present causes no write.
        if (urls.contains(value)) {
            return
        }
        sharedPreferences.edit().remove(loadedWelcomeUrlKey).apply()
        urls.add(value)
        sharedPreferences.edit().putStringSet(loadedWelcomeUrlKey, urls).apply()
    }

    /**
     * Wipes every key in the default preferences, not just Item keys, and notifies no listener.
     */
    fun removeAll() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val edit = preferences.edit()
        edit.clear()
        edit.apply()
    }

    var activationCode: String
        get() = getValueOrDefault(Item.ActivationCode, "")?:""
        set(activationCode) = storeValue(Item.ActivationCode, activationCode)

    fun getLastNotificationTime(type:String, id: String): Long {
        val lastNotificationTime = Item.LastNotificationTime(type, id)
        // A missing entry stores and returns "0", giving 0; stored text that is not a number makes
        // toLong throw.
        return (getValueOrDefault(lastNotificationTime, "0")?:"0").toLong()
    }

    fun setLastNotificationTime(type:String, id: String, currentTime: Long) {
        val lastNotificationTime = Item.LastNotificationTime(type, id)
        storeValue(lastNotificationTime, currentTime.toString())
    }

    fun getLoadedWelcomeUrl(): Set<String> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val loadedWelcomeUrlKey = Item.LoadedWelcomeUrls.keyString
        // Unlike the other getters, this read stores nothing when the key is absent.
        return preferences.getStringSet(loadedWelcomeUrlKey, null)?:emptySet()
    }

    /**
     * SKU
     */
    var sku: String
        get() = getValueOrDefault(Item.SKU, "")?:""
        set(sku) = storeValue(Item.SKU, sku)

    /**
     * 端末固有のIDを取得
     */
    val oldUDID: String?
        get() {
            // With no UDID entry, the UDID_2 value is returned, and it may be null.
            val rawUDID = getValueOrDefault(Item.UDID, null) ?: return getValueOrDefault(Item.UDID_2, null)
            // One particular stored value is rewritten as "1,<that value>,<random UUID>" and
            // saved, so later reads return the saved composite instead.
            return when (rawUDID) {
                "31dabd51455476fb3d667963c6d0d7eb" -> {
                    "1,31dabd51455476fb3d667963c6d0d7eb,${java.util.UUID.randomUUID()}"
                        .also { storeValue(Item.UDID, it) }
                }
                else -> rawUDID
            }
        }

    /**
     * 端末固有のIDを取得
     */
    var udid: String
        get() {
            val udid_3 = getValueOrDefault(Item.UDID_3, null)
            // An empty value counts as unset, so the ID is worked out again.
            if (!udid_3.isNullOrEmpty()) return udid_3

            when {
                // API 26 and up store ANDROID_ID alone; older versions append a fixed suffix after
                // a comma. If ANDROID_ID is null on API 26+, an empty string is stored, which
                // deletes the key, so it is looked up again on every read.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    return (Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ) ?: "").also { storeValue(Item.UDID_3, it) }
                }
                else -> {
                    return ((Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ) ?: "") + ",28bf3fd237c4a68d60cf8eaecdee32c5").also { storeValue(Item.UDID_3, it) }
                }
            }
        }
        set(value) = storeValue(Item.UDID_3, value)

    var karteId: String
        get() = getValueOrDefault(Item.KarteId, "")?:""
        set(karteId) = storeValue(Item.KarteId, karteId)

    /**
     * 広告IDを取得
     */
    fun getADID(sku:String) :String {
        // Expects {"adids":[{"sku":"a","adid":"x"}]}: getADID("a") returns "x" from the first
        // entry matching the SKU, skipping entries without both fields, and returns "" when
        // nothing matches.
        try {
            val _json = getValueOrDefault(Item.ADID, null)
            if (TextUtils.isEmpty(_json)) return ""
            val json = JSONObject(_json)
            if (!json.has("adids")) return ""
            val adids = json.getJSONArray("adids")
            val adidLength = adids.length()
            if (adidLength > 0) {
                for (i in 0..adids.length()-1) {
                    val obj = adids.getJSONObject(i)
                    if (!obj.has("sku") || !obj.has("adid")) continue
                    val _sku = obj.getString("sku")
                    if (_sku == null || _sku != sku) continue
                    val adid = obj.getString("adid")
                    return adid
                }
            }
            return ""
        } catch (e: JSONException) {
            YLCrashlytics.log("[getADID]")
            // These log lines call getUUID and udid, which can generate and save IDs while the
            // error is reported.
            YLCrashlytics.log("[UUID] " + getUUID(false))
            YLCrashlytics.log("[UDID] " + udid)
            YLCrashlytics.log("[ADID] " + "null")
            YLCrashlytics.sendException(context, e)
            return ""
        }
    }

    /**
     * 広告ID保存
     */
    fun setADID(sku:String, adid: String) {
        // Every entry with a matching sku gets the new adid; with none, {"sku","adid"} is
        // appended. Starting from {"adids":[]}, setADID("a","x") gives
        // {"adids":[{"sku":"a","adid":"x"}]}.
        try {
            val _json = getValueOrDefault(Item.ADID, null)
            val json = if (TextUtils.isEmpty(_json)) JSONObject() else JSONObject(_json)
            val adids = if (json.has("adids")) json.getJSONArray("adids") else (JSONArray().also { json.put("adids", it)})
            val adidLength = adids.length()
            var updated = false
            if (adidLength > 0) {
                for (i in 0..adids.length()-1) {
                    val obj = adids.getJSONObject(i)
                    if (!obj.has("sku")) continue
                    val _sku = obj.getString("sku")
                    if (_sku==null || _sku!=sku) continue
                    obj.put("adid", adid)
                    updated = true
                }
            }
            if (!updated) {
                val item = JSONObject()
                item.put("sku", sku)
                item.put("adid", adid)
                adids.put(item)
            }
            storeValue(Item.ADID, json.toString())
        } catch (e: JSONException) {
            YLCrashlytics.log("[setADID]")
            YLCrashlytics.log("[UUID] " + getUUID(false))
            YLCrashlytics.log("[UDID] " + udid)
            YLCrashlytics.log("[ADID] " + adid)
            YLCrashlytics.sendException(context, e)
        }
    }

    /**
     * UUIDを取得
     * ランダムのUUIDを自前で生成して登録
     */
    fun getUUID(forceGenerate: Boolean): String {
        // Forcing replaces any saved UUID with a new random one.
        if (forceGenerate) {
			val uuid = java.util.UUID.randomUUID().toString()
			storeValue(Item.UUID, uuid)
			return uuid
		}

        val uuid = getValueOrDefault(Item.UUID, "")?:""
        if (!TextUtils.isEmpty(uuid)) return uuid
        // The first read with nothing saved creates and saves a random UUID, which later reads
        // return.
        return java.util.UUID.randomUUID().toString().also { storeValue(Item.UUID, it) }
    }

    /**
     * email
     */
   var email: String?
    get() = getValueOrDefault(Item.Email, null)
    set(value) = storeValue(Item.Email, value)

    var externalMemberId: String
        get() = getValueOrDefault(Item.ExternalMemberId, "")?:""
        set(externalMemberId) = storeValue(Item.ExternalMemberId, externalMemberId)


    /**
     * ユーザ登録情報送信済みかどうか
     */
    val registered: Boolean
        get() = getValueOrDefault(Item.Registered, "0") == "1"

    /**
     * ユーザ登録情報送信済み？
     *
     */
    fun setRegistered() {
        storeValue(Item.Registered, "1")
    }

    /**
     * YLActivationCodeManager.checkChangeLocale saves the locale's activation code here, not a
     * locale tag.
     */
    var local: String
        get() = getValueOrDefault(Item.Locale, "")?:""
        set(value) = storeValue(Item.Locale, value)

    // region 値更新通知
    // ******************************************************************

    interface ValueUpdateListener {
        fun onValueUpdate(item: Item, value: String?)
    }

    /**
     * Listeners are called in list order, on whichever thread called storeValue, after the edit is
     * applied.
     */
    val valueUpdateListeners: MutableList<ValueUpdateListener> = mutableListOf()


    private fun storeValue(item: Item, value: String?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()

        // Removing the key for empty values means a later getValueOrDefault sees it as absent and
        // returns its default.
        if (value.isNullOrEmpty()) editor.remove(item.keyString)
        else editor.putString(item.keyString, value)

        // apply changes the in-memory preferences at once and writes to disk in the background.
        editor.apply()
        for (listener in this.valueUpdateListeners) {
            listener.onValueUpdate(item, value)
        }
    }

    var geofenceIds: List<String>
        get() {
            val ids = getStringArray(YLDefaultManager.Item.GeofenceIds)

            return ids
        }
        set(geofenceIds) {
            // The list is saved as JSON array text, so an empty list is stored as "[]", which is
            // kept rather than deleted.
            saveStringArray(YLDefaultManager.Item.GeofenceIds, geofenceIds)
            return
        }

    internal fun saveStringArray(key: YLDefaultManager.Item, values: List<String>) {

        val jsonArray = JSONArray()
        for (next in values) {
            jsonArray.put(next)
        }

        storeValue(key, jsonArray.toString())

        return
    }

    private fun getStringArray(key: YLDefaultManager.Item): List<String> {

        // A missing key is saved as "[]" and read as an empty list.
        val values = getValueOrDefault(key, "[]")

        val list = mutableListOf<String>()

        try {
            val jsonArray = JSONArray(values)

            val l = jsonArray.length()
            for(i in 0..l-1) {
                list.add(jsonArray.getString(i))
            }

        } catch (e: JSONException) {
            // a malformed value yields the entries read so far
        }

        return list
    }
}
