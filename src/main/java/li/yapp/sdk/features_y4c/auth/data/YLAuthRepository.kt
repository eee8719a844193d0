/*
 * Exposes the auth feature's two remote operations as DataResult values. reloadData asks the
 * remote data source for auth contents with an empty query map and converts a successful JSON into
 * AuthData through AuthJSONMapper. It passes a failure's throwable on unchanged. sendEmail posts
 * the email directly through YLService and judges the result only by the HTTP status.
 */
package li.yapp.sdk.features_y4c.auth.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features_y4c.auth.data.api.CreateDeviceRelationRequestBody
import li.yapp.sdk.features_y4c.auth.data.api.mapper.AuthJSONMapper
import li.yapp.sdk.features_y4c.auth.domain.entity.AuthData
import li.yapp.sdk.model.api.YLService
import java.io.IOException

/**
 * リポジトリ
 */
class YLAuthRepository(
    private val ylAuthRemoteDataSource: YLAuthRemoteDataSource,
    private val ylAuthJSONMapper: AuthJSONMapper,
    private val ylService: YLService,
) {

    /**
     * 認証情報を取得してエンティティに変換する
     */
    suspend fun reloadData(): DataResult<AuthData> {
        val data = ylAuthRemoteDataSource.requestContent(mapOf())
        return when(data) {
            is DataResult.Success -> DataResult.Success(ylAuthJSONMapper.mapToEntity(data.data))
            is DataResult.Failure -> DataResult.Failure(data.throwable)
        }
    }

    /**
     * 入力したメールアドレス宛にメールを送付する
     */
    suspend fun sendEmail(email: String) : DataResult<Unit>{
        val response = ylService.createAuthDeviceRelation(
            CreateDeviceRelationRequestBody(email)
        )
        return if(!response.isSuccessful){
            // The error body is read on the IO dispatcher. Its text becomes the Exception message,
            // or an empty string when there is no body or reading it throws IOException.
            DataResult.Failure(Exception(withContext(Dispatchers.IO){
                try {
                    response.errorBody()?.string() ?: ""
                }catch (e : IOException) {
                    ""
                }
            }))
        } else { DataResult.Success(Unit) }
    }
}
