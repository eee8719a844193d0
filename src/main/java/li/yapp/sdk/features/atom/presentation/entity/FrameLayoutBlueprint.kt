package li.yapp.sdk.features.atom.presentation.entity

/**
 * 子要素を重ねて配置する ViewBlueprint
 */
data class FrameLayoutBlueprint(val children: List<ViewBlueprint>) : ViewBlueprint
