/*
 * Passes a request for one tab bar entry's appearance straight to the repository and returns its
 * DataResult unchanged, success or failure alike.
 */
package li.yapp.sdk.features.valvilia.domain.usecase

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.data.YLValviLiaRepository
import li.yapp.sdk.features.valvilia.domain.entity.appearance.Appearance

/**
 * ValviLia の外観を取得する
 */
class GetValviLiaAppearanceUseCase(
    private val repository: YLValviLiaRepository
) {
    suspend fun get(apiBaseUrl: String, tabBarId: String): DataResult<Appearance> =
        repository.getAppearance(apiBaseUrl, tabBarId)
}
