/*
 * Returns a new Bundle that holds one string value under the given key.
 */
package bundles;

import android.os.Bundle;

public final class BundleFactory {

    public static Bundle createBundle(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        return bundle;
    }
}
