package li.yapp.sdk.features.ar.domain.entity

import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLLink

/**
 * One image to recognise: its URL, the clip played on it (dataLink), the URL opened when it is
 * tapped (metaDataUrl, "" for none) and its analytics.
 */
data class YLARCoreAugmentedImageContent(
    val metaDataUrl: String,
    val imageUrl: String,
    val dataLink: YLLink?,
    val analyticsList: YLAnalyticsEvent
)
