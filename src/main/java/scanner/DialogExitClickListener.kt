package scanner

import android.app.Activity
import android.content.DialogInterface
import com.journeyapps.barcodescanner.CaptureManager
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/**
 * Closes the scanner activity or tells the form to exit, depending on which constructor built it;
 * each instance holds only one of the two targets.
 */
class DialogExitClickListener : DialogInterface.OnClickListener {

    private var mViewModel: Form2ViewModel? = null
    private var captureManager: CaptureManager? = null
    private var activity: Activity? = null

    constructor(form2ViewModel: Form2ViewModel) {
        mViewModel = form2ViewModel
    }
    /**
     * The manager keeps its activity to itself, so the activity it was built with is passed in
     * beside it.
     */
    constructor(captureManager: CaptureManager, activity: Activity) {
        this.captureManager = captureManager
        this.activity = activity
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only one of these branches runs, since exactly one field is set by the constructor used.
        activity?.finish()
        mViewModel?.run {
            mutableScreen.value = Form2ViewModel.Screen.Exit("")
        }
    }
}
