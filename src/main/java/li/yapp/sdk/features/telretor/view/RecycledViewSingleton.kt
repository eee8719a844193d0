/*
 * Gives out one shared RecyclerView pool per context. The map holds contexts weakly and pools
 * through weak references, so neither is kept alive here; when the pool for a context is gone, a
 * new one is made and stored.
 */
package li.yapp.sdk.features.telretor.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Holds the view pool that the bio lists, their carousels and the bio dialog share, one pool per
 * context, so cell views inflated by one list are reused by the others.
 */
object RecycledViewSingleton {

    private val pools = WeakHashMap<Context, WeakReference<RecyclerView.RecycledViewPool>>()

    @JvmStatic
    fun getSharedRecyclerViewPool(context: Context): RecyclerView.RecycledViewPool {
        pools[context]?.get()?.let { return it }
        val pool = RecyclerView.RecycledViewPool()
        pools[context] = WeakReference(pool)
        return pool
    }
}
