/*
 * Collects helpers the screens share. Click listeners report analytics and then route a link
 * either to WebActivity or, through handleUri, to the main tab's router or a VIEW intent. Filter
 * menus are searched depth-first by findMenu, which also links each visited menu to its parent;
 * wrapWithParents and buildFilterMenus then follow those links to build single-path copies that
 * serve as filter presets, and clearParentLinks removes them again. The rest sets up views, texts
 * and dialogs and starts server actions whose results go to listener classes.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.util.xf_Toolkit;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.ChoiceDialog;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.vo.Metro;
import com.quavanor.xllc.ddqb.ui.pay2.PayStatusListener;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers shared by the screens: link routing, views, filter menus, analytics parameters, and the
 * empty base listeners that callbacks extend.
 */
public class Toolkit {

    // ---------------------------------------- base listeners ----------------------------------------

    /**
     * ApiCallback whose every outcome first calls resetState, where subclasses hide their loading
     * state; a network error also shows a toast.
     */
    public static class EmptyApiCallback<T> implements ApiCallback<T> {

        public EmptyApiCallback() {
        }

        /**
         * Runs first in every outcome; it is empty here, so subclasses with no loading state need
         * not override it.
         */
        public void resetState() {
        }

        @Override
        public void onSuccess(T data, String code, String msg) {
            resetState();
        }

        @Override
        public void onFailure(T data, String code, String msg) {
            resetState();
        }

        @Override
        public void onError(VolleyError error) {
            resetState();
            // Uses the application instance as context, so the toast does not depend on any screen
            // still being open.
            AppUtils.showToast(CustomerApplication.getInstance(), "网络异常");
        }
    }

    public static class EmptyPageChangeListener extends xf_Toolkit.OnPageChangeListenerAdapter {
    }

    public static class EmptyScrollListener extends xf_Toolkit.OnScrollListenerAdapter {
    }

    public static class EmptyTextWatcher extends xf_Toolkit.TextWatcherAdapter {
    }

    /**
     * Keeps a rating bar read-only by taking every touch.
     */
    public static class RatingBarTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true marks the touch as handled, so the rating bar never sees it and its
            // value cannot change.
            return true;
        }
    }

    /**
     * Takes every touch, so nothing below the view receives it.
     */
    public static class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Hands a click on only when the previous one is more than half a second ago, so a double tap
     * acts once.
     */
    public static abstract class ThrottledClickListener implements View.OnClickListener {
        private static final long MIN_INTERVAL = 500;
        /**
         * Per listener instance, so views sharing one listener also share the throttle; it starts
         * at 0, so the first click passes.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // Traced before the throttle check, so dropped clicks are traced as well.
            NBSEventTrace.onClickEvent(v);
            long now = SystemClock.uptimeMillis();
            // Example: clicks at 1000, 1300 and 1600 ms; 1300 is dropped (300 < 500), and 1600
            // passes because the gap is still measured from 1000.
            if (now - lastClickTime < MIN_INTERVAL) {
                return;
            }
            // Only accepted clicks move the timestamp; otherwise steady rapid tapping could keep
            // the view blocked.
            lastClickTime = now;
            onThrottledClick(v);
        }

        public abstract void onThrottledClick(View v);
    }

    /**
     * Reports the analytics events, when given (one or two), then opens the link: web links in
     * WebActivity, app links through handleUri.
     */
    public static class RedirectUriClickListener implements View.OnClickListener {
        final String url;
        /**
         * Analytics event names; null or empty skips that report. A null params map reports the
         * event without parameters. The shorter constructors pass null for whatever they omit.
         */
        final String event;
        final Map<String, String> params;
        final String event2;
        final Map<String, String> params2;

        public RedirectUriClickListener(String url) {
            this(url, null, null);
        }

        public RedirectUriClickListener(String url, String event) {
            this(url, event, null);
        }

        public RedirectUriClickListener(String url, String event, Map<String, String> params) {
            this(url, event, params, null, null);
        }

        public RedirectUriClickListener(String url, String event, Map<String, String> params,
                                        String event2, Map<String, String> params2) {
            this.url = url;
            this.event = event;
            this.params = params;
            this.event2 = event2;
            this.params2 = params2;
        }

        private static void report(Context context, String event, Map<String, String> params) {
            if (!TextUtils.isEmpty(event)) {
                if (params != null) {
                    AnalyticsUtils.onEventWithParams(context, event, params);
                } else {
                    AnalyticsUtils.onEvent(context, event);
                }
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Context context = v.getContext();
            // Both reports run before the link checks, so they are sent even when there is no
            // link.
            report(context, event, params);
            report(context, event2, params2);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Any other scheme goes to handleUri.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
            } else {
                handleUri(Uri.parse(url), context);
            }
        }
    }

    // ---------------------------------------- links ----------------------------------------

    /**
     * Opens an app link: through the main tab's router while it is running, otherwise as a VIEW
     * intent, which the app's own link entry (fdd-customer://) or another app takes.
     */
    public static void handleUri(Uri uri, Context context) {
        // The main tab is read from the application on every call rather than kept, so the current
        // tab is the one used.
        MainTabActivity mainTab = CustomerApplication.getInstance().getMainTab();
        // A finishing tab counts as absent, and the link goes out as an intent instead.
        if (mainTab != null && !mainTab.isFinishing()) {
            mainTab.openUri(uri);
        } else {
            openUriExternally(uri, context);
        }
    }

    public static void openUriExternally(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws instead of starting.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure, for example no app handling the link, is logged and swallowed, so the
        // caller never sees it.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static String urlEncode(String text) {
        try {
            // Form encoding in UTF-8: spaces become "+" and reserved characters are
            // percent-escaped, so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    // ---------------------------------------- analytics ----------------------------------------

    /**
     * {"k1", "v1", "k2", "v2"} becomes {k1=v1, k2=v2}.
     */
    public static HashMap<String, String> buildParamMap(String[] keyValues) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Reads pairs while both members exist, so an odd-length array drops its last key,
        // {"k1","v1","k2"} gives {k1=v1}; a repeated key keeps its later value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * One event per chosen filter menu, its name as parameter.
     */
    public static void reportMenuEvents(Context context, String event, List<Menu> menus) {
        // A null list reports nothing and null entries are skipped, while a null menu name is
        // still passed on as the parameter value.
        if (menus == null) {
            return;
        }
        for (Menu menu : menus) {
            if (menu != null) {
                AnalyticsUtils.onEventWithParams(context, event, buildParamMap(new String[]{"name", menu.getName()}));
            }
        }
    }

    public static void handleHouseItemClick(Activity activity, int position, House house, String event) {
        AnalyticsUtils.onEventWithParams(activity, event, buildParamMap(new String[]{"position", String.valueOf(position)}));
        activity.startActivity(new Intent(activity, HouseDetailActivity.class)
                .putExtra(HouseDetailActivity.extraHouseData, house));
    }

    // ---------------------------------------- texts ----------------------------------------

    /**
     * Up to two decimals, trailing zeros dropped: 120.0 gives "120", 88.50 gives "88.5".
     */
    public static String formatDistance(double value) {
        // DecimalFormat rounds half-even at the second decimal, so 3.14159 gives "3.14", and uses
        // the default locale's symbols, so the separator may be a comma.
        return new DecimalFormat("0.##").format(value);
    }

    public static boolean containsDigits(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit accepts any Unicode digit, full-width digits included, not only 0
            // to 9.
            if (Character.isDigit(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static void showToast(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------- views ----------------------------------------

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Sets the visibility of the view's direct children.
     */
    public static void setChildrenVisibility(View view, int visibility) {
        setChildrenVisibility(view, visibility, false);
    }

    /**
     * @param deep also the children of nested groups
     */
    public static void setChildrenVisibility(View view, int visibility, boolean deep) {
        // A plain view has no children, so nothing changes, not even the view itself.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setVisibility(visibility);
            if (deep) {
                setChildrenVisibility(child, visibility, true);
            }
        }
    }

    /**
     * Enables or disables the view and everything inside it.
     */
    public static void setChildrenEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        // Unlike setChildrenVisibility, the view itself is changed too, then every descendant at
        // any depth.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChildrenEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void dismissDialog(DialogFragment dialog) {
        try {
            if (dialog != null) {
                // dismissAllowingStateLoss also works after the activity has saved its state,
                // where dismiss would throw; any other exception is logged and swallowed.
                dialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void dismissPopup(PopupWindow popup) {
        try {
            // isShowing skips a popup that is already gone; exceptions are logged rather than
            // thrown.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Replaces the layout's children with one small coloured label per tag, four colours in turn.
     */
    public static void addTags(LinearLayout layout, List<String> tags) {
        if (layout == null) {
            return;
        }
        // Children are removed before the null check, so a null list leaves the layout empty
        // rather than showing old tags.
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        Context context = layout.getContext();
        // Backgrounds and colours pair up by index and both have four entries, matching the i % 4
        // below.
        int[] backgrounds = {R.drawable.tv_house_flag_green, R.drawable.tv_house_flag_yellow,
                R.drawable.tv_house_flag_blue, R.drawable.tv_house_flag_purple};
        int[] colors = {R.color.tag_01, R.color.tag_02, R.color.tag_03, R.color.tag_04};
        int margin = AppUtils.dpToPx(context, 3);
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(tags.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // The index wraps every four tags: the sixth tag (i = 5) takes entry 1, the same as
            // the second.
            textView.setTextColor(context.getResources().getColor(colors[i % 4]));
            textView.setBackgroundResource(backgrounds[i % 4]);
            textView.setPadding(AppUtils.dpToPx(context, 2), 0, AppUtils.dpToPx(context, 2), 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, margin, 0);
            layout.addView(textView, params);
        }
    }

    /**
     * Shows "距X号线Y站Z米" for the station named metroName, or the first (nearest) one.
     */
    public static void showMetroStation(List<Metro> metros, String metroName, TextView textView) {
        if (textView == null || metros == null || metros.isEmpty()) {
            return;
        }
        // With no name, or no entry matching it, the first entry is shown.
        Metro shown = metros.get(0);
        if (!TextUtils.isEmpty(metroName)) {
            for (Metro metro : metros) {
                // The name may be a station or a line; the first entry matching either wins.
                if (metroName.equals(metro.getStationName()) || metroName.equals(metro.getLineName())) {
                    shown = metro;
                    break;
                }
            }
        }
        // A null line or station name contributes nothing to the text instead of the word null;
        // the text view's parent is then made visible as well.
        textView.setText("距" + (shown.getLineName() == null ? "" : shown.getLineName())
                + (shown.getStationName() == null ? "" : shown.getStationName()) + "站"
                + shown.getDistance() + "米");
        ((View) textView.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * One row per menu in the popup list, the view id being its position; the selected row is
     * marked selected.
     */
    public static void fillMenuItems(LinearLayout layout, List<Menu> menus, int selectedIndex, View.OnClickListener listener) {
        // Both fill methods reduce their items to names and share fillRows; only the source of the
        // text differs.
        List<String> names = new ArrayList<String>();
        for (Menu menu : menus) {
            names.add(menu.getName());
        }
        fillRows(layout, names, selectedIndex, listener);
    }

    public static void fillFilterItems(LinearLayout layout, List<Pair<String, Integer>> options, int selectedIndex, View.OnClickListener listener) {
        List<String> names = new ArrayList<String>();
        for (Pair<String, Integer> option : options) {
            names.add(option.first);
        }
        fillRows(layout, names, selectedIndex, listener);
    }

    private static void fillRows(LinearLayout layout, List<String> names, int selectedIndex, View.OnClickListener listener) {
        layout.removeAllViews();
        Context context = layout.getContext();
        int padding = AppUtils.dpToPx(context, 12);
        for (int i = 0; i < names.size(); i++) {
            TextView row = new TextView(context);
            // The row's id is its index, so a listener shared by all rows can tell them apart by
            // getId().
            row.setId(i);
            row.setText(names.get(i));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // A selectedIndex outside 0 to size-1, such as -1, leaves every row unselected.
            row.setSelected(i == selectedIndex);
            row.setOnClickListener(listener);
            layout.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    // ---------------------------------------- filter menus ----------------------------------------

    /**
     * Finds the menu whose value is "block_ids=&lt;id&gt;" anywhere in the tree, linking each menu
     * on the way to its parent.
     */
    public static Menu findMenuByBlockId(List<Menu> menus, long blockId) {
        // Example: blockId 42 looks for a menu whose value is exactly "block_ids=42"; a value such
        // as "block_ids=42,43" does not match.
        return findMenu(menus, null, "block_ids=" + blockId, false);
    }

    /**
     * Depth-first in list order: a menu is compared before its submenus, and the first match ends
     * the whole search.
     */
    private static Menu findMenu(List<Menu> menus, Menu parent, String value, boolean prefix) {
        if (menus == null) {
            return null;
        }
        for (Menu menu : menus) {
            // Every visited menu is relinked to the parent it was reached from, up to the match;
            // menus after it keep whatever link they had. These links are what wrapWithParents and
            // buildFilterMenus follow.
            menu.setParent(parent);
            String menuValue = menu.getValue();
            // prefix picks startsWith over equals; menus without a value are never matched but are
            // still searched below.
            if (menuValue != null && (prefix ? menuValue.startsWith(value) : menuValue.equals(value))) {
                return menu;
            }
            Menu found = findMenu(menu.getSubmenus(), menu, value, prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Copies of the menu's ancestors, each holding only the next one down, so the top menu (a
     * filter tab) leads to just this menu: the form the filter view takes as a preset.
     */
    public static Menu wrapWithParents(Menu menu) {
        // Example: a leaf C under B under tab A gives copies A' holding only B' holding only C,
        // and A' is returned; with no parent, the menu itself comes back.
        Menu wrapped = menu;
        Menu parent = menu.getParent();
        while (parent != null) {
            Menu copy = copyMenu(parent);
            copy.setSubmenus(new ArrayList<Menu>(Arrays.asList(wrapped)));
            // The menu passed in is relinked to the copy, so its getParent afterwards points into
            // the new chain, not the original tree.
            wrapped.setParent(copy);
            wrapped = copy;
            parent = parent.getParent();
        }
        return wrapped;
    }

    /**
     * Sets every parent link in the tree to null, undoing the links findMenu leaves behind.
     */
    public static void clearParentLinks(List<Menu> menus) {
        if (menus == null) {
            return;
        }
        for (Menu menu : menus) {
            menu.setParent(null);
            clearParentLinks(menu.getSubmenus());
        }
    }

    /**
     * Turns filter values such as "house_price=40-60" or "room=3" into presets: each goes under
     * the tab whose menus use the same parameter.
     */
    public static List<Menu> buildFilterMenus(List<Menu> menus, List<Menu> filterItems) {
        List<Menu> result = new ArrayList<Menu>();
        if (menus == null || filterItems == null) {
            return result;
        }
        for (Menu item : filterItems) {
            String value = item.getValue();
            // Items with no value, or no menu using their parameter, are skipped, so the result
            // can be shorter than filterItems.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // The parameter keeps its '=', so "room=3" searches for "room=" and cannot match a
            // parameter such as "roomtype="; a value without '=' is used whole as the prefix.
            String param = value.contains("=") ? value.substring(0, value.indexOf('=') + 1) : value;
            // The first menu, depth-first, whose value starts with that parameter stands for the
            // item's place in the tree.
            Menu match = findMenu(menus, null, param, true);
            if (match == null) {
                continue;
            }
            // The copy keeps the matched menu's name and other fields but takes the item's full
            // value, such as "house_price=40-60".
            Menu leaf = copyMenu(match);
            leaf.setValue(value);
            // The parent comes from the link findMenu just set, which lets wrapWithParents climb
            // to the tab.
            leaf.setParent(match.getParent());
            result.add(wrapWithParents(leaf));
        }
        return result;
    }

    /**
     * Copies only the listed fields: submenus and parent are left unset, which wrapWithParents
     * then fills in.
     */
    private static Menu copyMenu(Menu menu) {
        Menu copy = new Menu();
        copy.setId(menu.getId());
        copy.setpId(menu.getpId());
        copy.setName(menu.getName());
        copy.setKey(menu.getKey());
        copy.setValue(menu.getValue());
        copy.setType(menu.getType());
        copy.setDepth(menu.getDepth());
        copy.setIsMultiple(menu.isMultiple());
        copy.setRequireLocation(menu.isRequireLocation());
        return copy;
    }

    // ---------------------------------------- actions ----------------------------------------

    /**
     * Asks the server for a free call to the seller (type 1 owner, 2 agent, 3 buyer); when it is
     * accepted, the comment prompt follows the call.
     */
    public static void callSeller(FragmentActivity activity, long appointmentId, int type, long calleeId, long houseId) {
        com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog dialog =
                com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog.show(activity.getSupportFragmentManager());
        AppForegroundMonitor.ForegroundListener launcher = new CallCommentLauncher(appointmentId, type, calleeId, houseId);
        // All handling of the answer, including the loading dialog and the launcher built above,
        // happens in FreeCallResultListener.
        FddApiClient.getInstance(activity).requestFreeCall(appointmentId, type,
                new FreeCallResultListener(dialog, activity, launcher, houseId, calleeId, type, appointmentId));
    }

    /**
     * Reports a WeChat share to the server, which unlocks unlimited free calls for the day.
     */
    public static void unlockCall(Context context) {
        FddApiClient.getInstance(context).requestUnlockCall(new ShareResultListener(context));
    }

    /**
     * Lets the user pick a report reason (the last one takes free text) and sends it.
     */
    public static void reportHouse(FragmentActivity activity, long houseId) {
        // Built now and handed to the choice listener, which sends the report once the user
        // confirms.
        LoadingController loading = new LoadingController(activity.getSupportFragmentManager(), null, "");
        List<String> reasons = Arrays.asList("房源已售", "经纪人假冒业主发房",
                "假房源\n(房源与描述不符,经纪人假房源等)", "其他");
        ChoiceDialog dialog = new ChoiceDialog.ChoiceDialogBuilder(activity)
                .setTitle("举报")
                .setItems(reasons, true)
                .setEnterButton("确定", new ReportChoiceListener(loading, activity, houseId))
                .setCancelButton("取消", null)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "report_house");
    }

    /**
     * Pays an H5 order through the wallet part's checkout.
     */
    public static void payWallet2(Context context, String orderId, String spId, String body, String accountId,
                                  String amount, String subject, String payTo, PayStatusListener listener) {
        // Arguments go through unchanged, with null in the slot between payTo and the listener;
        // the outcome reaches the caller's listener.
        OpenApiImpl.getInstance(context).payWallet(orderId, spId, body, accountId, amount, subject, payTo, null, listener);
    }
}
