/*
 * Declares the app's HTTP endpoints as a Retrofit interface, whose proxy YLRetrofitModule creates.
 * Fixed paths resolve against the base URL, while methods taking @Url fetch a URL handed in by the
 * caller, with @Query or @QueryMap values appended. The return type decides how a call runs:
 * Single and Observable go through the RxJava2 adapter, suspend functions run through Retrofit's
 * coroutine support, and a Call is left for the caller to execute. Wrapping a result in Response
 * keeps HTTP error codes as values, while a bare body type turns them into an error.
 */
package li.yapp.sdk.model.api

import io.reactivex.Observable
import io.reactivex.Single

import li.yapp.sdk.core.data.api.ReviewSettingJSON
import li.yapp.sdk.features.ar.data.api.YLARCoreAugmentedImageJSON
import li.yapp.sdk.features.ar.data.api.YLARSnapJSON
import li.yapp.sdk.features.atom.data.api.AtomDataJSON
import li.yapp.sdk.features.atom.data.api.AtomLayoutJSON
import li.yapp.sdk.features.atom.data.api.AtomPropertyJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponMigrateRequest
import li.yapp.sdk.features.ebook.data.api.YLBookJSON
import li.yapp.sdk.features.ebook.data.api.YLBookSkuJSON
import li.yapp.sdk.features.valvilia.data.api.AppearanceResponse
import li.yapp.sdk.features.valvilia.data.api.ChildQueryParamsResponse
import li.yapp.sdk.features.valvilia.data.api.ProductListResponse
import li.yapp.sdk.features.valvilia.data.api.ProductResponse
import li.yapp.sdk.features.valvilia.data.api.QueryParamsResponse
import li.yapp.sdk.features.form2.data.api.AddressResponseJSON
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.data.api.SendFormInputRequestJSON
import li.yapp.sdk.features.form2.data.api.SendFormInputResponseJSON
import li.yapp.sdk.features.music.data.api.YLMusicJSON
import li.yapp.sdk.features.news.data.api.YLPrJSON
import li.yapp.sdk.features.news.data.api.YLPrSearchResultJSON
import li.yapp.sdk.features.notification.data.api.YLNotificationJSON
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON
import li.yapp.sdk.features.point2.domain.entity.RequestPointCardBody
import li.yapp.sdk.features.shop.data.api.YLShopDetailJSON
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features_y4c.auth.data.api.CreateDeviceRelationRequestBody
import li.yapp.sdk.features_y4c.auth.data.api.YLAuthJSON
import li.yapp.sdk.model.gson.fragmented.YLAppJSON
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit2 インターフェース
 */
interface YLService {

    companion object {
        const val KEY_UDID = "X-UDID"
        const val KEY_SKU = "X-SKU"
        const val KEY_ADID = "X-ADID"
        const val KEY_UUID = "X-UUID"
    }

    /**
     * Sends email and password as an application/x-www-form-urlencoded body; a non-2xx reply
     * throws HttpException instead of returning YLAppJSON.
     */
    @FormUrlEncoded
    @POST("/api/app")
    suspend fun login(@Field("email") email: String, @Field("password") password: String): YLAppJSON

    /**
     * Response<String> keeps the status code available and the body as raw text via the scalars
     * converter. HTTP errors arrive as a Response; only network failures make the Single fail.
     */
    @FormUrlEncoded
    @POST("/api/favorite")
    fun postFavorite(@Field("id") id: String): Single<Response<String>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/favorite", hasBody = true)
    fun deleteFavorite(@Field("id") id: String): Single<Response<String>>

    /**
     * Has no parameters, so Retrofit sends an empty body; Response<Unit> discards whatever body
     * comes back.
     */
    @POST("/api/member/logout")
    suspend fun logoutFromPointCard(): Response<Unit>

    @GET("/api/favorite")
    fun requestFavoriteList(): Single<Response<String>>

    /**
     * The caller supplies the whole URL, and the query map is appended to it.
     */
    @GET
    fun requestBookLayout(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLBookJSON>

    @GET
    fun requestCouponLayout(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLCouponJSON>

    @GET
    fun requestCouponDetailLayout(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLCouponDetailJSON>

    @POST("api/device/migrate_coupon_usage")
    fun requestMigrateCouponUsage(@Body migrateHistoryList: List<YLCouponMigrateRequest>): Single<Response<String>>

    @GET
    fun requestBioLayout(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLBioJSON>

    @GET
    fun requestShopListLayout(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLShopJSON>

    @GET
    fun requestShopDetailLayout(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLShopDetailJSON>

    /**
     * Takes only a URL, so any query must already be part of it.
     */
    @GET
    fun requestBookPreviewData(
        @Url url: String
    ): Single<YLBookSkuJSON>

    @GET("/api/auth")
    suspend fun requestAuthContents(@QueryMap queries: Map<String, String>): YLAuthJSON

    @GET
    fun requestPrDetailLayout(
            @Url url: String,
            @QueryMap queries: Map<String, String>
    ): Single<YLPrJSON>

    @GET
    fun requestARSnapLayout(@Url url: String): Single<YLARSnapJSON>

    @GET
    fun requestARCoreAugmentedImageContents(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ): Single<YLARCoreAugmentedImageJSON>

    @GET
    fun requestPRSearchResult(@Url url: String): Single<YLPrSearchResultJSON>

    @GET("/api/tabbar")
    fun requestTabBar(@QueryMap queries: Map<String, String>): Single<YLTabbarJSON>

    @GET("/api/notification")
    suspend fun requestNotificationLayout(@QueryMap queries: Map<String, String>): YLNotificationJSON

    @GET("/api/app")
    suspend fun requestSampleApp(@QueryMap queries: Map<String, String>): YLAppJSON

    @GET
    suspend fun requestNotificationName(@Url url: String): YLAppJSON

    @GET
    suspend fun requestPhotoFrameLayout(@Url url: String): YLPhotoFrameJSON

    /**
     * Observable here emits the single parsed response and then completes; headers are set per
     * call from the map.
     */
    @GET("/api/v1/bigbang")
    fun requestBigBang(@HeaderMap headerMap: Map<String,String>): Observable<YLBigBangJSON>

    @POST("/api/enterpriseusers/create_device_relation")
    suspend fun createAuthDeviceRelation(@Body requestBody: CreateDeviceRelationRequestBody): Response<Unit>

    @GET("/api/action/use")
    fun useCoupon(@Query("id") id: String): Single<Response<String>>

    /**
     * Gson writes the body object as JSON, since the scalars converter only handles strings and
     * primitives.
     */
    @POST
    suspend fun requestPointCard(@Url url: String, @Body requestBody: RequestPointCardBody): Response<String>

    @GET("/api/v1/bootstrap")
    fun requestBootstrap(@HeaderMap headerMap:Map<String,String>): Observable<YLBootstrapJSON>

    /**
     * HEAD replies carry no body, so the type must be Void, and the Call runs only when the caller
     * executes or enqueues it. Reading a redirect's target needs a client that does not follow
     * redirects, such as the one createYLService(application, false) returns.
     */
    @HEAD
    fun requestRedirectLocation(
        @Url url: String,
        @QueryMap queries: Map<String, String>
    ):Call<Void>

    @GET
    suspend fun requestMusicLayout(
            @Url url: String,
            @QueryMap queries: Map<String, String>
    ): YLMusicJSON

    /**
     * Each ValviLia call takes a ready-made URL and returns the parsed body, throwing on a non-2xx
     * status.
     */
    @GET
    suspend fun requestValviLiaAppearance(@Url url: String): AppearanceResponse

    @GET
    suspend fun requestValviLiaQueryParams(@Url url: String): QueryParamsResponse

    /**
     * Both query values are appended to the given URL, even if it already holds a query string.
     */
    @GET
    suspend fun requestValviLiaChildQueryParams(
        @Url url: String,
        @Query("category_id") categoryId: String,
        @Query("brand_id") brandId: String,
    ): ChildQueryParamsResponse

    @GET
    suspend fun requestValviLiaProductList(@Url url: String): ProductListResponse

    @GET
    suspend fun requestValviLiaProduct(@Url url: String): ProductResponse

    /**
     * レビュー設定
     */
    @GET("/api/review")
    suspend fun reviewSetting(): ReviewSettingJSON

    /**
     * 住所を取得
     */
    @GET("/api/tab/form2/address")
    suspend fun getAddress(@Query("zip_code") zipCode: String): AddressResponseJSON

    /**
     * ATOMのレイアウトを取得
     */
    @GET("/api/tab/atom/{id}")
    suspend fun getAtomLayout(@Path("id") id: String): AtomLayoutJSON

    /**
     * ATOMのフォームのプロパティを取得
     */
    @GET("/api/v1/atom/property/{id}")
    suspend fun getAtomProperty(@Path("id") id: String): AtomPropertyJSON

    /**
     * ATOMのフォームのデータを取得
     */
    @GET("/api/v1/atom/data")
    suspend fun getAtomData(@Query("page_id") pageId: String, @Query("block_id") blockId: String): AtomDataJSON

    /**
     * フォームレイアウト情報を取得
     */
    @GET("/api/tab/form2/{id}")
    suspend fun getFormLayoutInfo(@Path("id") id: String): FormLayoutInfoJSON

    /**
     * フォームを送信
     */
    @POST("/api/tab/form2/{id}")
    suspend fun sendFormInput(@Path("id") id: String, @Body request: SendFormInputRequestJSON): SendFormInputResponseJSON
}
