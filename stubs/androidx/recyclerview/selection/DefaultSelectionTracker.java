// Stand-in for androidx.recyclerview:recyclerview-selection (not served): tap-to-toggle selection of RecyclerView items by key.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();

    DefaultSelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            final ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage, SelectionPredicate<K> predicate) {
        this.selectionId = selectionId;
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.storage = storage;
        this.predicate = predicate;
        // A single tap toggles an item even while nothing is selected, unlike the library, where a
        // first selection starts with a long press or a tap in the item's selection hotspot.
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                if (details == null || details.getSelectionKey() == null
                        || details.getPosition() == RecyclerView.NO_POSITION
                        || details.getPosition() >= DefaultSelectionTracker.this.recyclerView.getAdapter().getItemCount()) {
                    return false;
                }
                K key = details.getSelectionKey();
                boolean next = !selection.contains(key);
                if (DefaultSelectionTracker.this.predicate.canSetStateAtPosition(details.getPosition(), next)) {
                    List<K> keys = new ArrayList<>();
                    keys.add(key);
                    setItemsSelected(keys, next);
                }
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    @Override
    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    @Override
    public Selection<K> getSelection() {
        return selection;
    }

    /**
     * Selects or deselects the keys the predicate allows; a single-selection predicate first
     * clears the others. The items whose state changed are rebound. True if any changed.
     */
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) {
                continue;
            }
            if (selected && !predicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(selection.keys)) {
                    selection.keys.remove(other);
                    notifyItemChanged(other);
                }
            }
            if (selected) {
                selection.keys.add(key);
            } else {
                selection.keys.remove(key);
            }
            notifyItemChanged(key);
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean clearSelection() {
        if (selection.keys.isEmpty()) {
            return false;
        }
        for (K key : new ArrayList<>(selection.keys)) {
            selection.keys.remove(key);
            notifyItemChanged(key);
        }
        return true;
    }

    /** Taps here toggle single items, so no range is ever open: there is nothing to end. */
    @Override
    public void endRange() {
    }

    private void notifyItemChanged(K key) {
        int position = keyProvider.getPosition(key);
        if (position != RecyclerView.NO_POSITION && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        storage.save(state, "androidx.recyclerview.selection:" + selectionId, selection);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state != null) {
            storage.restore(state, "androidx.recyclerview.selection:" + selectionId, selection);
        }
    }
}
