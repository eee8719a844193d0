package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.fragment.YLBaseFragment

/**
 * Base of the valvilia product list screen (the tab's own fragment); the list's Hilt base
 * extends it.
 */
abstract class YLValviLiaBaseFragment : YLBaseFragment()
