/*
 * Holds the tracking event names as public string constants, one per user action, grouped loosely
 * by screen. Each value is a screen part and an action part joined by a single underscore. The
 * class has no methods or state, so callers read the fields directly. Because every field is a
 * static final String set from a literal, the Java compiler inlines the value into each class that
 * uses it, so after changing a value every caller must be rebuilt or it keeps sending the old
 * text. Groups for one screen are spread over several blocks, so search the whole file before
 * adding a name.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

/**
 * 埋点事件名称
 */
public class EventNames {

    /**
     * The Java field name only describes the action, while the string value is what gets sent, so
     * renaming a field changes nothing recorded but editing a string changes the name that callers
     * pass on.
     */
    public static final String MINE_SETTINGS            = "我_设置";
    public static final String MAP_SWITCH_CITY          = "地图_城市切换";
    public static final String MAP_FILTER_NEW_USED      = "地图_筛选新房/二手房";
    public static final String APPOINT_TYPE_SELECT      = "预约看房_类型选择";
    public static final String APPOINT_PAGE_ENTER       = "预约看房_页面进入";
    public static final String SELL_SWITCH_SOURCE       = "卖房_切换房源";
    public static final String SELL_ADD_SOURCE          = "卖房_添加房源";
    public static final String SELL_EDIT_PRICE          = "卖房_修改售价";
    public static final String SELL_EDIT_PROFILE        = "卖房_编辑资料";
    public static final String SELL_CALL                = "卖房_拨打电话";
    public static final String SELL_BROADCAST_AGENT     = "卖房_群发经纪人";
    public static final String SELL_VIEW_CONSULT        = "卖房_看房咨询";
    public static final String MINE_EDIT_PROFILE        = "我_编辑资料";
    public static final String MINE_XIAODUO_HOTLINE     = "我_小多热线";
    public static final String PUBLISH_SUBMIT_ENTRUST   = "发房_提交委托";
    public static final String PUBLISH_DELETE_SOURCE    = "发房_删除房源";
    public static final String PUBLISH_PAUSE_SALE       = "发房_暂停销售";
    public static final String PUBLISH_RESUME_SALE      = "发房_继续销售";
    public static final String PUBLISH_PREVIEW          = "发房_预览房源";
    public static final String HOME_SWITCH_CITY         = "首页_城市切换";
    public static final String HOME_CLICK_SEARCH        = "首页_点击搜索框";
    public static final String HOME_BANNER              = "首页_banner";
    /**
     * Entries one to eight carry their position as a Chinese numeral in the value rather than an
     * Arabic digit, so HOME_ENTRY_3 sends text ending in 三, and code that builds these names from
     * an index cannot simply append the number.
     */
    public static final String HOME_ENTRY_1             = "首页_入口一";
    public static final String HOME_ENTRY_2             = "首页_入口二";
    public static final String HOME_ENTRY_3             = "首页_入口三";
    public static final String HOME_ENTRY_4             = "首页_入口四";
    public static final String HOME_ENTRY_5             = "首页_入口五";
    public static final String HOME_ENTRY_6             = "首页_入口六";
    public static final String HOME_ENTRY_7             = "首页_入口七";
    public static final String HOME_ENTRY_8             = "首页_入口八";
    public static final String HOME_OPERATION_MODULE    = "首页_运营模块";
    
    /**
     * HOME_PREFIX is exactly the screen part shared by every HOME_ value in this file, separator
     * included, so prefixing an action text with it gives a value of the same form as the
     * constants, e.g. HOME_PREFIX plus 新房推荐 equals HOME_NEW_RECOMMEND.
     */
    public static final String HOME_PREFIX          = "首页_";
    public static final String HOME_NEW_RECOMMEND   = "首页_新房推荐";
    public static final String HOME_NEW_MORE        = "首页_新房更多";
    public static final String HOME_USED_RECOMMEND  = "首页_二手房推荐";
    public static final String HOME_USED_MORE       = "首页_二手房更多";
    
    /**
     * APP_START and the later APP_WAKEUP use a Latin screen part, as do the H5_, PUSH_ and TAB_
     * names, and each still holds exactly one underscore separator.
     */
    public static final String APP_START                   = "APP_启动";
    public static final String MAP_CLICK_HOUSE              = "地图_点击房源";
    public static final String MAP_LAYOUT_FILTER            = "地图_户型筛选";
    public static final String MAP_SWITCH                   = "地图_切换";
    public static final String HOUSE_DETAIL_CLICK_RECOMMEND = "房源详情_点击推荐";
    public static final String APPOINT_XIAODUO_HOTLINE      = "预约看房_小多热线";
    
    /**
     * VIEW_XIAODUO_HOTLINE, APPOINT_XIAODUO_HOTLINE and MINE_XIAODUO_HOTLINE share the action text
     * but differ in their screen part, which keeps each value distinct per screen.
     */
    public static final String VIEW_XIAODUO_HOTLINE     = "看房_小多热线";
    public static final String VIEW_CALL                = "看房_拨打电话";
    public static final String VIEW_TRANSFER_SUPER      = "看房_过户超人";
    public static final String VIEW_URGE                = "看房_催约";
    public static final String VIEW_CANCEL              = "看房_取消预约";
    
    /**
     * Listing-screen names continue in later blocks (refresh, load more, page entry, layout and
     * quick filter, search, map, house click), so the LIST_ group is not complete here.
     */
    public static final String LIST_BANNER      = "列表_banner";
    /**
     * Numbered filters end in a Chinese numeral, and the unnumbered filter value of each
     * listing-style screen is a leading substring of its numbered ones, so a match on the start of
     * 列表_筛选 also covers LIST_FILTER_1 to LIST_FILTER_4.
     */
    public static final String LIST_FILTER_1    = "列表_筛选一";
    public static final String LIST_FILTER_2    = "列表_筛选二";
    public static final String LIST_FILTER_3    = "列表_筛选三";
    public static final String LIST_FILTER_4    = "列表_筛选四";
    /**
     * LIST_FILTER_ALL holds the same text as LIST_FILTER further down, so events sent through
     * either field arrive under one name and cannot be told apart by value.
     */
    public static final String LIST_FILTER_ALL  = "列表_筛选";
    public static final String LIST_CLOSE_OVERLAY = "列表_关闭浮层";
    
    /**
     * The subway block has only three numbered filters, while the new-listing, price-drop and
     * activity-list blocks each have four, so adding a fourth here means a new constant ending in
     * 四.
     */
    public static final String SUBWAY_BANNER    = "地铁房_banner";
    public static final String SUBWAY_FILTER_1  = "地铁房_筛选一";
    public static final String SUBWAY_FILTER_2  = "地铁房_筛选二";
    public static final String SUBWAY_FILTER_3  = "地铁房_筛选三";
    public static final String SUBWAY_FILTER    = "地铁房_筛选";
    public static final String SUBWAY_CLICK_HOUSE = "地铁房_点击房源";

    public static final String NEW_HOUSE_BANNER = "新上房源_banner";
    public static final String NEW_HOUSE_FILTER_1 = "新上房源_筛选一";
    public static final String NEW_HOUSE_FILTER_2 = "新上房源_筛选二";
    public static final String NEW_HOUSE_FILTER_3 = "新上房源_筛选三";
    public static final String NEW_HOUSE_FILTER_4 = "新上房源_筛选四";
    public static final String NEW_HOUSE_FILTER = "新上房源_筛选";
    public static final String NEW_HOUSE_CLICK_HOUSE = "新上房源_点击房源";

    public static final String PRICE_DROP_BANNER = "降价房源_banner";
    public static final String PRICE_DROP_FILTER_1 = "降价房源_筛选一";
    public static final String PRICE_DROP_FILTER_2 = "降价房源_筛选二";
    public static final String PRICE_DROP_FILTER_3 = "降价房源_筛选三";
    public static final String PRICE_DROP_FILTER_4 = "降价房源_筛选四";
    public static final String PRICE_DROP_FILTER = "降价房源_筛选";
    public static final String PRICE_DROP_CLICK_HOUSE = "降价房源_点击房源";

    /**
     * The 小多推荐 screen defines only a banner, a house click and a later page-entry name, with no
     * filter names.
     */
    public static final String XIAODUO_BANNER = "小多推荐_banner";
    public static final String XIAODUO_CLICK_HOUSE = "小多推荐_点击房源";
    
    public static final String H5_PAGE_ENTER = "H5_页面进入";
    public static final String ACTIVITY_LIST_PAGE_ENTER = "活动列表_页面进入";
    public static final String ACTIVITY_LIST_BANNER = "活动列表_banner";
    public static final String ACTIVITY_LIST_FILTER_1 = "活动列表_筛选一";
    public static final String ACTIVITY_LIST_FILTER_2 = "活动列表_筛选二";
    public static final String ACTIVITY_LIST_FILTER_3 = "活动列表_筛选三";
    public static final String ACTIVITY_LIST_FILTER_4 = "活动列表_筛选四";
    public static final String ACTIVITY_LIST_FILTER = "活动列表_筛选";
    public static final String ACTIVITY_LIST_CLICK_HOUSE = "活动列表_点击房源";
    /**
     * LIST_PULL_REFRESH and LIST_LOAD_MORE carry the 列表_ screen part, not 活动列表_, even though they
     * sit right after the activity-list block.
     */
    public static final String LIST_PULL_REFRESH = "列表_下拉刷新";
    public static final String LIST_LOAD_MORE = "列表_加载更多";
    
    /**
     * Page-entry names for many screens are gathered in this block rather than beside the rest of
     * each screen's group, and HOME_PAGE_ENTER and HOME_PULL_REFRESH also start with HOME_PREFIX.
     */
    public static final String APP_WAKEUP               = "APP_唤醒";
    public static final String HOME_PAGE_ENTER          = "首页_页面进入";
    public static final String MAP_CLICK_CITY           = "地图_点击城市";
    public static final String MAP_CLICK_DISTRICT       = "地图_点击区域";
    public static final String MAP_CLICK_BLOCK          = "地图_点击板块";
    public static final String MAP_SELECT_BUILDING      = "地图_选择楼盘";
    public static final String HOUSE_DETAIL_PAGE_ENTER  = "房源详情_页面进入";
    public static final String APPOINT_BACK             = "预约看房_返回";
    public static final String VIEW_PAGE_ENTER          = "看房_页面进入";
    public static final String VIEW_BANNER              = "看房_banner";
    public static final String VIEW_CLICK_HOUSE         = "看房_点击房源";
    public static final String MINE_WALLET              = "我_钱包";
    public static final String MINE_ORDER               = "我_订单";
    public static final String MINE_COUPON              = "我_优惠";
    public static final String PUSH_CLICK               = "PUSH_点击";
    public static final String NOTICE_CLICK_MESSAGE     = "通知_点击消息";
    public static final String FOLLOW_ENTER             = "关注_进入";
    public static final String FOLLOW_SWITCH            = "关注_切换";
    public static final String FOLLOW_CLICK_HOUSE       = "关注_点击房源";
    public static final String SELL_PAGE_ENTER          = "卖房_页面进入";
    public static final String SELL_FREE_CALL           = "卖房_免费通话";
    public static final String SELL_MESSAGE             = "卖房_留言";
    public static final String SELL_AGREE_APPOINT       = "卖房_同意预约";
    public static final String SELL_REJECT_APPOINT      = "卖房_拒绝预约";
    public static final String SELL_TIME_UNSUITABLE     = "卖房_时间不合适";
    public static final String LIST_PAGE_ENTER          = "列表_页面进入";
    public static final String HOME_PULL_REFRESH        = "首页_下拉刷新";
    public static final String SUBWAY_PAGE_ENTER        = "地铁房_页面进入";
    public static final String NEW_HOUSE_PAGE_ENTER     = "新上房源_页面进入";
    public static final String PRICE_DROP_PAGE_ENTER    = "降价房源_页面进入";
    public static final String XIAODUO_PAGE_ENTER       = "小多推荐_页面进入";
    public static final String HOUSE_DETAIL_CLICK_VOICE = "房源详情_点击语音";
    public static final String HOUSE_DETAIL_UNFOLLOW    = "房源详情_取消关注";
    public static final String APPOINT_VIEW_SCHEDULE    = "预约看房_查看看房日程";
    public static final String APPOINT_FREE_CALL        = "预约看房_免费通话";
    public static final String MINE_PAGE_ENTER          = "我_页面进入";

    /**
     * House-detail names are split across several blocks, and REVIEW_DETAIL_REPORT and
     * APPOINT_DETAIL_REPORT share the action text 举报 under different screen parts.
     */
    public static final String HOUSE_DETAIL_SHARE_TYPE = "房源详情_分享类型";
    public static final String HOUSE_DETAIL_CLICK_ADDRESS = "房源详情_点击地址";
    public static final String HOUSE_DETAIL_CLICK_MAP = "房源详情_点击地图";
    public static final String HOUSE_DETAIL_CLICK_ACTIVITY = "房源详情_点击活动";
    public static final String HOUSE_DETAIL_ALL_REVIEWS = "房源详情_全部评价";
    public static final String REVIEW_DETAIL_REPORT = "评价详情_举报";

    /**
     * 预约完成 is a screen part of its own, separate from 预约看房 and 预约详情, so values stay distinct even
     * where the action text matches, as with 咨询业主 in APPOINT_DONE_CONSULT_OWNER,
     * APPOINT_DETAIL_CONSULT_OWNER and HOUSE_DETAIL_CONSULT_OWNER.
     */
    public static final String APPOINT_DONE_SCHEDULE    = "预约完成_看房日程";
    public static final String APPOINT_DONE_CALL_OWNER  = "预约完成_致电业主";
    public static final String APPOINT_DONE_CONSULT_OWNER = "预约完成_咨询业主";
    public static final String APPOINT_DONE_ONE_KEY     = "预约完成_一键约看";

    public static final String LIST_LAYOUT_FILTER = "列表_户型筛选";
    public static final String HOUSE_DETAIL_BUYER_PRICE = "房源详情_买家到手价";
    public static final String MINE_SELL = "我_卖房";
    public static final String MINE_GROUP_BUY = "我_团购";
    public static final String MINE_FINANCE = "我_金融";
    public static final String MINE_HELP = "我_帮助";
    public static final String SELL_VIEW_SETTINGS = "卖房_看房设置";
    public static final String SELL_DIRECT_CONSULT = "卖房_直约咨询";
    public static final String SELL_OWNER_RIGHTS = "卖房_业主权益";
    public static final String SELL_SHARE_SOURCE = "卖房_分享房源";
    public static final String HOUSE_DETAIL_AGENT = "房源详情_约经纪人";
    public static final String APPOINT_DONE_CALL_XIAODUO = "预约完成_致电小多";
    public static final String LIST_QUICK_FILTER = "列表_快速筛选";
    public static final String APPOINT_DETAIL_PAGE_ENTER = "预约详情_页面进入";
    public static final String APPOINT_DETAIL_CLICK_HOUSE = "预约详情_点击房源";
    public static final String APPOINT_DETAIL_REPORT = "预约详情_举报";
    public static final String APPOINT_DETAIL_CONSULT_OWNER = "预约详情_咨询业主";
    public static final String APPOINT_DETAIL_CANCEL = "预约详情_取消预约";
    public static final String APPOINT_DETAIL_PRE_PURCHASE = "预约详情_购前咨询";
    public static final String APPOINT_DETAIL_REMOVE_ORDER = "预约详情_移除订单";
    public static final String APPOINT_DETAIL_REVIEW_OWNER = "预约详情_评价业主";
    public static final String APPOINT_DETAIL_COMMUNITY_EXPERT = "预约详情_小区专家";
    public static final String SELL_DETAIL_CONSULT_BUYER = "卖房详情_咨询买家";
    public static final String SELL_DETAIL_CALL_BUYER = "卖房详情_致电买家";
    public static final String SELL_DETAIL_REVIEW_BUYER = "卖房详情_评价买家";
    /**
     * TAB_ values use a Latin screen part, with the action part naming the tab.
     */
    public static final String TAB_FIND_HOUSE = "TAB_找房";
    public static final String TAB_VIEW_HOUSE = "TAB_看房";
    public static final String TAB_MINE = "TAB_我";
    public static final String MAP_CLICK_SEARCH = "地图_点击搜索框";
    public static final String MAP_CLICK_LIST = "地图_点击列表";
    public static final String MAP_SELECT_COMMUNITY = "地图_选择小区";
    public static final String MAP_CLICK_LOCATE = "地图_点击定位";
    public static final String MAP_FILTER = "地图_筛选";
    /**
     * LIST_CLICK_SEARCH, MAP_CLICK_SEARCH and HOME_CLICK_SEARCH share the action part 点击搜索框, and
     * only the screen part separates them.
     */
    public static final String LIST_CLICK_SEARCH = "列表_点击搜索框";
    public static final String LIST_CLICK_MAP = "列表_点击地图";
    public static final String LIST_CLICK_HOUSE = "列表_点击房源";
    public static final String LIST_FILTER = "列表_筛选";
    public static final String HOUSE_DETAIL_CLICK_SHARE = "房源详情_点击分享";
    public static final String HOUSE_DETAIL_SWIPE_IMAGE = "房源详情_滑动图片";
    public static final String HOUSE_DETAIL_CLICK_LARGE_IMAGE = "房源详情_点击大图";
    public static final String HOUSE_DETAIL_CLICK_LAYOUT = "房源详情_点击户型图";
    public static final String HOUSE_DETAIL_PRICE_DROP_NOTICE = "房源详情_降价通知";
    public static final String HOUSE_DETAIL_DIRECT_OWNER = "房源详情_直约业主";
    public static final String HOUSE_DETAIL_CONSULT_OWNER = "房源详情_咨询业主";
    public static final String HOUSE_DETAIL_FOLLOW = "房源详情_关注";
    public static final String APPOINT_SUBMIT = "预约看房_提交预约";
    /**
     * Every MINE_ value in the file starts with 我_, and the profile names here continue those from
     * earlier blocks such as settings, wallet, order, coupon, sell, group buy, finance and help.
     */
    public static final String MINE_NOTICE = "我_通知";
    public static final String MINE_FOLLOW = "我_关注";
    public static final String MINE_HERO_ALLIANCE = "我_英雄联盟";
    public static final String MINE_FEEDBACK = "我_意见反馈";
    public static final String MINE_ABOUT = "我_关于";

}
