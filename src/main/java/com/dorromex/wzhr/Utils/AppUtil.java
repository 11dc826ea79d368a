/*
 * Static helpers used across screens: main-thread toasts, dp/px conversion, handling an expired
 * login, sizing a ListView to its rows, a resend countdown, strict date parsing, version lookup,
 * dialing, map and HTML helpers, and status-bar, keyboard and Uri-path helpers. The toast and
 * dp/px helpers read the context that MyApplication saves, so they need its onCreate to have run.
 */
package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;

import org.xutils.ex.HttpException;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {

    /**
     * Toast through the application context, from any thread.
     */
    public static void myToast(final String msg) {
        Runnable show = () -> Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        // Toast.makeText needs a Looper, so a call from another thread is posted to the main
        // looper instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static int dp2px(int dp) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28 px.
        return (int) (dp * MyApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(int px) {
        // The same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, truncated
        // to 10 dp.
        return (int) (px / MyApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Login expired (HTTP 401): clear the token, close every screen and open the login screen of
     * the saved identity. Any other error is left to the caller.
     */
    public static void isTokenOutTime(Throwable ex, Activity activity) {
        // Only an xUtils HttpException with code 401 goes on; timeouts, parse errors and other
        // status codes return at once.
        if (!(ex instanceof HttpException) || ((HttpException) ex).getCode() != 401) {
            return;
        }
        // The token is cleared first, so any screen that reads it afterwards sees it empty.
        SharedPreferencesUtils.put("token", "");
        myToast("登录已过期，请重新登录");
        // Runs before the login screen is started, so that new screen is not in the list that gets
        // closed.
        ActivityUtil.getInstance().finishAll();
        // is_company 1 picks the company login; any other value, including the default 0, picks
        // the job seeker login.
        Class<?> login = (int) SharedPreferencesUtils.get("is_company", 0) == 1
                ? EnterpriseLoginActivity.class : PersonLoginActivity.class;
        activity.startActivity(new Intent(activity, login).putExtra("finishall", true));
    }

    /**
     * Heights of all rows and dividers, so the list shows every row inside a ScrollView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left as it was.
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED on both axes, so each row reports its natural size
            // rather than a width-bound one.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with 2 px dividers give 150 + 2 * 2 =
        // 154 px, and Math.max keeps an empty list at 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 验证码倒计时 60 s.
     */
    public static void stratsendcode(final Button button) {
        // Runs for 60000 ms with a tick every 1000 ms; the button stays disabled until onFinish.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, so 59400 shows as 59 through integer
                // division.
                button.setText(l / 1000 + "S重新发送");
                button.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button.setText("发送验证码");
                button.setEnabled(true);
            }
        }.start();
    }

    /**
     * Strict: the whole text must match the pattern.
     */
    public static long dateToStamp(String date, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient, so out-of-range fields such as month 13 are rejected instead of rolling
        // over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // Parsing with a ParsePosition returns null instead of throwing, and leaves the index
        // where parsing stopped.
        Date parsed = date == null ? null : format.parse(date, position);
        // Left-over text also fails: if one extra character follows a full match, the index stops
        // one short of the length and this throws; null input throws here too.
        if (parsed == null || position.getIndex() != date.length()) {
            throw new ParseException("Unparseable date: " + date, position.getErrorIndex());
        }
        return parsed.getTime();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An hour as two digits: 8 -> "08".
     */
    public static String formattingString(Object hour) {
        String s = String.valueOf(hour);
        // Pads only one-character text: 8 gives "08", 12 stays "12", and null becomes "null"
        // through String.valueOf.
        return s.length() < 2 ? "0" + s : s;
    }

    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
        // nothing is dialed until the user confirms.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens a map app on the address.
     */
    public static void toMap(Activity activity, String address) {
        try {
            // Uri.encode escapes spaces and symbols so the address stays a single q parameter.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
        } catch (ActivityNotFoundException e) {
            myToast("未安装地图应用");
        }
    }

    /**
     * Wraps an article body in a page that fits images to the screen width.
     */
    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }

    /**
     * @param dark dark status bar text
     */
    public static void setNativeLightStatusBar(Activity activity, boolean dark) {
        // The light status bar flag exists only from API 23; on older versions the bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Hides the keyboard when a touch lands outside the focused EditText.
     */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        if (!(focus instanceof EditText)) {
            return;
        }
        int[] l = new int[2];
        focus.getLocationInWindow(l);
        float x = ev.getX(), y = ev.getY();
        // Edges count as inside; a touch anywhere outside the field's rectangle in the window
        // hides the keyboard.
        if (x < l[0] || x > l[0] + focus.getWidth() || y < l[1] || y > l[1] + focus.getHeight()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * File path of a file: Uri, a plain path or a media content: Uri.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor; a null or empty cursor yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
