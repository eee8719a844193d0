/*
 * Contract shared by every input component: its identity and flags, the text to display for its
 * value, and whether it has a value at all.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.content.Context

/**
 * A component that takes a value from the user. key names the value sent to the server and the
 * server errors returned for it; name is the title shown with the field.
 */
interface InputComponentInfo : ComponentInfo {
    val key: String
    val name: String
    val required: Boolean
    val readonly: Boolean
    val multipleSelection: Boolean

    fun getDisplayText(context: Context): String

    fun hasValue(): Boolean
}
