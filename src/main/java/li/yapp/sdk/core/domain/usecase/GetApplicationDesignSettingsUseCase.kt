package li.yapp.sdk.core.domain.usecase

import li.yapp.sdk.core.data.ApplicationDesignSettingsRepository
import li.yapp.sdk.core.domain.entity.ApplicationDesignSettings

/**
 * アプリのデザイン設定を取得する
 */
class GetApplicationDesignSettingsUseCase(
    private val repository: ApplicationDesignSettingsRepository
) {

    /** 設定がまだ無い場合はnull */
    fun getOrNull(): ApplicationDesignSettings? = repository.getOrNull()
}
