package li.yapp.sdk.features.atom.presentation.entity

/**
 * @param children [ViewPager] 内の各ページ
 */
data class ViewPagerBlueprint(
    val children : List<ViewBlueprint>
) : ViewBlueprint
