/*
 * Builds an Action from a flat string map, with an empty Uri or mimeType when a key is missing.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import android.net.Uri
import li.yapp.sdk.features.atom.domain.entity.action.Action

class ActionMapper {
    fun mapToAction(actionJSON: Map<String, String>): Action = Action(
        Uri.parse(actionJSON["action.url"] ?: ""),
        actionJSON["action.mimeType"] ?: ""
    )
}
