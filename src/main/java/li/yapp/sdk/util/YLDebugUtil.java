/*
 * Gathers debug information and reads and writes text files. debugText() builds one report from
 * the activation code, API and app versions, device build fields, the current tab's entry and link
 * as JSON, and up to 300 recent logcat lines. Logcat capture runs two threads that share lineLock,
 * lines and lastLineTime: a reader streams the logcat command into a bounded list, while a
 * watchdog stops it once no line has arrived for a second. The storage helpers swallow
 * IOExceptions, so callers get no error signal.
 */
package li.yapp.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.config.YLActivationCodeManager;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;

/**
 * デバッグ用ユーティリティ
 */
public class YLDebugUtil {
    // APP.JSON ファイル名
    public static final String FILE_NAME_APP_JSON = "app.json";


    /**
     * Lines accumulate in the instance's list and are never cleared, so calling logcat() twice on
     * one instance continues the same list.
     */
    public static class Logcat {
        public List<String> lines = new ArrayList<String>();
        /**
         * Starts at construction time, so the watchdog's one-second idle window counts from here
         * until the first line arrives.
         */
        public Date lastLineTime = new Date();
        public Object lineLock = new Object();
        /**
         * Written by the watchdog and read by the reader between lines, always under lineLock.
         */
        public boolean stopRequested = false;

        /**
         * Lines containing this text are the split points used at the end of logcat(int).
         */
        public String temporaryLineMarker = "======== Temporary buffered line ======";

        /**
         * Logcat を最大3000行取得
         */
        public List<String> logcat() throws InterruptedException {
            return logcat(3000);
        }

        /**
         * Logcat を最大 maxNumLines 行取得
        */
        public List<String> logcat(final int maxNumLines) throws InterruptedException {

            // A one-element array lets the anonymous reader publish the started process to the
            // watchdog, because captured locals must be effectively final.
            final Process[] runningProcess = new Process[1];

            final Thread readerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lineLock) {
                        // Cleared at the start, so a flag left by an earlier run on this instance
                        // does not stop the new read at once.
                        stopRequested = false;
                    }
                    Process process;
                    BufferedReader reader = null;
                    try {
                        // Without a dump flag the command keeps streaming, so the loop below ends
                        // only on the stop flag, an empty line, end of stream or an IOException.
                        process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "*:V"});
                        synchronized (lineLock) {
                            runningProcess[0] = process;
                        }
                        reader = new BufferedReader(new InputStreamReader(process.getInputStream()),
                            1024);
                        String line;
                        while(true) {
                            synchronized(lineLock) {
                                if (stopRequested) {
                                    break;
                                }
                            }
                            line = reader.readLine();
                            // An empty line ends capture the same way end of stream does.
                            if (line == null || line.length() == 0) {
                                break;
                            }
                            synchronized(lines) {
                                // Keeps only the newest maxNumLines lines: with 300, adding the
                                // 301st line first drops index 0.
                                if (lines.size() >= maxNumLines) {
                                    lines.remove(0);
                                }
                                lines.add(line);
                            }
                            synchronized(lastLineTime) {
                                Date now = new Date();
                                // Each line refreshes the time from which the watchdog measures
                                // its idle deadline.
                                lastLineTime = now;
                            }
                        }
                    } catch (IOException e) {
                        // Read errors end capture quietly, and the lines read so far are kept.
                        e.getMessage();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.getMessage();
                            }
                        }
                    }
                }
            });

            final Thread cancelThread = new Thread(new Runnable() {
                public void run() {
                    // Run this in a loop until the readerThread has ended
                    while (true) {
                        synchronized(readerThread) {
                            // The watchdog also ends once the reader has finished on its own.
                            if (readerThread == null || !readerThread.isAlive()) {
                                break;
                            }
                            synchronized(lastLineTime) {
                                Date idleDeadline =
                                        new Date(lastLineTime.getTime() + 1000);
                                // For a last line at 5000 ms the deadline is 6000 ms, and the
                                // first poll after that stops the reader.
                                if (idleDeadline.getTime() < (new Date()).getTime()) {
                                    synchronized(lineLock) {
                                        // The stop flag is checked only between readLine calls, so
                                        // the logcat process is ended to release a reader blocked
                                        // in readLine.
                                        stopRequested = true;
                                        if (runningProcess[0] != null) {
                                            runningProcess[0].destroy();
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        try {
                            // Polls about once a millisecond.
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.getMessage();
                        }
                    }
                }
            });

            readerThread.start();
            cancelThread.start();
            // Joining both threads makes the call block until capture ends and ensures lines is
            // complete before it is split.
            readerThread.join();
            cancelThread.join();

            // Find the 2nd to last instance of the temporary line marker as a split point.
            ArrayList<Integer> splitPoints = new ArrayList<>();
            for (int i = 0; i < this.lines.size(); i++) {
                String line = this.lines.get(i);
                if (line.contains(temporaryLineMarker)) {
                    splitPoints.add(i);
                }
            }
            if (splitPoints.size() < 2) {
                // With fewer than two markers the shared list itself is returned, not a copy.
                return this.lines;
            }
            int splitPoint = splitPoints.get(splitPoints.size() - 2);
            // Returns a view from the second-to-last marker up to but excluding the final line;
            // with markers at 10 and 50 among 100 lines it covers indexes 10 to 98.
            return this.lines.subList(splitPoint, this.lines.size() - 1);
        }
    }

    /**
     * デバッグ用文字列(Application Code, API Version, Version, Build variants, Entry JSON, Link JSON, Logcat)を取得
     *
     * @param activity FragmentActivity
     * @return  debugText   デバッグ用文字列
     */
    public static String debugText(FragmentActivity activity) {

        // Stays empty if logcat capture is interrupted.
        String logcatStr = "";

        // Application Code
        YLActivationCodeManager activationCodeManager = YLActivationCodeManager.getInstance(activity);
        String applicationCode = activationCodeManager.getActivationCode();

        // API Version
        int api_version = activity.getResources().getInteger(R.integer.api_version);

        // Version Name and Version Code
        String versionName = "";
        // The value -1 and an empty name remain if the package lookup fails.
        long versionCode = -1;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // From Android P the long version code is read; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }

        // Entry and Entry Link(Tabbar)
        String entryJsonStr = "";
        String entryLinkJsonStr = "";
        // The JSON sections stay empty unless the child shown in content_fragment inside the
        // content fragment is a YLBaseFragment.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            Fragment childFragment = fragment.getChildFragmentManager().findFragmentById(R.id.content_fragment);
            if (childFragment instanceof YLBaseFragment) {
                YLBaseFragment baseFragment = (YLBaseFragment) childFragment;
                YLTabbarJSON.Entry entry = baseFragment.tabbarEntry;
                YLLink entryLink = baseFragment.getTabbarLink();
                entryJsonStr = YLGsonUtil.gson().toJson(entry);
                entryLinkJsonStr = YLGsonUtil.gson().toJson(entryLink);
            }
        }

        // Device Variant
        int SDK_INT = Build.VERSION.SDK_INT;
        String DEVICE = Build.DEVICE;
        String BRAND = Build.BRAND;
        String MODEL = Build.MODEL;
        String BOARD = Build.BOARD;
        String MANUFACTURER = Build.MANUFACTURER;
        String DISPLAY = Build.DISPLAY;

        try {
            // Intentionally throw an Exception to get current Logcat
            throw new Exception("Intentionally Exception to get logcat");
        } catch (Exception e) {
            e.getMessage();
            final String CUSTOM_SEPARATOR = "\n";
            // The catch block always runs because the try always throws, so logcat is captured on
            // every call.
            try {
                YLDebugUtil.Logcat logcat = new YLDebugUtil.Logcat();
                // Capture is capped at 300 lines and blocks this thread until the reader stops.
                List<String> logcatList = logcat.logcat(300);
                // Lines are joined with newlines, leaving no trailing newline.
                logcatStr = TextUtils.join(CUSTOM_SEPARATOR, logcatList);
            } catch (InterruptedException exc) {
                exc.getMessage();
            }
        }

        // デバッグ用文字列
        StringBuilder debugText = new StringBuilder();
        // Sections appear in a fixed order, with logcat last.
        debugText.append("Application Code: " + applicationCode + "\n")
                .append("API Version: " + api_version + "\n")
                .append("Version Name: " + versionName + "\n")
                .append("Version Code: " + versionCode + "\n")
                .append("\n")
                .append("----- Build variants -----" + "\n")
                .append("Build.VERSION.SDK_INT: " + SDK_INT + "\n")
                .append("Build.DEVICE: " + DEVICE + "\n")
                .append("Build.BRAND: " + BRAND + "\n")
                .append("Build.MODEL: " + MODEL + "\n")
                .append("Build.BOARD: " + BOARD + "\n")
                .append("Build.MANUFACTURER: " + MANUFACTURER + "\n")
                .append("Build.DISPLAY: " + DISPLAY + "\n")
                .append("\n")
                .append("------ Entry JSON ------\n")
                .append("\n")
                .append(entryJsonStr + "\n")
                .append("\n")
                .append("------ Link JSON ------\n")
                .append("\n")
                .append(entryLinkJsonStr + "\n")
                .append("------ Logcat ------\n")
                .append("\n")
                .append(logcatStr);
        return debugText.toString();
    }

    /**
     * デバッグフラグを取得
     *
     * @param context Context
     * @return debug デバッグフラグ
     */
    public static boolean isDebug(Context context) {
        return context.getResources().getBoolean(R.bool.debug);
    }


    /**
     * 内部ストレージにテキストを保存する
     *
     * @param context
     * @param path
     * @param value
     */
    public static void setContentToInternalStorage(Context context, String path, String value) {
        try {
            // MODE_PRIVATE replaces any existing file of that name in the app's internal files.
            FileOutputStream outputStream = context.openFileOutput(path, Context.MODE_PRIVATE);
            // Encodes with the platform default charset, which is UTF-8 on Android.
            outputStream.write(value.getBytes());
            outputStream.close();
        } catch (IOException e) {
            e.getMessage();
        }
    }

    /**
     * 内部ストレージからテキストを取得する
     *
     * @param context
     * @param path
     * @return 読み込んだテキスト(失敗時は空文字)
     */
    public static String getContentToInternalStorage(Context context, String path) {
        // Returned unchanged when the file is missing or cannot be read.
        String result = "";
        try {
            String line;
            FileInputStream inputStream = context.openFileInput(path);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line terminators, so a stored "a\nb" reads back as "ab".
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
        } catch (IOException e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * 外部ストレージにテキストを保存する
     *
     * @param context
     * @param fileName
     * @param value
     */
    public static void setContentToExternalStorage(Context context, String fileName, String value) {
        // The file goes into the debug subfolder of the app-specific external files directory.
        File debugFilePath = new File(context.getExternalFilesDir("debug"), fileName);
        String saveMessage = "save filepath = " + context.getExternalFilesDir(null);
        try {
            FileOutputStream stream = new FileOutputStream(debugFilePath);
            stream.write(value.getBytes());
            stream.close();
        } catch (IOException e) {
            e.getMessage();
        }
    }


    /**
     * 外部ストレージにテキストを保存する
     *
     * @param context
     * @param uri
     * @param value
     */
    public static void setContentToExternalStorage(Context context, Uri uri, String value) {
        // Runs of characters outside letters, digits, underscore and hyphen become one underscore:
        // host "a.b" with path "/x/y" gives "a_b__x_y.txt".
        String fileName = uri.getHost().replaceAll("[^0-9a-zA-Z_-]+", "_") + "_"
                        + uri.getPath().replaceAll("[^0-9a-zA-Z_-]+", "_") + ".txt";
        setContentToExternalStorage(context, fileName, value);
    }

}
