/*
 * Marks view-building data; every implementer must declare its own equality.
 */
package li.yapp.sdk.features.atom.presentation.entity

/**
 * View を実装する際に必要な最小限の情報が含まれているだけのデータ
 */
interface ViewBlueprint {
    override fun equals(other: Any?): Boolean

    companion object {
        val EMPTY : ViewBlueprint = object : ViewBlueprint {
            // EMPTY equals only its own instance, by identity.
            override fun equals(other: Any?): Boolean  = other === this
        }
    }
}
