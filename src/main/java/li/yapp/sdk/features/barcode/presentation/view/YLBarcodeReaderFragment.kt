package li.yapp.sdk.features.barcode.presentation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.databinding.FragmentBarcodeReaderBinding
import li.yapp.sdk.features.barcode.presentation.view.customview.YLCameraSourcePreview
import li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.view.helper.YLFragmentNavigator
import java.io.IOException

/**
 * Hosts the camera preview and Mobile Vision barcode detector; the first detection ends the
 * hosting activity, which must be a YLBarcodeReaderActivity, with the decoded value.
 */
class YLBarcodeReaderFragment : YLBaseFragment(), YLBarcodeReaderViewModel.CallBack {

    companion object {
        private const val CAMERA_REQUEST_CODE = 10
        private const val PARAM_FORMATS = "EX_BARCODE_FORMATS"
        private val DEFAULT_FORMATS = Barcode.QR_CODE
        private const val PARAM_HISTORY = "EX_HISTORY"
        private const val PARAM_COMPLETION = "EX_BARCODE_COMPLETION"

        /**
         * Return a new YLBarcodeReaderFragment for param.
         * @param barcodeFormats Set barcode formats for CodeReader.
         * @param showHistory If it is true, show reading history.
         * @param completion Set click action for the read url.
         * @see com.google.android.gms.vision.barcode.Barcode
         */
        fun newInstance(
            barcodeFormats: Int,
            showHistory: Boolean,
            completion: String?
        ): YLBarcodeReaderFragment {
            return YLBarcodeReaderFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_FORMATS, barcodeFormats)
                    putBoolean(PARAM_HISTORY, showHistory)
                    putString(PARAM_COMPLETION, completion)
                }
            }
        }
    }
    private var cameraSource: CameraSource? = null
    private var cameraPreview: YLCameraSourcePreview? = null
    private lateinit var viewModel: YLBarcodeReaderViewModel
    private lateinit var binding: FragmentBarcodeReaderBinding
    private var showHistory : Boolean = false

    private val requiredPermissions = listOf(
        YLPermissionHelper.Permission.CAMERA
    )

    @JvmField
    var barcodeFormats = DEFAULT_FORMATS

    @JvmField
    var completion: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // No default is given, so arguments without PARAM_FORMATS yield 0 here rather than
            // DEFAULT_FORMATS.
            barcodeFormats = it.getInt(PARAM_FORMATS)
            showHistory = it.getBoolean(PARAM_HISTORY, false)
            completion = it.getString(PARAM_COMPLETION, "")
        }

        // If permission is missing, cameraSource stays null until onRequestPermissionsResult
        // builds it, and onResume then starts nothing.
        val hasPermissions = YLPermissionHelper.hasPermissions(context!!, requiredPermissions)

        if (hasPermissions) {
            setUpCameraSource()
        } else if(!isScrollMenuChild()) {
            YLPermissionHelper.requestPermissions(this, requiredPermissions, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val navigator = YLFragmentNavigator(this)
        val factory = YLBarcodeReaderViewModel.Factory(navigator)
        this@YLBarcodeReaderFragment.activity?.let {
            // The view model is scoped to the activity, so the callback and completion are
            // overwritten each time the fragment is recreated in the same activity.
            viewModel = ViewModelProvider(it.viewModelStore, factory).get(YLBarcodeReaderViewModel::class.java)
            viewModel.completion = completion
            viewModel.callBack = this@YLBarcodeReaderFragment
        }
        // If activity is null, viewModel is never assigned and this line throws because the field
        // is lateinit.
        binding.viewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_reader, container, false)
        return binding.root.apply {
            cameraPreview = findViewById(R.id.preview)
            findViewById<CardView>(R.id.footer).visibility = if (showHistory) View.VISIBLE else View.GONE
        }
    }
        
    override fun onDestroy() {
        super.onDestroy()
        cameraPreview?.release()
        // Clearing the callback stops the activity-scoped view model from holding this destroyed
        // fragment.
        viewModel.callBack = null
    }

    @SuppressLint("InlinedApi")
    private fun setUpCameraSource() {
        // An EAN-13 code with a leading zero may be detected as UPC-A, so
        // UPC-A is requested as well whenever EAN-13 is requested.
        val requestedBarcodeFormats = if ((barcodeFormats and Barcode.EAN_13) > 0) {
            barcodeFormats or Barcode.UPC_A
        } else barcodeFormats
        val barcodeDetector = BarcodeDetector.Builder(context).run {
            setBarcodeFormats(requestedBarcodeFormats)
            build()
        }

        val fragmentActivity = activity!!
        // This processor runs on the detector thread, not the main thread.
        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detectionItems: Detector.Detections<Barcode>) {
                // Workaround : restore the original EAN-13 value of a code read as UPC-A
                fun getValue(barcode: Barcode) =
                    if (barcode.format == Barcode.UPC_A
                        && ((barcodeFormats and (Barcode.EAN_13 or Barcode.UPC_A)) == Barcode.EAN_13)
                    ) {
                        // add leading zero
                        "0" + barcode.displayValue
                    } else barcode.displayValue
                val barcodes = detectionItems.detectedItems
                // Only the first item of a frame is used; an empty frame is ignored and detection
                // continues.
                if (barcodes.size() > 0) {
                    val barcode = barcodes.valueAt(0)
                    (fragmentActivity as YLBarcodeReaderActivity).finishActivity(getValue(barcode))
                }
            }
        })

        if (!barcodeDetector.isOperational) {
            // Note: The first time that an app using the barcode or face API is installed on a
            // device, GMS will download a native libraries to the device in order to do detection.
            // Usually this completes before the app is run for the first time.  But if that
            // download has not yet completed, then the above call will not detect any barcodes
            // and/or faces.
            //
            // isOperational() can be used to check if the required native libraries are currently
            // available.  The detectors will automatically become operational once the library
            // downloads complete on device.

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            // The check is only made below Android O.
            val filter = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
            // The sticky broadcast is read with a null receiver, so a non-null result means
            // storage is currently low.
            val hasLowStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.O &&
                fragmentActivity.registerReceiver(null, filter) != null

            if (hasLowStorage) {
                Toast.makeText(context, R.string.barcode_reader_message_low_storage_error, Toast.LENGTH_LONG).show()
            }
        }

        // Creates the camera.  Note that this uses a higher resolution in comparison
        // to other detection examples to enable the barcode detector to detect small barcodes
        // at long distances.
        @Suppress("DEPRECATION")
        cameraSource = CameraSource.Builder(context, barcodeDetector).run {
            setFacing(CameraSource.CAMERA_FACING_BACK)
            // Larger than usual, so the detector can resolve small or distant barcodes.
            setRequestedPreviewSize(1600, 1024)
            setAutoFocusEnabled(true)
            setRequestedFps(15.0f)
            build()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a grant for CAMERA_REQUEST_CODE builds the camera; other request codes go to the
        // base class, and a denial shows a dialog whose button closes the activity.
        val permissionGranted = requestCode == CAMERA_REQUEST_CODE && YLPermissionHelper.isGranted(grantResults)
        if (permissionGranted) {
            setUpCameraSource()
        } else if (requestCode != CAMERA_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            activity?.apply {
                YLPermissionHelper.showMessageDialog(
                    this,
                    childFragmentManager,
                    null,
                    getString(R.string.not_found_storage_permission_codereader),
                    View.OnClickListener { finish() }
                )
            }
        }
    }

    /**
     * Restarts the camera.
     */
    override fun onResume() {
        super.onResume()

        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (code != ConnectionResult.SUCCESS) {
            // A missing or outdated Play services only shows the resolution dialog; startup still
            // continues.
            GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), code, 9001).show()
        }
        cameraSource?.apply {
            try {
                // The !! assumes onCreateView has run and the preview view exists, which holds in
                // onResume.
                cameraPreview!!.start(this)
            } catch (ex: IOException) {
                stop()
                // After a failed start the source is dropped, so later resumes do not retry until
                // the fragment is recreated.
                cameraSource = null
            }
        }
        YLAnalytics.sendScreenTrackingForCodeReader(this.activity as Activity)
    }

    /**
     * Stops the camera.
     */
    override fun onPause() {
        super.onPause()
        // The preview is only stopped here; releasing it is left to onDestroy, so onResume can
        // restart it.
        cameraPreview?.stop()
    }

    override fun finish() {
        activity?.finish()
    }
}
