/*
 * Shows a PDF in a WebView through a bundled viewer page. onCreateView sets up the WebView, then
 * turns the arguments into a source URI on an io thread. A "url" argument is downloaded through
 * YLNetworkUtil; a "path" argument is accepted only when it lies inside the app cache directory.
 * On the main thread the URI is passed to the viewer page as an encoded query parameter, and any
 * failure shows the reload error snackbar. onDestroy deletes the accepted file when the
 * "deleteOnDestroy" argument was true.
 */
package li.yapp.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch2.DispatchTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import li.yapp.sdk.R;
import li.yapp.sdk.util.YLNetworkUtil;

public class YLPDFFragment extends YLBaseFragment {

    public static final int ZERO_VALUE = 0;

    public WebView webView;


    /**
     * Read in onCreate; it stays false when there are no arguments or the key is absent.
     */
    public boolean deleteOnDestroy = false;
    /**
     * Assigned only for a file accepted through the "path" argument, so onDestroy never deletes a
     * file obtained through "url".
     */
    public File pdfFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if(arg != null) deleteOnDestroy = arg.getBoolean("deleteOnDestroy",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pdf, container, false);
        // Inflate the layout for this fragment
        webView = root.findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // Both the viewer page under android_asset and a cached PDF given by "path" are loaded as
        // file URLs.
        webSettings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                /* エラーページを表示 */
                view.loadUrl("file:///android_asset/error_page.html");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                /* エラーページを表示 */
                view.loadUrl("file:///android_asset/error_page.html");
            }
        });
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks each console message as handled, so it does not reach the
                // default logging.
                return true;
            }
        });
        // コンテキストメニュを無効にする
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Bundle.EMPTY is used when there are no arguments, so the chain still runs and ends in
        // the "No argument" error below.
        Observable.just(getArguments() != null ? getArguments() : Bundle.EMPTY)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Bundle, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Bundle arg) throws Exception {
                        if(arg != null) {
                            // "url" is checked first, so when both keys are present the download
                            // is used and "path" is ignored.
                            if(arg.containsKey("url")) {
                                return Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                                        //URLからダウンロード
                                        final String url = arg.getString("url");
                                        YLNetworkUtil.INSTANCE.downloadPDF(getActivity(), okHttpClient,url, new DispatchTask(YLPDFFragment.this, emitter));
                                    }
                                });
                            }

                            if(arg.containsKey("path")) {
                                String path = arg.getString("path");
                                if(path != null){
                                    // Canonical forms resolve ".." and symbolic links, so a path
                                    // like cache/../x.pdf is checked by where it really points.
                                    final File file = new File(path).getCanonicalFile();
                                    File dir = getActivity().getCacheDir().getCanonicalFile();
                                    // Appending the separator rules out look-alike siblings: with
                                    // cache dir .../cache, .../cache/a.pdf passes, but
                                    // .../cache2/a.pdf and the directory itself fail and fall
                                    // through to the error.
                                    if(file.getPath().startsWith(dir.getPath() + File.separator)) {
                                        pdfFile = file;
                                        return Observable.create(new ObservableOnSubscribe<String>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                                String source = "file://" + file.getPath();
                                                emitter.onNext(source);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        // Reached when neither key is usable or the path check fails; the error
                        // goes to the snackbar consumer.
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                e.onError(new Throwable("No argument"));
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String uri) throws Exception {
                        try {
                            webView.loadUrl( "file:///android_asset/simpleviewer.html?file=" + URLEncoder.encode(uri, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is always available.
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure ends here, including a missing argument, a rejected path
                        // and any error raised inside the chain.
                        showReloadDataErrorSnackbar(null);
                    }
                });
        return root;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Deletes only when requested, only a file accepted from "path", and only if it still
        // exists.
        if(deleteOnDestroy) {
            if(pdfFile != null && pdfFile.exists()) {
                pdfFile.delete();
                pdfFile = null;
            }
        }
    }
}
