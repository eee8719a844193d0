/*
 * Persists the review-prompt state: the CMS setting is fetched from the remote source, while
 * dialog type, trigger type, the review-requested flag and the test-mode-dialog flag are read and
 * written through the local data store. setting() builds a ReviewSetting from two separate local
 * reads, and a non-null cmsReviewSetting() result has the type updateSetting() accepts for local
 * storage.
 */
package li.yapp.sdk.core.data

import li.yapp.sdk.core.data.api.ReviewRemoteDataSource
import li.yapp.sdk.core.data.datastore.ReviewDataStoreDataSource
import li.yapp.sdk.core.domain.entity.ReviewDialogType
import li.yapp.sdk.core.domain.entity.ReviewSetting
import li.yapp.sdk.core.domain.entity.ReviewTriggerType

class ReviewRepository(
    private val localDatasource: ReviewDataStoreDataSource,
    private val remoteDataSource: ReviewRemoteDataSource,
) {
    /**
     * Nullable, so callers must handle a missing remote setting before passing it to
     * updateSetting.
     */
    suspend fun cmsReviewSetting(): ReviewSetting? =
        remoteDataSource.cmsReviewSetting()

    suspend fun dialogType(): ReviewDialogType =
        localDatasource.dialogType()

    suspend fun isReviewRequested(): Boolean =
        localDatasource.requestReview()

    suspend fun isShownTestModeDialog(): Boolean =
        localDatasource.shownTestModeDialog()

    /**
     * Makes two separate local reads rather than one snapshot.
     */
    suspend fun setting(): ReviewSetting =
        ReviewSetting(
            dialogType = dialogType(),
            triggerType = triggerType(),
        )

    suspend fun triggerType(): ReviewTriggerType =
        localDatasource.triggerType()

    suspend fun updateDialogType(type: ReviewDialogType) =
        localDatasource.updateDialogType(type = type)

    suspend fun updateRequestReview(request: Boolean) =
        localDatasource.updateRequestReview(value = request)

    /**
     * Deletes the stored setting first, then writes dialog type and then trigger type. If a later
     * write fails, the store is left deleted or only partly written.
     */
    suspend fun updateSetting(setting: ReviewSetting) {
        localDatasource.deleteReviewSetting()
        updateDialogType(type = setting.dialogType)
        updateTriggerType(type = setting.triggerType)
    }

    suspend fun updateShownTestModeDialog(isShown: Boolean) =
        localDatasource.updateShownTestModeDialog(value = isShown)

    suspend fun updateTriggerType(type: ReviewTriggerType) =
        localDatasource.updateTriggerType(type = type)
}
