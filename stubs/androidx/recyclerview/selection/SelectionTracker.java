// Stand-in for androidx.recyclerview:recyclerview-selection (not served): tap-to-toggle selection of RecyclerView items by key.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/** Tracks the selected items of a RecyclerView. */
public abstract class SelectionTracker<K> {
    public abstract boolean isSelected(K key);

    public abstract Selection<K> getSelection();

    /** Deselects every item; true if anything was selected. */
    public abstract boolean clearSelection();

    /** Ends a range selection in progress. */
    public abstract void endRange();

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    /** Decides which keys and positions may change state and whether more than one may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        /**
         * Stays null unless withSelectionPredicate is called, and build passes it on as null; the
         * library's builder instead starts with a predicate that allows selecting any item.
         */
        private SelectionPredicate<K> predicate;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        /** A tracker that toggles the item under each tap and rebinds the items it changes. */
        public SelectionTracker<K> build() {
            return new DefaultSelectionTracker<>(selectionId, recyclerView, keyProvider, detailsLookup, storage, predicate);
        }
    }
}
