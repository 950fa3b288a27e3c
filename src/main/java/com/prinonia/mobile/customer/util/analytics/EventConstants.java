/*
 * Defines the event-name strings passed to MobclickAgentUtils as the event or action argument of
 * Umeng's onEvent. Constants above the divider name taps on the list, new-house detail and group
 * detail screens. Those below are matching outcome names, mostly ending in _succeed and one in
 * _cancelled.
 */
package com.prinonia.mobile.customer.util.analytics;

/**
 * Each value is the literal event id that gets reported, so editing a value changes the recorded
 * event name, not just the Java identifier.
 */
public class EventConstants {
    //列表页
    public static final String XF_HTYPE = "xf_Htype";
    public static final String XF_PCHANGE = "xf_Pchange";
    public static final String XF_FOLLOW = "xf_follow";
    /**
     * RedirectUriClickListener sends this for every http or https link it opens, with the full
     * link URI as the event id.
     */
    public static final String XF_LIST_AD = "xf_list_AD";
    public static final String XF_HSUGGEST = "xf_Hsuggest";
    public static final String XF_HREDBAD = "xf_Hredbad";

    public static final String XF_T720VIEW = "xf_T720view"; //720点击

    //新房详情页
    public static final String XF_HOPENING = "xf_Hopening";
    public static final String XF_HGROUPBUYING = "xf_Hgroupbuying";
    public static final String XF_HVOUCHERS = "xf_Hvouchers";
    public static final String XF_HSHOWINGS = "xf_Hshowings";
    public static final String XF_HTRENDS = "xf_Htrends";
    public static final String XF_HFAVOURABLE = "xf_Hfavourable";

    public static final String XF_NTRENDS = "xf_Ntrends";
    public static final String XF_HUI = "xf_Hui";

    //团详情页
    public static final String XF_TSPECIAL = "xf_Tspecial";
    public static final String XF_TGROUPBUYING = "xf_Tgroupbuying";
    public static final String XF_TVOUCHERS = "xf_Tvouchers";
    public static final String XF_TSHOWINGS = "xf_Tshowings";
    public static final String XF_TFAVOURABLE = "xf_Tfavourable";

    // ==================================================
    public static final String XF_NTRENDS_SUCCEED = "xf_Ntrends_succeed";

    //列表页
    public static final String XF_PCHANGE_SUCCEED = "xf_Pchange_succeed";
    public static final String XF_FOLLOW_SUCCEED = "xf_follow_succeed";
    public static final String XF_FOLLOW_CANCELLED = "xf_follow_cancelled";

    //新房详情页
    public static final String XF_HOPENING_SUCCEED = "xf_Hopening_succeed";
    /**
     * The value shortens Hgroupbuying to HGbuying, so outcome names can't be built by appending
     * _succeed to the tap constant's value; XF_TGBUYING_SUCCEED below does the same.
     */
    public static final String XF_HGBUYING_SUCCEED = "xf_HGbuying_succeed";
    public static final String XF_HVOUCHERS_SUCCEED = "xf_Hvouchers_succeed";
    public static final String XF_HSHOWINGS_SUCCEED = "xf_Hshowings_succeed";
    public static final String XF_HFAVOURABLE_SUCCEED = "xf_Hfavourable_succeed";
    public static final String XF_HUI_SUCCEED = "xf_Hui_succeed";

    //团详情页
    public static final String XF_TSPECIAL_SUCCEED = "xf_Tspecial_succeed";
    public static final String XF_TGBUYING_SUCCEED = "xf_TGbuying_succeed";
    public static final String XF_TVOUCHERS_SUCCEED = "xf_Tvouchers_succeed";
    public static final String XF_TSHOWINGS_SUCCEED = "xf_Tshowings_succeed";
    public static final String XF_TFAVOURABLE_SUCCEED = "xf_Tfavourable_succeed";

}
