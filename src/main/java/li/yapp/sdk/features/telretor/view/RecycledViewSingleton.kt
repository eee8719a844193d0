package li.yapp.sdk.features.telretor.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/**
 * Holds the view pool that the bio lists, their carousels and the bio dialog share, one pool per
 * context, so cell views inflated by one list are reused by the others.
 */
object RecycledViewSingleton {

    private val pools = WeakHashMap<Context, RecyclerView.RecycledViewPool>()

    @JvmStatic
    fun getSharedRecyclerViewPool(context: Context): RecyclerView.RecycledViewPool {
        return pools.getOrPut(context) { RecyclerView.RecycledViewPool() }
    }
}
