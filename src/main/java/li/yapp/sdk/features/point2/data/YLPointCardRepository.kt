/*
 * Loads a point card layout from the server and keeps a file copy of it so the card can still be
 * shown when a later request fails. A successful response fetched over the network is parsed,
 * saved under the point_card cache directory when its authentication flag is set, and mapped to a
 * layout with the cached flag false. Any other outcome reads the saved JSON, adds the error body's
 * message and maps it with the cached flag true. Files are named by the URL's last path segment
 * plus ".json", while logout deletes the file named by the tab id.
 */
package li.yapp.sdk.features.point2.data

import android.net.Uri
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.entity.RequestPointCardBody
import li.yapp.sdk.features.point2.domain.entity.YLPointCardJSON
import li.yapp.sdk.model.api.YLService
import li.yapp.sdk.util.YLGsonUtil
import retrofit2.Response

class YLPointCardRepository(
    private val service: YLService,
    private val cacheRootDir: File,
    private val density: Float,
) {
    companion object {
        private const val POINT_CARD_CACHE_DIR = "point_card"

    }

    suspend fun getPointCardLayout(url: String, token: String?, sizeFactor: Float): PointCardLayout {
        val uri = Uri.parse(url)

        val response: Response<String>? = try {
            service.requestPointCard(
                url,
                RequestPointCardBody(
                    token
                )
            )
        } catch (e: Exception) {
            null
        }

        // A null networkResponse marks a reply served only from OkHttp's HTTP cache, so such
        // replies go to the file cache path with cached set to true.
        if(response != null && response.isSuccessful && response.raw().networkResponse != null) {
            response.body()?.let { json ->

                val yLPointCardJSON = YLGsonUtil.gson().fromJson(json, YLPointCardJSON::class.java)
                // Only authenticated responses are written here, so an unauthenticated reply never
                // replaces a saved card.
                if (yLPointCardJSON.authentication) {
                    val uriLastPathSegment = "${uri.lastPathSegment}.json"

                    // A failed write is ignored and the fresh layout is still returned.
                    try {
                        val file = File(cacheRootDir, POINT_CARD_CACHE_DIR)
                        if(!file.exists()) {
                            file.mkdirs()
                        }

                        FileWriter(File(file, uriLastPathSegment )).use { writer ->
                            writer.write(json)
                        }
                    } catch (e: Exception) {

                    }
                }

                // A null mapping result is turned into an exception instead of being returned.
                return PointCardLayoutMapper.mapToEntity(
                    yLPointCardJSON,
                    yLPointCardJSON.errorMessage ?: "",
                    false,
                    sizeFactor,
                    density
                )
                    ?: throw Exception("レスポンスが取得できなかった")
            }

            // Reached only when the successful response has a null body.
            throw Exception("レスポンスが取得できなかった")
        } else {
            // The error body is parsed only to reuse its errorMessage; a missing response or a
            // parse failure leaves it null, which gives an empty message.
            val errorBody = try {
                val errorString = response?.errorBody()?.string() ?: ""
                YLGsonUtil.gson().fromJson(errorString, YLPointCardJSON::class.java)
            } catch (e: Exception) {
                null
            }

            val uriLastPathSegment = "${uri.lastPathSegment}.json"
            // For a URL ending in "/cards/abc" this reads point_card/abc.json, and any read error
            // counts as no cache.
            val cachedJson = try {
                val file = File(File(cacheRootDir, POINT_CARD_CACHE_DIR), uriLastPathSegment)
                if (file.exists()) {
                    FileReader(file).use { reader -> reader.readText() }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            if (cachedJson != null) {
                val yLPointCardJSON = YLGsonUtil.gson().fromJson(cachedJson, YLPointCardJSON::class.java)
                return PointCardLayoutMapper.mapToEntity(
                    yLPointCardJSON,
                    errorBody?.errorMessage ?: "",
                    true,
                    sizeFactor,
                    density
                ) ?: throw Exception("キャッシュが取得できなかった")
            }

            throw Exception("キャッシュが取得できなかった")
        }

    }

    /**
     * The cache file is deleted only after the server confirms logout; an exception or a
     * non-success response returns false and leaves the file in place.
     */
    suspend fun logout(tabId: String) : Boolean {
        val responseLogout: Response<Unit>? = try {
            service.logoutFromPointCard()
        } catch (e: Exception) {
            null
        }

        return if(responseLogout?.isSuccessful == true){
            val file = File(File(cacheRootDir, POINT_CARD_CACHE_DIR), "$tabId.json")
            if (file.isFile) {
                file.delete()
            }
            true
        } else{
            false
        }
    }
}
