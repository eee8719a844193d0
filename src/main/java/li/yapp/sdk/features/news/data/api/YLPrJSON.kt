package li.yapp.sdk.features.news.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

/**
 * A news detail: its entries are laid out as bio cells, so it is read as a bio feed.
 */
@Keep
class YLPrJSON : YLBioJSON()
