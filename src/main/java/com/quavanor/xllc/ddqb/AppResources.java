/*
 * Gives the wallet code a class laid out like an R class, with nested anim, color, drawable, id,
 * layout and string classes. Each int field holds the value of the field of the same name in
 * com.quavanor.xllc.sdk.R, so the code can write AppResources.id.btn_ok wherever it would write
 * R.id.btn_ok. Nothing is computed here. Every field must name an R entry that exists, otherwise
 * the module does not compile, so renaming or removing a resource also means changing its alias
 * here. Within each nested class the fields are kept in ASCII order of their names, with capitals
 * before the underscore.
 */
package com.quavanor.xllc.ddqb;

import com.quavanor.xllc.sdk.R;

/**
 * The wallet's resources under the name its code uses: each field is the R resource of the same
 * name (R's nested classes are final, so they are aliased field by field).
 */
public final class AppResources {
    /**
     * Only these four animations are aliased. Any other anim resource has to be read from R
     * directly or added here under the same name.
     */
    public static final class anim {
        public static final int push_left_in = R.anim.push_left_in, push_left_out = R.anim.push_left_out,
                push_right_in = R.anim.push_right_in, push_right_out = R.anim.push_right_out;
    }
    /**
     * These are colour resource ids, not colour values. They still have to be resolved through
     * Resources before being passed to something like setTextColor(int).
     */
    public static final class color {
        public static final int finance_text_color_assist = R.color.finance_text_color_assist,
                text_color_00B33A = R.color.text_color_00B33A, text_color_FF8C6A = R.color.text_color_FF8C6A,
                text_color_orange = R.color.text_color_orange;
    }
    /**
     * Drawable resource ids, passed to calls such as setImageResource or setBackgroundResource;
     * each is an int, not a Drawable.
     */
    public static final class drawable {
        public static final int button_gray_bg = R.drawable.button_gray_bg,
                button_white_bg = R.drawable.button_white_bg, icon_pay_failure = R.drawable.icon_pay_failure,
                icon_success = R.drawable.icon_success;
    }
    /**
     * View ids for findViewById. A field here says nothing about which layout holds that id, and
     * findViewById on a view tree without it returns null. The fields form one declaration with
     * many declarators, so every entry except the last ends with a comma and the last with the
     * semicolon.
     */
    public static final class id {
        public static final int advance_tv = R.id.advance_tv, agree_cb = R.id.agree_cb,
                agreement_tv = R.id.agreement_tv, bankLogo_iv = R.id.bankLogo_iv,
                bankName_tv = R.id.bankName_tv, bankNumber_et = R.id.bankNumber_et,
                bank_card_tv = R.id.bank_card_tv, bank_et = R.id.bank_et, bank_logo_iv = R.id.bank_logo_iv,
                bank_name_tv = R.id.bank_name_tv, banks_lv = R.id.banks_lv,
                btn_next_step = R.id.btn_next_step, btn_ok = R.id.btn_ok,
                button_continue = R.id.button_continue, cardNumber_et = R.id.cardNumber_et,
                dateMsg_tv = R.id.dateMsg_tv, dayRecharge_tv = R.id.dayRecharge_tv,
                detail_tv = R.id.detail_tv, getVerCode_tv = R.id.getVerCode_tv, ll_1 = R.id.ll_1,
                ll_2 = R.id.ll_2, ll_3 = R.id.ll_3, mPayMoney_tv = R.id.mPayMoney_tv, msg_tv = R.id.msg_tv,
                myBankCard_tv = R.id.myBankCard_tv, myPay_tv = R.id.myPay_tv, next_bt = R.id.next_bt,
                oneRecharge_tv = R.id.oneRecharge_tv, openMode_tv = R.id.openMode_tv,
                orderMsg_tv = R.id.orderMsg_tv, passwordSetting_tv = R.id.passwordSetting_tv,
                password_set_tv = R.id.password_set_tv, payAlipay = R.id.payAlipay,
                payStateLogo = R.id.payStateLogo, payWallet = R.id.payWallet, pay_msg = R.id.pay_msg,
                phoneNumber_et = R.id.phoneNumber_et, psdMsgTop_tv = R.id.psdMsgTop_tv,
                psdMsg_tv = R.id.psdMsg_tv, pswView = R.id.pswView, recharge_tv = R.id.recharge_tv,
                selectNolMsg_tv = R.id.selectNolMsg_tv, selectNolWe_ll = R.id.selectNolWe_ll,
                selectNolWe_tv = R.id.selectNolWe_tv, selectQukMsg_tv = R.id.selectQukMsg_tv,
                selectQukWe_ll = R.id.selectQukWe_ll, selectQukWe_tv = R.id.selectQukWe_tv,
                selectStates2_iv = R.id.selectStates2_iv, selectStates_iv = R.id.selectStates_iv,
                selectWe_ll = R.id.selectWe_ll, selectWe_tv = R.id.selectWe_tv,
                startDreade_bt = R.id.startDreade_bt, sure_bt = R.id.sure_bt,
                title_left_button = R.id.title_left_button, toastMsg = R.id.toastMsg,
                totalAssets_tv = R.id.totalAssets_tv, tradeDate_tv = R.id.tradeDate_tv,
                tradeMoney_tv = R.id.tradeMoney_tv, tradeState_tv = R.id.tradeState_tv,
                tradeType_tv = R.id.tradeType_tv, transAmount_tv = R.id.transAmount_tv, tv_fee = R.id.tv_fee,
                tv_fee_owner = R.id.tv_fee_owner, tv_goods = R.id.tv_goods, tv_order = R.id.tv_order,
                userName_et = R.id.userName_et, verificationCode_et = R.id.verificationCode_et,
                webView_agreement = R.id.webView_agreement, weixinPay = R.id.weixinPay,
                withdrawNumber_et = R.id.withdrawNumber_et, xListView = R.id.xListView;
    }
    /**
     * Layout resource ids, passed to setContentView or LayoutInflater.inflate. An activity layout
     * and an adapter row are the same kind of int here, so nothing stops a layout from being used
     * in the wrong place.
     */
    public static final class layout {
        public static final int activity_aggrement = R.layout.activity_aggrement,
                activity_aggrement_detail = R.layout.activity_aggrement_detail,
                activity_bank_password = R.layout.activity_bank_password,
                activity_binding_bank_suuces = R.layout.activity_binding_bank_suuces,
                activity_binding_bink = R.layout.activity_binding_bink,
                activity_check_stand = R.layout.activity_check_stand,
                activity_check_stand_password = R.layout.activity_check_stand_password,
                activity_ddqb_home = R.layout.activity_ddqb_home,
                activity_dreade_home = R.layout.activity_dreade_home,
                activity_my_bank = R.layout.activity_my_bank,
                activity_password_set_suuces = R.layout.activity_password_set_suuces,
                activity_password_set_tip = R.layout.activity_password_set_tip,
                activity_pay_success = R.layout.activity_pay_success,
                activity_recharge_select = R.layout.activity_recharge_select,
                activity_recharge_suuces = R.layout.activity_recharge_suuces,
                activity_select_bank = R.layout.activity_select_bank,
                activity_select_pay_way = R.layout.activity_select_pay_way,
                activity_trade_list = R.layout.activity_trade_list,
                activity_welcome = R.layout.activity_welcome,
                activity_withdraw_edit = R.layout.activity_withdraw_edit,
                activity_withdraw_suuces = R.layout.activity_withdraw_suuces,
                activity_withdraw_to_speed = R.layout.activity_withdraw_to_speed,
                adapter_bank_list_item = R.layout.adapter_bank_list_item,
                adapter_trade_list_item = R.layout.adapter_trade_list_item;
    }
    /**
     * String resource ids, resolved with getString or passed to setText(int). Each name matches
     * its R entry exactly, including case, so it has to be spelled here just as it is in R.
     */
    public static final class string {
        public static final int aggremet_txt1 = R.string.aggremet_txt1,
                aggremet_txt2 = R.string.aggremet_txt2, app_ddqb_name = R.string.app_ddqb_name,
                ddqb_pay = R.string.ddqb_pay, http_error_server = R.string.http_error_server,
                title_Agreement = R.string.title_Agreement,
                title_PayResultFailure = R.string.title_PayResultFailure,
                title_PayResultsucceed = R.string.title_PayResultsucceed,
                title_bank_passWord = R.string.title_bank_passWord,
                title_bingding_bank = R.string.title_bingding_bank,
                title_bingding_select_bank = R.string.title_bingding_select_bank,
                title_checkStand = R.string.title_checkStand, title_dreade_home = R.string.title_dreade_home,
                title_recharge_select = R.string.title_recharge_select,
                title_recharge_succes = R.string.title_recharge_succes,
                title_selectPayWay = R.string.title_selectPayWay,
                title_trade_list = R.string.title_trade_list, title_withdraw = R.string.title_withdraw,
                title_withdraw_succes = R.string.title_withdraw_succes;
    }
}
