/*
 * Typed look-ups over appearance property lists. Each one finds the last property with the given
 * name and parses its value, falling back to the caller's default. The Resource? overloads also
 * accept a null resource or a null property list. The node helpers resolve each node's resource
 * through AppearanceResourceLookup and match it on component name.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension

import android.graphics.Color
import android.graphics.Typeface
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import valvilia.AppearanceResourceLookup

/**
 * Look-ups of appearance properties by name. A missing resource or property gives the default; a
 * property whose value does not parse also gives the default.
 */
fun List<AppearanceInfo.Property>.findProperty(propertyName: String, defaultValue: String): String =
    lastOrNull { it.name == propertyName }?.value ?: defaultValue

/**
 * A null receiver and a null properties list both reach the elvis and return defaultValue.
 */
fun AppearanceInfo.Resource?.findProperty(propertyName: String, defaultValue: String): String =
    this?.properties?.findProperty(propertyName, defaultValue) ?: defaultValue

/**
 * Colours are "#RRGGBB" or "#AARRGGBB".
 */
fun List<AppearanceInfo.Property>.findColorProperty(propertyName: String, defaultValue: Int): Int =
    lastOrNull { it.name == propertyName }?.value
        ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        ?: defaultValue

/**
 * Delegates to the list version. There, the exception Color.parseColor throws on a malformed value
 * such as "#12345" is caught by runCatching and turned into the default.
 */
fun AppearanceInfo.Resource?.findColorProperty(propertyName: String, defaultValue: Int): Int =
    this?.properties?.findColorProperty(propertyName, defaultValue) ?: defaultValue

/**
 * "true" in any case is true; any other present value is false.
 */
fun List<AppearanceInfo.Property>.findBooleanProperty(propertyName: String, defaultValue: Boolean): Boolean =
    lastOrNull { it.name == propertyName }?.value?.toBoolean() ?: defaultValue

/**
 * A null resource gives defaultValue, but any present value is parsed, so "TRUE" gives true
 * whatever the default is.
 */
fun AppearanceInfo.Resource?.findBooleanProperty(propertyName: String, defaultValue: Boolean): Boolean =
    this?.properties?.findBooleanProperty(propertyName, defaultValue) ?: defaultValue

/**
 * Whole numbers only: "12" gives 12, while "12px" or "" give defaultValue.
 */
fun List<AppearanceInfo.Property>.findIntProperty(propertyName: String, defaultValue: Int): Int =
    lastOrNull { it.name == propertyName }?.value?.toIntOrNull() ?: defaultValue

/**
 * toFloatOrNull accepts forms such as "1.5" or "2"; anything else gives defaultValue.
 */
fun List<AppearanceInfo.Property>.findFloatProperty(propertyName: String, defaultValue: Float): Float =
    lastOrNull { it.name == propertyName }?.value?.toFloatOrNull() ?: defaultValue

/**
 * A font weight as a Typeface style: "bold" is BOLD, "normal" is NORMAL (case ignored).
 */
fun List<AppearanceInfo.Property>.findTextStyleProperty(propertyName: String, defaultValue: Int): Int =
    when (lastOrNull { it.name == propertyName }?.value?.lowercase()) {
        "bold" -> Typeface.BOLD
        "normal" -> Typeface.NORMAL
        else -> defaultValue
    }

/**
 * lowercase() does not depend on the device locale, so "BOLD" maps to Typeface.BOLD everywhere. A
 * numeric weight such as "600" matches neither case and gives defaultValue.
 */
fun AppearanceInfo.Resource?.findTextStyleProperty(propertyName: String, defaultValue: Int): Int =
    this?.properties?.findTextStyleProperty(propertyName, defaultValue) ?: defaultValue

/**
 * The first node whose resource has the component name.
 */
fun List<AppearanceInfo.Node>.findComponentNode(
    componentName: String,
    resourceMap: Map<Int, AppearanceInfo.Resource>
): AppearanceInfo.Node? = firstOrNull {
    // A node whose resource lookup returns null is skipped rather than ending the search.
    AppearanceResourceLookup.lookupByResourceId(it, resourceMap)?.componentName == componentName
}

fun List<AppearanceInfo.Node>.findComponentResource(
    componentName: String,
    resourceMap: Map<Int, AppearanceInfo.Resource>
): AppearanceInfo.Resource? = findComponentNode(componentName, resourceMap)?.let {
    // Resolves the matched node's resource once more. The result is null when no node matches the
    // component name.
    AppearanceResourceLookup.lookupByResourceId(it, resourceMap)
}
