/*
 * Records whether one entry id is a favorite, writing it to two local stores at once: a plain
 * SQLite table opened through the nested helper, and the Orma-backed YLFavoriteLocalDataSource.
 * One of the getInstance factories builds each instance and sets context and favorite_id, and
 * save, delete and has then read those fields. save and delete write both stores synchronously by
 * blocking on Rx results. When given a RequestCacheObservable, they also send a POST or DELETE to
 * api/favorite in the background and pass the outcome to consumer or errorConsumer on the main
 * thread. updateOrma copies the SQLite rows into Orma, but only while Orma holds no favorites.
 */
package li.yapp.sdk.features.favorite.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.features.shop.data.api.YLShopDetailJSON
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLISO8601Date

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import favorite.rx.RequestCompletionAction

/**
 * お気に入りの登録/削除を管理するクラス
 */
class YLFavorite private constructor() {

    /**
     * Only getInstance sets this, and since it is lateinit, any read before then throws.
     */
    lateinit var context: Context
    /**
     * Can be empty when the entry or feed had no id; save and delete then return at once, and has
     * returns false.
     */
    lateinit var favorite_id:String
    /**
     * Receives the server response of the remote call made in save or delete, and the default
     * ignores it. The value is read when that call is subscribed, so set it before calling save or
     * delete.
     */
    var consumer: Consumer<Response> = Consumer { }
        set(consumer) {
            Log.d(TAG, "[setConsumer] consumer=$consumer")
            field = consumer
        }

    /**
     * Receives any error from the remote call, and the default swallows it, so failures are silent
     * unless this is set.
     */
    var errorConsumer: Consumer<Throwable> = Consumer { }
        set(errorConsumer) {
            Log.d(TAG, "[setErrorConsumer] errorConsumer=$errorConsumer")
            field = errorConsumer
        }

    /**
     * sqliteを使うヘルパークラス.
     */
    class YLFavoriteDb(context: Context) :
        SQLiteOpenHelper(context, "favorite.sqlite", null, 2) {

        companion object {
            private val TAG = YLFavoriteDb::class.java.simpleName
        }

        /**
         * Creates the table on first open with columns in the order id, entry_id, updated_at;
         * updateOrma relies on this order when it reads cursor columns 1 and 2.
         */
        override fun onCreate(db: SQLiteDatabase?) {
            Log.d(TAG, "[onCreate] db=$db")
            db?.execSQL("create table favorites(id integer primary key autoincrement,entry_id text,updated_at text);")
        }

        /**
         * Any version change drops and recreates the table, so every favorite stored in SQLite is
         * lost on upgrade.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Log.d(TAG, "[onUpgrade] db=$db, oldVersion=$oldVersion, newVersion=$newVersion")
            db?.execSQL("drop table favorites")
            onCreate(db)
        }
    }

    companion object {
        private val TAG = "YLFavorite"

        /**
         * YLFavorite のインスタンスを作成.
         * @param context コンテキスト.
         * @param id 登録/削除するお気に入りのID.
         */
        @JvmStatic
        fun getInstance(context: Context, id: String): YLFavorite {
            Log.d(TAG, "[getInstance] context=$context, id=$id")
            val favorite = YLFavorite()
            favorite.context = context
            favorite.favorite_id = id
            return favorite
        }

        /**
         * YLFavorite のインスタンスを作成.
         * @param context コンテキスト.
         * @param entry 登録/削除する記事またはFeedItem
         */
        @JvmStatic
        fun getInstance(context: Context, entry: YLShopJSON.Entry): YLFavorite {
            Log.d(TAG, "[getInstance] context=$context, entry=$entry")
            val favorite = YLFavorite()
            favorite.context = context
            // A null entry id becomes an empty string, which save, delete and has all treat as no
            // favorite.
            favorite.favorite_id = entry.id?:""
            return favorite
        }

        /**
         * YLFavorite のインスタンスを作成.
         * @param context コンテキスト.
         * @param json 登録/削除する記事の情報が含まれている YLShopDetailJSON
         */
        @JvmStatic
        fun getInstance(context: Context, json:YLShopDetailJSON):YLFavorite{
            Log.d(TAG, "[getInstance] context=$context, json=$json")
            val favorite = YLFavorite()
            favorite.context = context
            favorite.favorite_id = json.feed.id ?: ""
            return favorite
        }

        /**
         * Ormaにお気に入りが無い場合、SQLiteに保存されているお気に入りをOrmaへ移行する.
         */
        @JvmStatic
        fun updateOrma(context: Context) {
            Log.d(TAG, "[updateOrma] context=$context")
            // Each call builds a new OrmaDatabase, as save, delete and has also do.
            val orma = OrmaDatabase.builder(context).build()
            val favoriteList = YLFavoriteLocalDataSource(orma)
            // blockingGet holds the calling thread until the count finishes on an io thread. The
            // count covers only rows with a non-null entry id.
            val localCount = favoriteList.count().observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).blockingGet()
            // Copying happens only when Orma is empty; once it holds any favorite, this method
            // leaves the SQLite rows alone.
            if (localCount == 0L) {
                val favoriteDb = YLFavoriteDb(context)
                // A query with all null arguments returns every column of every row, and use
                // closes the cursor even if the loop throws.
                favoriteDb.readableDatabase?.query("favorites",null,null,null,null,null,null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val favoriteId:String?
                            val updatedAt:String?
                            favoriteId = cursor.getString(1)
                            updatedAt = cursor.getString(2)
                            // Rows with a null or empty id or date are skipped rather than copied.
                            if (!favoriteId.isNullOrEmpty() && !updatedAt.isNullOrEmpty()) {
                                val error = favoriteList.update(favoriteId, updatedAt).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet()
                                // blockingGet on a Completable returns the error (null on success)
                                // instead of throwing, so a failed row is only logged and the loop
                                // goes on.
                                if (error != null) {
                                    Log.d(TAG, "[updateOrma] error.message=${error.message}")
                                }
                            }
                        }while (cursor.moveToNext())
                    }
                }
            }
        }
    }

    /**
     * お気に入りの情報を保存する.
     * @param requestCacheObservable リモートにデータを登録したい場合に設定する.
     * 設定しない場合、リモートへの登録は行わない.
     */
    public fun save(requestCacheObservable: RequestCacheObservable?) {
        Log.d(TAG, "[save] requestCacheObservable=$requestCacheObservable")
        // With an empty id, save does nothing at all, not even the remote call.
        if (favorite_id.isNullOrEmpty()) return
        // If has() finds the id in either store, nothing is written and no request is sent, so a
        // repeated save is a no-op.
        if (!has()) {
            val values = ContentValues()
            values.put("entry_id", favorite_id)
            // SQLite and Orma each get a timestamp from a separate currentString call, so the two
            // may differ slightly.
            values.put("updated_at", YLISO8601Date.currentString())
            YLFavoriteDb(context).writableDatabase?.insert("favorites", null, values)

            if (!favorite_id.isNullOrEmpty()) {
                val orma = OrmaDatabase.builder(context).build()
                val favoriteList = YLFavoriteLocalDataSource(orma)
                // A failed Orma write is only logged; the SQLite row has already been inserted,
                // and the remote request still follows.
                val error = favoriteList.update(favorite_id, YLISO8601Date.currentString())
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet()
                if (error != null) {
                    Log.d(TAG, "[saveOrma] error.message=${error.message}")
                }
            }

            if (requestCacheObservable != null) {
                Log.d(TAG, "[saveRemote] requestCacheObservable=$requestCacheObservable")
                if (!favorite_id.isNullOrEmpty()) {
                    // ネットワーク接続
                    val url = YLAPIUtil.getAbsoluteUrl(context, "api/favorite")
                    val requestBody = FormBody.Builder()
                            .add("id", favorite_id)
                            .build()
                    val requestBuilder = Request.Builder()
                            .url(url)
                            .post(requestBody)

                    // The request runs on a computation thread, so save returns before the server
                    // answers. The third argument is 0 here and 1 in delete.
                    Observable.just(true)
                            .subscribeOn(Schedulers.computation())
                            .flatMap { RequestCompletionAction(requestCacheObservable, requestBuilder, 0).apply(it) as Observable<Response> }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumer, errorConsumer)
                }
            }
        }
    }

    /**
     * お気に入りの情報を削除する.
     * @param requestCacheObservable リモートからデータを削除したい場合に設定する.
     * 設定しない場合、リモートからの削除は行わない.
     */
    public fun delete(requestCacheObservable: RequestCacheObservable?) {
        Log.d(TAG, "[delete] requestCacheObservable=$requestCacheObservable")
        if (favorite_id.isNullOrEmpty()) return

        // Unlike save, delete does not call has() first, so both stores and the server are asked
        // to delete even an id that is not stored.
        YLFavoriteDb(context).writableDatabase?.execSQL("delete from favorites where entry_id = ?", arrayOf(favorite_id))

        if (!favorite_id.isNullOrEmpty()) {
            val orma = OrmaDatabase.builder(context).build()
            val favoriteList = YLFavoriteLocalDataSource(orma)
            // The deleted-row count is discarded; an Orma error here is thrown from blockingGet
            // and stops the remote step below.
            favoriteList.delete(favorite_id).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).blockingGet()
        }

        if (requestCacheObservable != null) {
            Log.d(TAG, "[deleteRemote] requestCacheObservable=$requestCacheObservable")
            if (!favorite_id.isNullOrEmpty()) {
                // ネットワーク接続
                val url = YLAPIUtil.getAbsoluteUrl(context, "api/favorite")
                val requestBody = FormBody.Builder()
                        .add("id", favorite_id)
                        .build()
                // The DELETE sends the id as a form body, in the same shape as the POST in save.
                val requestBuilder = Request.Builder()
                        .url(url)
                        .method("DELETE", requestBody)


                // Same background path as in save, with 1 in place of 0 as the third argument.
                Observable.just(true)
                        .subscribeOn(Schedulers.computation())
                        .flatMap { RequestCompletionAction(requestCacheObservable, requestBuilder, 1).apply(it) as Observable<Response> }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer, errorConsumer)
            }
        }
    }

    /**
     * お気に入りに登録されているかチェックする.
     */
    public fun has(): Boolean{
        // SQLite is checked first, and Orma is asked only when SQLite has no match. For example,
        // an id stored only in Orma gives a SQLite count of 0, so the Orma exists check decides
        // and returns true.
        val localContains = if (!favorite_id.isNullOrEmpty()) {
            val favoriteDb = YLFavoriteDb(context)
            val columns = arrayOf("count(id)")
            val checkSql = "entry_id=?"
            val target = arrayOf(favorite_id)
            var localCount: Long = 0
            // count(id) always yields exactly one row, so moveToLast lands on it; a count of 0
            // makes localContains false.
            val cursor = favoriteDb.writableDatabase?.query("favorites", columns, checkSql, target, null, null, null)
            cursor?.use {
                if (it.moveToLast()) {
                    localCount = cursor.getLong(0)
                }
            }
            localCount > 0
        }else{ false }
        if (localContains) {
            return true
        } else {
            if (!favorite_id.isNullOrEmpty()) {
                val orma = OrmaDatabase.builder(context).build()
                val favoriteList = YLFavoriteLocalDataSource(orma)
                // Blocks the caller until the Orma lookup ends on an io thread.
                val containsOrma = favoriteList.exists(favorite_id).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).blockingGet()
                return containsOrma
            } else {
                return false
            }
        }
    }
}
