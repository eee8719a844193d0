/*
 * Loads the CMS in-app review setting through YLService and passes the returned JSON to
 * ReviewSettingMapper, so callers get a domain ReviewSetting instead of raw JSON.
 */
package li.yapp.sdk.core.data.api

import li.yapp.sdk.core.domain.entity.ReviewSetting
import li.yapp.sdk.model.api.YLService

/**
 * [ReviewSetting] のリモートDataSourceクラス
 */
class ReviewRemoteDataSource (
    private val ylService: YLService
) {
    /**
     *  CMSに設定されたアプリ内レビュー設定を読み込む
     */
    suspend fun cmsReviewSetting(): ReviewSetting {
        return ylService.reviewSetting().let { settingJSON ->
            ReviewSettingMapper.mapFromReviewSettingJson(settingJSON)
        }
    }

}
