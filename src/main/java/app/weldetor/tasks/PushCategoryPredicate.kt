/*
 * Holds three Guava predicates, picked by type and shared through the companion instances, that
 * filter links, weldetor entries and categories when passed to Collections2.filter.
 */
package app.weldetor.tasks

import com.google.common.base.Predicate
import li.yapp.sdk.model.gson.YLCategory
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLWeldetorJSON.Entry

class PushCategoryPredicate(val type: Int) : Predicate<Any?> {

    override fun apply(nullableInput: Any?):Boolean {

        when (type) {
            0 -> {
                // Each branch casts without a null check, so a null or mismatched input throws
                // instead of returning false.
                val input = nullableInput as YLLink
                return input._type == "application/json"
            }
            1 -> {
                val input = nullableInput as Entry
                // An entry counts as stamped when its stamp has an image MIME type and a non-empty
                // source.
                return input.image.stamp._type.startsWith("image/")
                        && input.image.stamp._src.isNotEmpty()
            }
            else -> {
                val input = nullableInput as YLCategory
                // A push category is one whose term is "push", as YLNotifier reads it.
                return input._term == "push"
            }
        }

    }

    companion object {
        @JvmField
        val jsonLinkFilter = PushCategoryPredicate(0)
        @JvmField
        val imageEntryFilter = PushCategoryPredicate(1)
        @JvmField
        val categoryFilter = PushCategoryPredicate(2)
    }
}
