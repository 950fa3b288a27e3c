/*
 * Holds fixed event key strings as public constants. All values but one equal their field names;
 * the xf_click_pay value carries trailing spaces. Being static final String constants, the values
 * are inlined into calling classes when compiled, so a changed value only takes effect once those
 * callers are rebuilt.
 */
package com.prinonia.mobile.customer.util;

//目标用户事件
public class EventType {

    /**
     * Keys whose names carry no page suffix such as projectdetail or roomdetail.
     */
    public final static String xf_list = "xf_list";

    public final static String xf_list_filter = "xf_list_filter";

    public final static String xf_house_list = "xf_house_list";

    public final static String  xf_click_project_layer = "xf_click_project_layer";

    public final static String xf_list_price = "xf_list_price";

    public final static String  xf_list_roomtype = "xf_list_roomtype";

    public final static String xf_list_housetype = "xf_list_housetype";

    public final static String   xf_map_floating = "xf_map_floating";

    public final static String  xf_cut_newhouse = "xf_cut_newhouse";

    /**
     * Keys ending in or containing projectdetail; matching is by exact, case-sensitive string.
     */
    public final static String  xf_click_collect_projectdetail = "xf_click_collect_projectdetail";

    public final static String  xf_click_back_projectdetail = "xf_click_back_projectdetail";

    public final static String  xf_click_visit = "xf_click_visit";

    public final static String  xf_want = "xf_want";

    public final static String  xf_click_want_projectdetail = "xf_click_want_projectdetail";

    /**
     * A separate key from xf_click_want_projectdetail; the _1 suffix makes it a distinct value.
     */
    public final static String  xf_click_want_projectdetail_1 = "xf_click_want_projectdetail_1";

    public final static String  xf_click_im_service_projectdetail = "xf_click_im_service_projectdetail";

    public final static String  xf_im_projectdetail = "xf_im_projectdetail";

    public final static String  xf_click_text_service = "xf_click_text_service";

    public final static String  xf_click_call_service_projectdetail = "xf_click_call_service_projectdetail";

    public final static String  xf_call_sales_center_projectdetail = "xf_call_sales_center_projectdetail";

    public final static String  xf_map_projectdetail = "xf_map_projectdetail";

    public final static String  xf_more_roomtype_projectdetail = "xf_more_roomtype_projectdetail";

    public final static String  xf_click_group_projectdetail = "xf_click_group_projectdetail";

    public final static String  xf_get_coupon_projectdetail = "xf_get_coupon_projectdetail";

    public final static String  xf_projectdetail = "xf_projectdetail";

    public final static String  xf_projectdetail_get_coupon = "xf_projectdetail_get_coupon";

    public final static String  xf_projectdetail_share = "xf_projectdetail_share";

    public final static String  xf_projectdetail_click_money = "xf_projectdetail_click_money";

    public final static String  xf_click_roomtype_projectdetail = "xf_click_roomtype_projectdetail";

    public final static String  xf_click_project_roomdetail = "xf_click_project_roomdetail";

    public final static String  xf_click_trends_projectdetail = "xf_click_trends_projectdetail";

    public final static String  xf_click_photo_projectdetail = "xf_click_photo_projectdetail";

    public final static String  xf_trans_record_projectdetail = "xf_trans_record_projectdetail";

    public final static String  xf_click_refer_projectdetail = "xf_click_refer_projectdetail";

    public final static String  xf_click_similar_projectdetail = "xf_click_similar_projectdetail";

    /**
     * Keys containing roomdetail, parallel to the projectdetail group above.
     */
    public final static String  xf_roomdetail = "xf_roomdetail";

    public final static String  xf_click_want_roomdetail = "xf_click_want_roomdetail";

    /**
     * A separate key from xf_click_want_roomdetail, like the projectdetail _1 pair.
     */
    public final static String  xf_click_want_roomdetail_1 = "xf_click_want_roomdetail_1";

    public final static String  xf_click_collect_roomdetail = "xf_click_collect_roomdetail";

    public final static String  xf_click_back_roomdetail = "xf_click_back_roomdetail";

    public final static String  xf_click_im_service_roomdetail = "xf_click_im_service_roomdetail";

    public final static String  xf_im_roomdetail = "xf_im_roomdetail";

    public final static String  xf_click_call_service_roomdetail = "xf_click_call_service_roomdetail";

    public final static String  xf_call_sales_center_roomdetail = "xf_call_sales_center_roomdetail";

    public final static String  xf_click_group_roomdetail = "xf_click_group_roomdetail";

    public final static String  xf_get_coupon_roomdetail = "xf_get_coupon_roomdetail";

    public final static String  xf_roomdetail_get_coupon = "xf_roomdetail_get_coupon";

    public final static String  xf_roomdetail_share = "xf_roomdetail_share";

    public final static String  xf_roomdetail_click_money = "xf_roomdetail_click_money";

    public final static String  xf_click_photo_roomdetail = "xf_click_photo_roomdetail";

    public final static String  xf_trans_record_homedetail = "xf_trans_record_homedetail";

    public final static String  xf_click_refer_roomdetail = "xf_click_refer_roomdetail";

    public final static String  xf_click_similar_roomdetail = "xf_click_similar_roomdetail";

    /**
     * Keys not tied to the projectdetail or roomdetail groups.
     */
    public final static String  xf_im_profile = "xf_im_profile";

    public final static String  xf_accept_invite = "xf_accept_invite";

    public final static String  xf_click_accept = "xf_click_accept";

    public final static String  xf_click_movie = "xf_click_movie";

    public final static String  xf_chatting = "xf_chatting";

    public final static String  xf_click_audio = "xf_click_audio";

    public final static String  xf_click_pay = "xf_click_pay   ";

    public final static String  xf_click_lock = "xf_click_lock";

    public final static String  xf_click_order = "xf_click_order";

    public final static String  xf_click_confirm = "xf_click_confirm";

    public final static String  xf_profile = "xf_profile";

    public final static String  xf_smallshop_profile = "xf_smallshop_profile";

    public final static String  xf_click_asses = "xf_click_asses";

    public final static String  xf_click_send_asses = "xf_click_send_asses";

    public final static String  xf_click_login = "xf_click_login";

    public final static String  xf_click_login_call = "xf_click_login_call";

    public final static String  xf_call_profile = "xf_call_profile";

    public final static String  xf_click_back_service = "xf_click_back_service";

    public final static String  xf_click_im_service = "xf_click_im_service";

    public final static String  xf_click_call_service = "xf_click_call_service";

    public final static String  xf_click_scan_service = "xf_click_scan_service";

    public final static String  xf_click_cancel_service = "xf_click_cancel_service";

    public final static String  xf_click_roomtype_layer = "xf_click_roomtype_layer";

    public final static String  xf_all_hot_roomdetail = "xf_all_hot_roomdetail";

    public final static String  xf_all_sale_homedetail = "xf_all_sale_homedetail";


}
