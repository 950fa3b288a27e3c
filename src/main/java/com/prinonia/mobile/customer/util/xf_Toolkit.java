/*
 * Collects UI helpers shared by the customer screens. It offers empty listener adapters, a click
 * listener that drops quick repeat taps on the same view, and a listener that sends a link either
 * to XF_WebActivity or to the NewHouseSDK router. It also provides reflection-based view binding
 * driven by the Bind annotation, routines that rebuild rows of icons or text tags, and number and
 * URL formatting. The static helpers keep no shared state; each listener instance holds its own
 * fields. The touch and click listeners report the event to NBSEventTrace before handling it.
 */
package com.prinonia.mobile.customer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.customer.util.analytics.EventConstants;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class xf_Toolkit {
    /**
     * Private constructor: the class is used only through its static members.
     */
    private xf_Toolkit() {
    }

    // ===========================
    // [Inner Classes]
    // ===========================
    public static class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * Every callback in these adapter classes is empty, so a subclass overrides only the
         * events it needs.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }


    public static class OnScrollListenerAdapter implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    public static class TextWatcherAdapter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Attach to a view to make it swallow all touch input.
     */
    public static class DisenableViewTouchMask implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            NBSEventTrace.onTouchEvent(v, event);
            // Returning true consumes every touch event, so the view's own onTouchEvent never runs
            // and taps on it trigger no click.
            return true;
        }
    }

    // ===========================
    // [Inner Annotations]
    // ===========================

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Bind {
        /**
         * -1 is View.NO_ID, for which findViewById returns null, so a field annotated without an
         * id is set to null.
         */
        public int value() default -1;
    }

    /**
     * Subclasses implement onClickEvent instead of onClick; onClick decides whether a tap is
     * passed on.
     */
    public static abstract class OnClickListenerCompat implements View.OnClickListener {
        private static final long TIMER_CLIP = 400;
        private long preClickTime = 0;
        /**
         * Last view clicked through this listener instance; subclasses can read it.
         */
        protected View target = null;

        public abstract void onClickEvent(View v);

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            long currClickTime = System.currentTimeMillis();
            // A tap passes if more than 400 ms have gone by since the previous tap on this
            // instance, or if it lands on a different view. Example: taps at 1000 and 1300 ms on
            // the same view run only the first; at 1000 and 1500 ms both run. The first tap always
            // passes, because preClickTime starts at 0.
            if ((currClickTime - preClickTime) > TIMER_CLIP || ((target != v))) {
                onClickEvent(v);
            }
            // The time is recorded even for a dropped tap, so taps every 300 ms on one view keep
            // being dropped after the first.
            preClickTime = currClickTime;
            target = v;
        }
    }

    public static final class RedirectUriClickListener implements View.OnClickListener {
        private Uri mUri;
        private Context mCotext;
        private String mType;

        /**
         * A parse failure, for example a null string, is logged and replaced by Uri.EMPTY, so
         * onClick never sees a null Uri.
         */
        public RedirectUriClickListener(String uri, Context context, String type) {
            try {
                mUri = Uri.parse(uri);
            } catch (Exception e) {
                xf_Logger.e(e);
                mUri = Uri.EMPTY;
            }
            mCotext = context;
            mType = type;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            xf_Logger.d("DEBUG", "RedirectUriClickListener->uri:" + mUri);
            // The click does nothing when the type given at construction is null.
            if (!"".equals(mUri) && mType != null) {

                // A null context is only logged; the navigation below still runs, using the
                // clicked view's context.
                if (mCotext == null) {
                    xf_Logger.e("ERROR", "RedirectUriClickListener拿到的context为null!");
                } else {
                    Map<String, String> kv = new HashMap<>();
                    if (mType != null) {
                        // A main-banner link takes link_url from its url query parameter, and a
                        // module2 link takes its host. A missing or empty value adds nothing.
                        if (mType.equalsIgnoreCase("from_main_banner")) {
                            if (mUri.getQueryParameter("url") != null && !mUri.getQueryParameter("url").isEmpty()) {
                                kv.put("link_url", mUri.getQueryParameter("url"));
                            }
                        }
                        if (mType.equalsIgnoreCase("from_module2")) {
                            if (mUri.getHost() != null && !mUri.getHost().isEmpty()) {
                                kv.put("link_url", mUri.getHost());
                            }
                        }
                    }


                }

                // Web links open in the in-app browser; any other scheme is handed to the SDK router.
                if ("http".equals(mUri.getScheme()) || "https".equals(mUri.getScheme())) {
                    // Each web link is counted under XF_LIST_AD with the full URI string, whatever
                    // the type.
                    MobclickAgentUtils.onUsageEvent(v.getContext(), EventConstants.XF_LIST_AD, mUri.toString());
                    v.getContext().startActivity(new Intent(v.getContext(), XF_WebActivity.class).putExtra("url", mUri.toString()));
                } else {
                    // Uri.EMPTY from a failed parse also lands here, since its scheme is null.
                    NewHouseSDK.getInstance().redirectToTarget(mUri);
                }
            }
        }
    }

    // ===========================
    // [Inner Code]
    // ===========================
    public static <T, P> void initBind(T target, P obj) {
        // getDeclaredFields covers only the target's own class, so Bind fields in a superclass are
        // never filled.
        Field[] fields = target.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Bind.class)) {
                int id = field.getAnnotation(Bind.class).value();
                try {
                    // Lets private fields be written.
                    field.setAccessible(true);
                    // Views are looked up in obj, which must be an Activity or a View. For any
                    // other obj the fields are left untouched.
                    if (obj instanceof Activity) {
                        field.set(target, ((Activity) obj).findViewById(id));
                    } else if (obj instanceof View) {
                        // Any exception, such as a field whose type doesn't fit the found view, is
                        // swallowed, so that field keeps its old value with no error.
                        field.set(target, ((View) obj).findViewById(id));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static <T> void initBind(T target) {
        // Works when the target is itself an Activity or a View, for example an Activity binding
        // its own fields; any other target binds nothing.
        initBind(target, target);
    }

    /**
     * These init helpers use instanceof as a null check: a null view is skipped instead of
     * throwing.
     */
    public static void initClickEvent(View view, View.OnClickListener listener) {
        if (view instanceof View)
            view.setOnClickListener(listener);
    }

    public static void initLongClickEvent(View view, View.OnLongClickListener listener) {
        if (view instanceof View)
            view.setOnLongClickListener(listener);
    }

    public static void initTouchEvent(View view, View.OnTouchListener listener) {
        if (view instanceof View)
            view.setOnTouchListener(listener);
    }

    public static void initCheckedEvent(CompoundButton view, CompoundButton.OnCheckedChangeListener listener) {
        if (view instanceof CompoundButton)
            view.setOnCheckedChangeListener(listener);
    }

    public static void resetFrameLayoutParams(View target, int lm, int tm) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The view must already carry FrameLayout.LayoutParams, in practice as a child of a
        // FrameLayout. Null params fail this check too and throw.
        if (!(params instanceof FrameLayout.LayoutParams))
            throw new IllegalArgumentException(target + ":target not have FrameLayout.LayoutParams");
        FrameLayout.LayoutParams temp = (FrameLayout.LayoutParams) params;
        // Only the left and top margins, in pixels, are replaced; right and bottom margins keep
        // their values.
        temp.leftMargin = lm;
        temp.topMargin = tm;
        target.setLayoutParams(temp);
        target.requestLayout();
    }

    /**
     * 取得图片服务型路径
     */
    public static String initImageUrl(String origin) {
        // The path is appended unencoded to a fixed 320-wide thumbnail prefix; a null origin
        // yields a URL ending in "null".
        return "http://fs.images.example/thumb/320x/" + origin;
    }

    /**
     * 设置列表标签
     */
    public static void setHouseIcons(LinearLayout iconContainer, boolean... visibilities) {
        // Makes the child count equal the number of flags. Example: with 5 children and 3 flags,
        // indices 0–2 get visibility set and indices 3 and 4 each remove the child at index 3.
        // With 2 children and 4 flags, indices 2 and 3 add new icons. Existing children are cast
        // to ImageView, so any other child type throws.
        final int origin = iconContainer.getChildCount();
        final int vsbCount = visibilities.length;
        final int target = Math.max(vsbCount, origin);
        for (int index = 0; index < target; index++) {
            if (index < Math.min(origin, vsbCount)) {
                ImageView child = (ImageView) iconContainer.getChildAt(index);
                child.setVisibility(visibilities[index] ? View.VISIBLE : View.GONE);
            } else if (index < origin) {
                // surplus children shift down after each removal, so always remove the first surplus one
                iconContainer.removeViewAt(vsbCount);
            } else {
                // New icons get no drawable here, only size, scale type and visibility; the caller
                // must set the image.
                ImageView child = new ImageView(iconContainer.getContext());
                child.setScaleType(ImageView.ScaleType.CENTER_CROP);
                child.setVisibility(visibilities[index] ? View.VISIBLE : View.GONE);
                // 13 dp serves as both width and height of the icon.
                int padding = AndroidUtils.dip2px(iconContainer.getContext(), 13);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, padding);
                params.leftMargin = AndroidUtils.dip2px(iconContainer.getContext(), 3);
                params.gravity = Gravity.CENTER_VERTICAL;
                iconContainer.addView(child, params);

            }
        }
    }

    /**
     * 设置文本按钮
     */
    public static void setTextTags(LinearLayout container, List<String> data) {
        // Defaults both the margin and the horizontal padding to 2 dp.
        final int padding = AndroidUtils.dip2px(container.getContext(), 2);
        final int leftMargin = AndroidUtils.dip2px(container.getContext(), 2);
        setTextTags(container, data, leftMargin, padding);
    }

    public static void setTextTags(LinearLayout container, List<String> data, int leftMargin, int padding) {
        // All previous tags are removed first, so each call rebuilds the row from data, which must
        // not be null.
        container.removeAllViews();
        int index = 0;
        for (String str : data) {
            TextView textView = new TextView(container.getContext());
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            textView.setPadding(padding, 0, padding, 0);
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            textView.setText(str);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first tag has only a right margin and later ones have both, so the first sits
            // flush left and adjacent tags are always 2 × leftMargin apart, which is 4 dp with the
            // defaults.
            if (index == 0)
                params.setMargins(0, 0, leftMargin, 0);
            else
                params.setMargins(leftMargin, 0, leftMargin, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            container.addView(textView, params);
            index++;
        }
    }

    public static void dismissPopupWindow(PopupWindow popupWindow) {
        // Safe to call with null or with a window that is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 更新textView的文本
     */
    public static void setTextViewText(View view, CharSequence text) {
        // A null view or a view that is not a TextView is ignored.
        if (view instanceof TextView)
            ((TextView) view).setText(text);
    }

    /**
     * double取小数点后两位。如果有第三位，全部舍弃。（如果原数是3.2430，则结果为3.24）
     * 如果小数点后全是0，则去除<.0>；末尾多余的0也去除。
     */
    public static String formatDoubleToString(double value) {
        //保留两位小数
        String result = (Double.isNaN(value) || Double.isInfinite(value)) ? String.valueOf(value) : BigDecimal.valueOf(value).toPlainString();
        // NaN and Infinity fail this match and pass through unchanged. toPlainString above keeps
        // large values out of exponent form, so the match sees plain digits. It truncates rather
        // than rounds: 2.999 becomes "2.99" and 3.243 becomes "3.24".
        String regex = "^-?\\d+(?:\\.\\d{0,2})?";   //表达式，.取两位小数以后全部舍弃
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(result);
        if (matcher.find()) {
            result = matcher.group(0);  //取得匹配的整串
        }
        // 书写正则
        String eL = "^-?\\d+\\.[0]+$"; //如果匹配，则去除.0,   ^表示匹配字符串开始位置，$表示匹配字符串结束位置
        // 字符串是否与正则表达式相匹配

        boolean rs = Pattern.matches(eL, result);
        if (rs) {
            // The result is now like "5.0" or "5.00", so removing the dot and its digits leaves
            // "5".
            result = result.replaceAll("\\.\\d+", "");
        }
        if (result.contains(".")) {
            // Strips zeros left by truncation: 1.203 is cut to "1.20" and then becomes "1.2".
            result = result.replaceAll("[0]+$", "");
        }
        return result;
    }

    /**
     * 以UTF-8进行URL编码，失败时返回原字符串
     */
    public static String urlEncode(String origin) {
        try {
            // Uses form encoding, so a space becomes "+". A null origin throws inside encode, is
            // logged, and null is returned.
            origin = URLEncoder.encode(origin, "UTF-8");
        } catch (Exception e) {
            xf_Logger.e(e);
        }
        return origin;
    }


}
