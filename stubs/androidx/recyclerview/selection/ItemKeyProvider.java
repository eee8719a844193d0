// Stand-in for androidx.recyclerview:recyclerview-selection (not served): tap-to-toggle selection of RecyclerView items by key.
package androidx.recyclerview.selection;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    /** The scope (whether keys of unbound items are known) changes nothing in this stand-in. */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
