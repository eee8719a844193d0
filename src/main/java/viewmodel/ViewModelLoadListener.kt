/*
 * One class serves two roles, decided by the constructor used. It is an Rx Action when built with
 * a YLBioViewModel and a tabbar listener when built with a WelcomeActivityViewModel. Each callback
 * casts viewModel to the type it needs, so invoking the other callback throws ClassCastException.
 */
package viewmodel

import io.reactivex.functions.Action

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.telretor.YLBioViewModel
import li.yapp.sdk.features.introduction.presentation.viewmodel.WelcomeActivityViewModel
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON

class ViewModelLoadListener : Action, YLApplication.OnRetrieveTabbarJSONListener {
    val viewModel: Any
    val connected: Boolean

    internal constructor(viewModel: WelcomeActivityViewModel, connected: Boolean) {
        this.viewModel = viewModel
        this.connected = connected
    }

    constructor(connected: Boolean, viewModel: YLBioViewModel) {
        this.connected = connected
        this.viewModel = viewModel
    }

    /**
     * Warns first when offline, then reports the screen and hides the loading dialog; with a null
     * callBack, none of these calls happen.
     */
    override fun run() {
        val bioViewModel = viewModel as YLBioViewModel
        if (!connected) {
            bioViewModel.callBack?.showNetworkWarning()
        }
        bioViewModel.callBack?.sendScreen(bioViewModel.title, bioViewModel.id)
        bioViewModel.callBack?.hideLoadingDialog()
    }

    override fun onRetrieve(tabbarJSON: YLTabbarJSON?) {
        val welcomeViewModel = viewModel as WelcomeActivityViewModel
        // Builds the welcome screens from the link of the JSON's first component; a null JSON
        // throws at `!!`.
        welcomeViewModel.buildScreens(tabbarJSON!!.component1().link, connected)
    }
}
