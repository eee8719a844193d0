/*
 * Acts as the ViewModel behind the telretor dialog's cells. It implements the callback interfaces
 * of the normal, divided, search bar and carousel cells. Most cell events are forwarded to the
 * Callback supplied by the dialog. Search submissions also record history through the use case.
 * makeCells passes this ViewModel to the parser as the cells' callback, and the Factory supplies
 * its constructor arguments.
 */
package li.yapp.sdk.features.telretor.view.dialog

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.lang.reflect.InvocationTargetException

import li.yapp.sdk.features.telretor.data.YLBioCarouselCell
import li.yapp.sdk.features.telretor.data.YLBioCell
import li.yapp.sdk.features.telretor.data.YLBioDividedCell
import li.yapp.sdk.features.telretor.data.YLBioEntityParser
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.features.telretor.data.YLBioSearchBarCell
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.usecase.dialog.YLTelreTorUseCase

internal class YLTelreTorViewModel(
    private val useCase: YLTelreTorUseCase,
    var callback: Callback
) : ViewModel(),
    YLBioNormalCell.YLBioNormalViewModelCallback,
    YLBioDividedCell.YLBioDividedViewModelCallback,
    YLBioSearchBarCell.YLBioSearchBarViewModelCallback,
    YLBioCarouselCell.YLBioCarouselViewModelCallback {

    companion object

    /**
     * Builds the ViewModel by reflection through its (YLTelreTorUseCase, Callback) constructor.
     * Any reflection failure is rethrown as a RuntimeException. Other ViewModel classes fall back
     * to the default no-argument creation.
     */
    class Factory(
        private val useCase: YLTelreTorUseCase,
        private val callback: Callback
    ): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return if (YLTelreTorViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    modelClass
                        .getConstructor(
                            YLTelreTorUseCase::class.java,
                            Callback::class.java
                        )
                        .newInstance(useCase, callback)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            } else {
                super.create(modelClass)
            }
        }

        companion object
    }

    /**
     * Implemented by the screen hosting the dialog, which performs navigation and keyboard
     * handling.
     */
    interface Callback {
        fun redirect(link: YLLink)

        fun hideSoftwareKeyboard(searchView: View)

        fun historyItemClick()
    }

    override fun redirect(link: YLLink) {
        callback.redirect(link)
    }

    /**
     * Redirects first in every case. History is saved only when defaultHref has a non-blank url
     * query parameter and the search text is non-blank. For example, a href with url=news and the
     * text "shoes" saves ("news", "shoes").
     */
    override fun redirectFromSearchEntry(link: YLLink, defaultHref: String, searchText: String) {
        callback.redirect(link)
        Uri.parse(defaultHref).getQueryParameter("url")?.takeIf { it.isNotBlank() }?.let { keyword ->
            if (searchText.isNotBlank()) {
                useCase.saveHistory(keyword, searchText)
            }
        }
    }

    override fun hideSoftwareKeyboard(searchView: View) {
        callback.hideSoftwareKeyboard(searchView)
    }

    override fun historyItemClick() {
        callback.historyItemClick()
    }

    /**
     * entryListからCellのインスタンスのリストを作成する
     */
    fun makeCells(context: Context, entryList: List<YLBioJSON.Entry>): List<YLBioCell> {
        // Passing this ViewModel makes each created cell report its events back here. The history
        // repository lets search bar cells use saved history.
        return YLBioEntityParser.makeCommonList(
            context,
            entryList,
            useCase.searchBarHistoryRepository,
            this
        )
    }
}
