/*
 * Holds the options for one in-app navigation and performs it. A from(...) factory picks the
 * context and maybe the source fragment, Builder setters add entry, link, bundle, target activity
 * and flags, and build() copies them into a YLRedirectConfig while deriving more settings from the
 * entry's URL. redirect() either lets an enclosing YLRootFragment take the link or hands the
 * config to YLRouter.redirectToActivity. Builder.redirect() chains both and shows a snackbar when
 * routing fails. newBuilder() turns a config back into a Builder.
 */
package li.yapp.sdk.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.config.YLRouterRedirectResult;
import li.yapp.sdk.core.presentation.extension.ActivitySnackbarExtKt;
import li.yapp.sdk.core.presentation.extension.ContextExtKt;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.util.YLUri;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.fragment.YLRootFragment;

import okhttp3.HttpUrl;

@SuppressWarnings("WeakerAccess")
public class YLRedirectConfig {

    /**
     * Three modes for whether an HTTP link is sent out as an external intent;
     * isSendExternalIntentOnHttp resolves them, and any other value counts as no.
     */
    public static int SEND_EXTERNAL_INTENT_ON_HTTP_YES          = 1; // URLLinkがあった時、intentを飛ばす
    public static int SEND_EXTERNAL_INTENT_ON_HTTP_NO           = 2; // 飛ばさない
    public static int SEND_EXTERNAL_INTENT_ON_HTTP_BY_LINK_TYPE = 3; // リンクタイプが text/html の場合のみ飛ばす
    public static int SEND_EXTERNAL_INTENT_ON_HTTP_DEFAULT      = SEND_EXTERNAL_INTENT_ON_HTTP_BY_LINK_TYPE;

    /**
     * The same Bundle object is shared with the Builder that built this config and with any
     * newBuilder copy.
     */
    public Bundle bundle = new Bundle();
    public boolean skipBackstack = false;
    public boolean switchGlobalRootFragment = false;
    public int sendExternalIntentOnHttp = SEND_EXTERNAL_INTENT_ON_HTTP_DEFAULT;

    public Context context;
    /** 指定された場合、優先的に使われる */
    public YLBaseFragment fragment = null;
    /** 指定された場合、優先的に使われる */
    public YLLink link = null;

    /** Activity遷移の場合に指定する */
    public Class<? extends FragmentActivity> activityClass;
    /**
     * When no link was set, build() takes the link from this entry.
     */
    public YLCommonEntry entry;

    /** Activity のFragment遷移をする場合、Fragment追加先のコンテナのIDを指定する */
    public int parentFragmentId;

    /**
     * Private so configs come only from Builder.build().
     */
    private YLRedirectConfig(Context context) {
        this.context = context;
    }

    /**
     * Prefers the Activity behind the given context, which lets Builder.redirect() show a snackbar
     * when it is a FragmentActivity; otherwise the plain context is kept.
     */
    static public Builder from(Context context) {
        Builder b = new Builder();
        Activity activity = ContextExtKt.getActivity(context);
        if(activity != null) {
            b.context = activity;
        } else {
            b.context = context;
        }
        return b;
    }

    static public Builder from(YLBaseFragment fragment) {
        Builder b = new Builder();
        b.fragment = fragment;
        // The context is the fragment's host activity, which is null while the fragment is not
        // attached.
        b.context = fragment.getActivity();
        return b;
    }

    static public Builder from(YLMainActivity a) {
        Builder b = new Builder();
        b.context = a;
        return b;
    }

    public Class<? extends FragmentActivity> getActivityClass() {
        return activityClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return context;
    }

    public YLCommonEntry getEntry() {
        return entry;
    }

    public YLBaseFragment getFragment() {
        return fragment;
    }

    public int getParentFragmentId() {
        return parentFragmentId;
    }

    /**
     * Example: under the default BY_LINK_TYPE, a link with canLoadUrl() true and _type text/html
     * gives true; any other type, or no link, gives false.
     */
    public boolean isSendExternalIntentOnHttp() {
        if(sendExternalIntentOnHttp == SEND_EXTERNAL_INTENT_ON_HTTP_YES) {
            return true;
        }
        if(sendExternalIntentOnHttp == SEND_EXTERNAL_INTENT_ON_HTTP_NO) {
            return false;
        }
        if(sendExternalIntentOnHttp == SEND_EXTERNAL_INTENT_ON_HTTP_BY_LINK_TYPE) {
            if(link != null
                && link.canLoadUrl()
                    && link._type.equals("text/html")) {
                return true;
            }
        }
        return false;
    }

    public boolean isSkipBackstack() {
        return skipBackstack;
    }

    public boolean isSwitchGlobalRootFragment() {
        return switchGlobalRootFragment;
    }

    /**
     * Because link is dropped, the next build() takes it from the entry again; the bundle is
     * shared, so putBundle on the new Builder also changes this config.
     */
    public Builder newBuilder() {
        Builder b = new Builder();
        b.context = this.context;
        b.fragment = this.fragment;
        b.entry = this.entry;
        b.skipBackstack = skipBackstack;
        b.switchGlobalRootFragment = switchGlobalRootFragment;
        b.sendExternalIntentOnHttp = sendExternalIntentOnHttp;
        b.bundle = this.bundle;
        b.activityClass = this.activityClass;
        b.parentFragmentId = this.parentFragmentId;
        // linkはnullにする
        b.link = null;
        return b;
    }

    /**
     * Only a fragment whose parent is a YLRootFragment, with a link set, is offered to
     * notifyRedirect; if that returns true the root took it and Success is returned without
     * routing. Every other case, including a refusal, goes to YLRouter.redirectToActivity.
     */
    public YLRouterRedirectResult redirect() {
        boolean redirectToRootFragment = false;

        if(fragment != null) {
            if(fragment.getParentFragment() != null && fragment.getParentFragment() instanceof YLRootFragment) {
                YLRootFragment rootFragment = (YLRootFragment)fragment.getParentFragment();
                if(link != null) {
                    if(rootFragment.notifyRedirect(link)) {
                        redirectToRootFragment = true;
                    }
                }
            }
        }

        if(redirectToRootFragment) {
            return YLRouterRedirectResult.Success.INSTANCE;
        } else {
            return YLRouter.redirectToActivity(this);
        }
    }

    public static class Builder {
        private Context context;
        private YLCommonEntry entry;

        private Bundle bundle = new Bundle();
        private int parentFragmentId;
        private boolean skipBackstack = false;
        private boolean switchGlobalRootFragment = false;
        private int sendExternalIntentOnHttp = SEND_EXTERNAL_INTENT_ON_HTTP_DEFAULT;

        /** 指定された場合、優先的に使われる */
        private YLBaseFragment fragment = null;

        /** 指定された場合、優先的に使われる */
        private YLLink link = null;

        private Class<? extends FragmentActivity> activityClass;

        /**
         * On an Error result, the message is shown on the source fragment's view, or else on the
         * activity's content view; with neither, nothing is shown. requireActivity and requireView
         * throw if the fragment has no activity or view.
         */
        public void redirect() {
            YLRouterRedirectResult result = build().redirect();
            if(result instanceof YLRouterRedirectResult.Error) {
                if(fragment != null) {
                    ActivitySnackbarExtKt.makeSnackbar(fragment.requireActivity(), fragment.requireView(), ((YLRouterRedirectResult.Error) result).getErrorMessage().get(context), 0).show();
                } else if(context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    ActivitySnackbarExtKt.makeSnackbar(activity, activity.findViewById(android.R.id.content), ((YLRouterRedirectResult.Error) result).getErrorMessage().get(context), 0).show();
                }
            }
        }

        public Builder activityClass(Class<? extends FragmentActivity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        /**
         * entry must be set first, through entry or fakeEntry, since its URL link is read
         * unconditionally.
         */
        public YLRedirectConfig build() {

            YLRedirectConfig config = new YLRedirectConfig(context);
            config.entry = entry;
            config.link = link;
            config.bundle = bundle;
            config.activityClass = activityClass;
            config.fragment = fragment;
            config.parentFragmentId = parentFragmentId;
            config.skipBackstack = skipBackstack;
            config.switchGlobalRootFragment = switchGlobalRootFragment;

            // A non-empty switch_global query parameter turns switchGlobalRootFragment on even if
            // the Builder left it off; a link ending ?switch_global=1 sets it, ?switch_global=
            // does not.
            String urlLink = entry.getUrlLink();
            if(urlLink != null) {
                YLUri uri = new YLUri(context, urlLink);
                HttpUrl httpUrl = uri.getHttpUrl();
                if(httpUrl != null) {
                    String switchGlobal = httpUrl.queryParameter("switch_global");
                    if(switchGlobal != null && ! switchGlobal.isEmpty()) {
                        config.switchGlobalRootFragment = true;
                    }
                }
            }

            // A link given through fakeEntry(YLLink) wins over the entry's own link.
            if(config.link == null) {
                config.link = config.entry.getUrlYLLink();
            }

            config.sendExternalIntentOnHttp = sendExternalIntentOnHttp;

            return config;
        }

        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        /** 現在のWebViewでHTTPを処理するため、intentを飛ばさない設定にする */
        public Builder catchHttpOnCurrentWebview() {
            sendExternalIntentOnHttp = SEND_EXTERNAL_INTENT_ON_HTTP_NO;
            return this;
        }

        public Builder entry(YLCommonEntry entry) {
            this.entry = entry;
            return this;
        }

        public Builder fakeEntry(String url) {
            this.entry = YLCommonEntry.makeFakeEntry(url);
            return this;
        }

        public Builder parentFragmentId(int parentFragmentId) {
            this.parentFragmentId = parentFragmentId;
            return this;
        }

        /**
         * The null check covers a null passed to bundle(Bundle).
         */
        public Builder putBundle(String key, String value) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(key, value);
            return this;
        }

        @Deprecated
        public Builder sendExternalIntentOnHttp(boolean sendExternalIntentOnHttp) {

            // true maps to YES and false to NO, so this overload can never select BY_LINK_TYPE.
            this.sendExternalIntentOnHttp = (sendExternalIntentOnHttp ? SEND_EXTERNAL_INTENT_ON_HTTP_YES : SEND_EXTERNAL_INTENT_ON_HTTP_NO);
            return this;
        }

        public Builder skipBackstack() {
            skipBackstack = true;
            return this;
        }

        public Builder switchGlobalRootFragment() {
            this.switchGlobalRootFragment = true;
            return this;
        }

        @Deprecated
        public Builder bundle(HashMap<String, Object> bundle) {
            Bundle b = new Bundle();
            if (bundle != null) {
                for(Map.Entry<String, Object> e : bundle.entrySet()) {
                    b.putString(e.getKey(), e.getValue().toString());
                }
            }
            this.bundle = b;
            return this;
        }

        /**
         * Unlike fakeEntry(String), this also keeps the link, so build() uses it instead of the
         * entry's link.
         */
        public Builder fakeEntry(YLLink link) {
            this.link = link;
            this.entry = YLCommonEntry.makeFakeEntry(link);
            return this;
        }

        /**
         * The value is stored unchecked; anything but the three constants makes
         * isSendExternalIntentOnHttp return false.
         */
        public Builder sendExternalIntentOnHttp(int autoIntentFlag) {
            this.sendExternalIntentOnHttp = autoIntentFlag;
            return this;
        }
    }
}
