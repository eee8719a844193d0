package li.yapp.sdk.features_y4c.auth.data.api

import com.google.gson.annotations.SerializedName

/**
 * メールアドレス送信用のリクエストボディ
 */
data class CreateDeviceRelationRequestBody(
    @SerializedName("email")
    val email: String
)
