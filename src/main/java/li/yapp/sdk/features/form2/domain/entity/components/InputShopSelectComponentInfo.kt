package li.yapp.sdk.features.form2.domain.entity.components

import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/**
 * 店舗選択コンポーネント
 * A select component whose items are shops; locationMap gives each shop's position by item id, so
 * the shops can be listed by distance from the current location.
 */
@Parcelize
data class InputShopSelectComponentInfo(
    override val widthPercent: Float,
    override val key: String,
    override val name: String,
    override val required: Boolean,
    override val multipleSelection: Boolean,
    override val readonly: Boolean,
    override val selectionIds: MutableList<String>,
    override val itemGroups: List<SelectComponentInfo.ItemGroup>,
    override val placeholder: String,
    override val regulation: SelectComponentInfo.Regulation,
    override val groupStyle: SelectComponentInfo.GroupStyle,
    override val appearance: SelectComponentInfo.Appearance,
    val locationMap: Map<String, LatLng>,
) : SelectComponentInfo
