/*
 * Default members derive a composite's identity and state from its inner input components.
 */
package li.yapp.sdk.features.form2.domain.entity.components

/**
 * An input made of several inner components (name, address, date). Values are sent and errors
 * kept per inner input, so inputComponents lists those; the composite's own key joins theirs.
 */
interface CompositeInputComponentInfo : InputComponentInfo {
    val components: List<ComponentInfo>

    val inputComponents: List<InputComponentInfo>
        get() = components.filterIsInstance<InputComponentInfo>()

    /**
     * Inner keys "a" and "b" give "a,b"; a composite with no inner inputs gets an empty key.
     */
    override val key: String
        get() = inputComponents.joinToString(",") { it.key }

    /**
     * all is true on an empty list, so a composite without inputs counts as readonly.
     */
    override val readonly: Boolean
        get() = inputComponents.all { it.readonly }

    override val multipleSelection: Boolean
        get() = false
}
