package valvilia;

import java.util.Map;

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo;

public final class AppearanceResourceLookup {

    /** Returns the value stored in the map under the node's resource id. */
    public static Object lookupByResourceId(AppearanceInfo.Node node, Map resources) {
        // The map is raw, so a missing key or a null value both give null.
        return resources.get(node.getResourceId());
    }
}
