/*
 * Shadow whose static zza returns a dynamic proxy of zze. Every interface that the proxy's methods
 * return is itself a proxy on the same handler, so a single InvocationHandler answers the whole
 * tree of map objects. The handler chooses a reply first by method name and then by return type:
 * an empty view for onCreateView, a later callback for getMapAsync, one fixed camera, zero for
 * primitives, and null for anything else.
 */
package li.yapp.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zze
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the Play services side of Google Maps (the maps module that Play services lends the app; this
 * machine has no Play services). The library's lookup of that module (`zzbz.zza`, which MapsInitializer and
 * SupportMapFragment call) answers with a plain one: a map fragment whose view is empty and whose
 * getMapAsync hands its map over on the main looper, as Play services does when the map is ready; the map
 * draws nothing (pins, camera moves and settings do nothing, the camera stays put). Registered for the start
 * and the job tests by AppTestRunner.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzbz", isInAndroidSdk = false)
class PlayServicesMaps {
    companion object {
        @JvmStatic
        @Implementation
        fun zza(@Suppress("UNUSED_PARAMETER") context: Context): zze = delegate(zze::class.java)

        /**
         * Returned by every getter that gives a CameraPosition, so the camera always reads as
         * target 0,0, zoom 2, with no tilt and no bearing.
         */
        private val camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)

        private val module = InvocationHandler { proxy: Any, method: Method, args: Array<out Any?>? ->
            val type = method.returnType
            when {
                // Object's own methods get identity semantics: equals is reference equality,
                // hashCode is the identity hash and toString is a fixed label, so the proxies
                // behave as keys in maps and sets.
                method.declaringClass == Any::class.java -> if (method.name == "equals") proxy === args!![0] else if (method.name == "hashCode") System.identityHashCode(proxy) else "maps stand-in"
                // The inflater arrives wrapped; its context builds an empty FrameLayout, which
                // goes back wrapped as the fragment's view.
                method.name == "onCreateView" -> ObjectWrapper.wrap(FrameLayout((ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as LayoutInflater).context))
                // The map is handed over in a later main-looper message, not during the call, so
                // the caller's own setup finishes first; the method itself returns null.
                method.name == "getMapAsync" -> { Handler(Looper.getMainLooper()).post { (args!![0] as zzap).zza(delegate(IGoogleMapDelegate::class.java)) }; null }
                type == IObjectWrapper::class.java -> ObjectWrapper.wrap(null)
                type == CameraPosition::class.java -> camera
                // Any other interface return gets a new proxy on this handler, whose methods in
                // turn come back here and so do nothing.
                type.isInterface -> delegate(type)
                // Reads element 0 of a new one-element array of that type, which is the type's
                // zero: false for boolean, 0 for int, 0.0f for float.
                type.isPrimitive && type != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)
                else -> null
            }
        }

        /**
         * Each proxy is created in the interface's own class loader and cast back to that
         * interface's type.
         */
        private fun <T> delegate(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), module))
    }
}
