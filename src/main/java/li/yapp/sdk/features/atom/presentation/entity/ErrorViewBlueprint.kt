package li.yapp.sdk.features.atom.presentation.entity

import li.yapp.sdk.core.presentation.extension.FragmentErrorViewErrorType

/**
 * エラー画面を表す ViewBlueprint.
 */
data class ErrorViewBlueprint(val type: FragmentErrorViewErrorType) :
    ViewBlueprint
