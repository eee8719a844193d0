// Stand-in for androidx.recyclerview:recyclerview-selection (not served): tap-to-toggle selection of RecyclerView items by key.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** How a selection is kept in saved instance state. */
public abstract class StorageStrategy<K> {
    abstract void save(Bundle state, String key, Selection<K> selection);

    abstract void restore(Bundle state, String key, Selection<K> selection);

    /** Keeps the keys as a parcelable array list. */
    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(final Class<K> type) {
        // The type argument is ignored in this stub. The library's strategy also saves the key
        // type's name and restores no selection when the saved name does not match.
        return new StorageStrategy<K>() {
            @Override
            void save(Bundle state, String key, Selection<K> selection) {
                state.putParcelableArrayList(key, new ArrayList<>(selection.keys));
            }

            @Override
            void restore(Bundle state, String key, Selection<K> selection) {
                ArrayList<K> keys = state.getParcelableArrayList(key);
                if (keys != null) {
                    selection.keys.clear();
                    selection.keys.addAll(keys);
                }
            }
        };
    }
}
