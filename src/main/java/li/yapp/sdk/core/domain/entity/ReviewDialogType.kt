/*
 * Maps a stored name to a review dialog kind; from() matches exact enum names and returns Unknown
 * for null or any other string.
 */
package li.yapp.sdk.core.domain.entity

enum class ReviewDialogType {
    YappliDataHub, PlayStore, Unknown;

    companion object {
        fun from(name: String?): ReviewDialogType =
            when (name) {
                YappliDataHub.name -> {
                    YappliDataHub
                }
                PlayStore.name -> PlayStore
                else -> Unknown
            }
    }
}
