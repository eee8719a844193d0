package li.yapp.sdk.features.point2.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * The point card request's body: the member's token, null while no member is signed in.
 */
data class RequestPointCardBody(
    @SerializedName("token")
    val token: String?
)
