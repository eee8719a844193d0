/*
 * Turns the content for one id into a stream of view blueprints for the screen. Collecting
 * viewHierarchy first emits a progress view, if design settings are available, then maps each
 * result of atomUseCase.observe(id) to a blueprint. The matching mapper builds the blueprint, and
 * failures become an error blueprint. Fetching is started separately: onResume and the
 * ReloadContent event both call requestInfo(id) on a scope that is created lazily and cancelled in
 * onCleared.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase
import li.yapp.sdk.core.presentation.extension.FragmentErrorViewErrorType
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage
import li.yapp.sdk.features.atom.domain.entity.space.Space
import li.yapp.sdk.features.atom.domain.usecase.AtomUseCase
import li.yapp.sdk.features.atom.presentation.entity.ErrorViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ProgressViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.ViewBlueprintMapper
import li.yapp.sdk.util.YLNetworkUtil

class AtomViewModel(
    private val applicationContext: Context,
    private val id:String,
    private val atomUseCase: AtomUseCase,
    private val getApplicationDesignSettingsUseCase: GetApplicationDesignSettingsUseCase,
    private val mappers:Map<Class<out AtomObject>,@JvmSuppressWildcards Provider<ViewBlueprintMapper>>) : ViewModel(),LifecycleObserver,AtomInterface {

    /**
     * Created on first use by getOrCreateScope and set back to null in onCleared.
     */
    private var scope:CoroutineScope? = null
    /**
     * Written in the upstream map on Dispatchers.Default and read in collect, so each emission
     * sends tracking for the latest successful page.
     */
    private var screenAnalytics:Space.ScreenAnalytics? = null

    /**
     * Cold flow: each collector gets its own progress emission and its own observe(id)
     * subscription.
     */
    val viewHierarchy: Flow<ViewBlueprint> = flow {
            getApplicationDesignSettingsUseCase.getOrNull()?.let {
                emit(ProgressViewBlueprint(it.list.bodyTextColor))
            }
            // A success becomes its mapper's blueprint, or a ServerError view when no mapper
            // exists or the mapper returns null. A failure becomes an error view.
            atomUseCase
                .observe(id)
                .map { result ->
                    result
                        .onSuccess {
                            // A success that is not a BasicPage sets this to null. A failure
                            // leaves the earlier value in place.
                            screenAnalytics = ((it as? BasicPage)?.mainSpace)?.screenAnalytics
                        }
                        .fold({ atomObject ->
                            convertToViewHierarchyBlueprints(atomObject) ?: ErrorViewBlueprint(FragmentErrorViewErrorType.ServerError)
                        }, { throwable ->
                            val errorType = if(throwable is IOException) {
                                FragmentErrorViewErrorType.NetworkError
                            }else{
                                // Non-IO failures are classified by connectivity, so a failure
                                // while offline is shown as NetworkError.
                                if(YLNetworkUtil.isOnline(applicationContext)) {
                                    FragmentErrorViewErrorType.ServerError
                                }else{
                                    FragmentErrorViewErrorType.NetworkError
                                }
                            }
                            ErrorViewBlueprint(errorType)
                        })
                }
                .flowOn(Dispatchers.Default)
                .collect {
                    // Runs in the collector's context, after flowOn, so it also fires for error
                    // views when an earlier page set analytics.
                    screenAnalytics?.run {
                        YLAnalytics.sendScreenTrackingForAtom(applicationContext,screenName,screenNameId)
                    }
                    emit(it)
                }
        }

    private fun convertToViewHierarchyBlueprints(atomObject: AtomObject):ViewBlueprint?{
        // Looks up the exact runtime class, so a subclass with no key of its own falls through to
        // null.
        return mappers[atomObject::class.java]?.get()?.mapToBlueprint(atomObject)
    }

    private fun getOrCreateScope():CoroutineScope{
        // SupervisorJob keeps one failed launch from cancelling the others. Main.immediate runs
        // event work without redispatch when already on main.
        return scope ?: CoroutineScope(SupervisorJob()+Dispatchers.Main.immediate).apply { scope = this }
    }

    override fun onCleared() {
        super.onCleared()
        // If no scope exists yet, this creates one only to cancel it.
        getOrCreateScope().cancel()
        scope = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Results are not returned here; they arrive through the observe(id) stream feeding
        // viewHierarchy.
        getOrCreateScope().launch(Dispatchers.Default) {
            atomUseCase.requestInfo(id)
        }
    }

    override fun event(event: AtomInterface.Event) {
        getOrCreateScope().launch {
            when(event){
                is AtomInterface.Event.ReloadContent -> atomUseCase.requestInfo(id)
            }
        }
    }

    /**
     * Builds a view model bound to a given id; provideFactory adapts it for ViewModelProvider.
     */
    interface Factory {
        fun create(id:String):AtomViewModel
    }

    companion object {
        fun provideFactory(
            id:String,
            assistedFactory: Factory
        ):ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored: whatever class is asked for, the id-bound
                    // AtomViewModel is returned through an unchecked cast.
                    return assistedFactory.create(id) as T
                }
            }
        }
    }
}
