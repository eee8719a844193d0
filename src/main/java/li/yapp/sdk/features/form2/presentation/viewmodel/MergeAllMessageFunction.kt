/*
 * Concatenates all given LiveData sets in list order, skipping unset ones; duplicates across sets
 * remain.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Merging validation messages.
 */
internal class MergeAllMessageFunction(private val liveDataList: List<MutableLiveData<Set<String>>>) :
    () -> List<String> {
    override fun invoke(): List<String> = liveDataList.mapNotNull { it.value }.flatten()
}
