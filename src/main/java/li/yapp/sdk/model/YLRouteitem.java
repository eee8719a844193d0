/*
 * Holds a menu or tab item that is filled through setters. getFragment turns the item into a new
 * fragment on each call, merging the caller's bundle with the item's own arguments, entry and
 * link, and remembers that fragment as the instance.
 */
package li.yapp.sdk.model;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.util.YLGsonUtil;

/**
 * An item of a tab bar or menu: its title and icon, and the fragment class it opens with the
 * entry, link and arguments that go with it.
 */
public class YLRouteitem {

    private String title = "";
    private String iconUrl = "";
    /**
     * 0 means the item has no drawable, and getIconVisibility treats it that way.
     */
    private int icon = 0;
    /**
     * Must name a Fragment subclass with a public no-argument constructor for getFragment to
     * return a fragment.
     */
    private Class<?> clss = null;
    private YLCommonEntry entry = null;
    private YLLink link = null;
    private Bundle arguments = null;
    private Fragment instance = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** GONE for an item without an icon (no icon URL and no drawable), VISIBLE otherwise. */
    public int getIconVisibility() {
        // For example, an empty iconUrl with icon 0 gives GONE, while either a drawable id alone
        // or a URL alone gives VISIBLE.
        return (iconUrl == null || iconUrl.isEmpty()) && icon == 0 ? View.GONE : View.VISIBLE;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class<?> getClss() {
        return clss;
    }

    public void setClss(Class<?> clss) {
        this.clss = clss;
    }

    public YLCommonEntry getEntry() {
        return entry;
    }

    public void setEntry(YLCommonEntry entry) {
        this.entry = entry;
    }

    public YLLink getLink() {
        return link;
    }

    public void setLink(YLLink link) {
        this.link = link;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /** The fragment that {@link #getFragment(Bundle)} made last, or null. */
    public Fragment getInstance() {
        return instance;
    }

    /**
     * A new fragment of the item's class, with the given arguments, the item's own arguments and
     * the item's entry and link (as JSON, under "entry" and "link"). Null when the class is not a
     * fragment that can be made.
     */
    public Fragment getFragment(Bundle args) {
        if (clss == null) {
            return null;
        }
        Fragment fragment;
        try {
            // newInstance calls the public no-argument constructor; if that constructor is missing
            // or the class is not a Fragment, the method returns null.
            fragment = (Fragment) clss.newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            return null;
        }
        // Later keys win: the item's arguments replace keys of the same name from args, and entry
        // and link then replace any "entry" or "link" key. For example, args carrying entry A with
        // an item entry B end with B's JSON.
        Bundle bundle = new Bundle(args);
        if (arguments != null) {
            bundle.putAll(arguments);
        }
        if (entry != null) {
            bundle.putString("entry", YLGsonUtil.gson().toJson(entry));
        }
        if (link != null) {
            bundle.putString("link", YLGsonUtil.gson().toJson(link));
        }
        fragment.setArguments(bundle);
        // Overwritten on every call, so getInstance holds only the latest fragment.
        instance = fragment;
        return fragment;
    }
}
