package valvilia;

import java.util.Map;

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo;

public final class AppearanceResourceLookup {

    /** Returns the value stored in the map under the node's resource id. */
    public static <T> T lookupByResourceId(AppearanceInfo.Node node, Map<Integer, T> resources) {
        // A missing key or a null value both give null.
        return resources.get(node.getResourceId());
    }
}
