/*
 * Puts the map view inside a FrameLayout that sees each touch before passing it on. A finger down
 * stops ancestors from intercepting and calls onDisallow, a move calls onMove, and a lift or
 * cancel gives interception back and calls onAllow. onMap reports the fragment once its view
 * exists.
 */
package li.yapp.sdk.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A Google map that keeps the touches it gets: while a finger is on the map the pages around it
 * may not take the gesture, and the parent fragment hears when the map is moved by hand.
 */
class YLSupportMapFragment : SupportMapFragment() {

    interface OnDisallowInterceptListener {
        fun onAllow()
        fun onDisallow()
        fun onMove()
        fun onMap(fragment: YLSupportMapFragment)
    }

    /**
     * Read anew each time, so it is null whenever the parent fragment is missing or does not
     * implement the interface.
     */
    private val listener: OnDisallowInterceptListener?
        get() = parentFragment as? OnDisallowInterceptListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        return TouchableWrapper(inflater.context).apply {
            addView(mapView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onMap(this)
    }

    private inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The request passes up through every ancestor view until it is turned off
                    // again on lift or cancel.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    listener?.onDisallow()
                }
                MotionEvent.ACTION_MOVE -> listener?.onMove()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    listener?.onAllow()
                }
            }
            // Always forwarded to the map after the callbacks, whatever the action.
            return super.dispatchTouchEvent(event)
        }
    }
}
