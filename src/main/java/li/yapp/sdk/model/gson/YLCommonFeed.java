/*
 * Holds a feed as Gson reads it. T fixes the entry type, so a subclass that names a concrete entry
 * class lets Gson read entry as that class. A missing key leaves the default set below.
 */
package li.yapp.sdk.model.gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A feed of the content server: its identity, links, settings (categories) and entries.
 */
public class YLCommonFeed<T extends YLCommonEntry> {

    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String rights = "";
    public String logo = "";
    public Date updated = null;
    public List<YLLink> link = new ArrayList<>();
    public YLCategoryList category = new YLCategoryList();
    public List<T> entry = new ArrayList<>();
}
