/*
 * Integer codes and string keys for loan orders, bank binding, transaction types and intent
 * extras, plus a map from each order status code to its display label and a few text and path
 * constants. ORDER_DESC is filled in a static block when the class is first loaded, so its entries
 * are in place before any caller reads it.
 */
package com.quavanor.xllc.ddqb.util;

import android.os.Environment;
import android.util.SparseArray;

@SuppressWarnings("ConstantConditions")
public class OrderConstants {


    public static final int MSG_SHOW_TOAST = 1;


    private OrderConstants() {
    }


    // 订单状态
    public static final int ORDER_SUBMIT = 0;
    /**
     * Statuses are offsets from ORDER_SUBMIT, so these eight run 0 through 7, while ORDER_CLOSE
     * stands apart at 99.
     */
    public static final int ORDER_CHECKING = ORDER_SUBMIT + 1;
    public static final int ORDER_PAST = ORDER_SUBMIT + 2;
    public static final int ORDER_REFUSE = ORDER_SUBMIT + 3;
    public static final int ORDER_PREFACE = ORDER_SUBMIT + 4;
    public static final int ORDER_INING = ORDER_SUBMIT + 5;
    public static final int ORDER_IN = ORDER_SUBMIT + 6;
    public static final int ORDER_OK = ORDER_SUBMIT + 7;
    public static final int ORDER_CLOSE = 99;

    public static final SparseArray<String> ORDER_DESC;

    static {
        // The argument is only an initial capacity; SparseArray grows as the nine labels are
        // added, keyed by status code.
        ORDER_DESC = new SparseArray<>(7);
        ORDER_DESC.put(ORDER_SUBMIT, "待提交");
        ORDER_DESC.put(ORDER_CHECKING, "审核中");
        ORDER_DESC.put(ORDER_PAST, "审核通过");
        ORDER_DESC.put(ORDER_REFUSE, "审核拒绝");
        ORDER_DESC.put(ORDER_PREFACE, "已预约");
        ORDER_DESC.put(ORDER_INING, "待放款");
        ORDER_DESC.put(ORDER_IN, "已放款");
        ORDER_DESC.put(ORDER_OK, "已结清");
        ORDER_DESC.put(ORDER_CLOSE, "已取消");
    }


    //是否融资
    public static final int PRODUCT_HASSFDAPPLY_LOAN_NOT = 0;
    public static final int PRODUCT_HASSFDAPPLY_LOAN_YES = 1;


    //订单的editStatus
    public static final int EDIT_STATUS_LOAN = 0;
    public static final int EDIT_STATUS_MODIFICATION = EDIT_STATUS_LOAN + 1;
    public static final int EDIT_STATUS_LOAN_LOOK = EDIT_STATUS_LOAN + 2;


    // 快捷金融 0初始时 1 未绑定 2 已绑定
    public static final int BANK_BINGDING_INITIAL = 0;
    public static final int BANK_BINGDING_NO = 1;
    public static final int BANK_BINGDING_YES = 2;


    //bank_transtype 交易类型
    public static final int BANK_TRANSTYPE_RECHARGE = 1;//充值
    public static final int BANK_TRANSTYPE_WITHDRAW = 2;//提现
    public static final int bank_transtype_consume = 3;//消费
    public static final int BANK_TRANSTYPE_REFUND = 4;//退款


    //借款逻辑标识
    public static final String INTENT_KEY_LOAN_TYPE = "loan_Type";
    public static final int INTENT_VALUE_LOAN_TYPE_MAIN = 0;
    public static final int INTENT_VALUE_LOAN_TYPE_TOG = 1;


    public static final String IS_CAN_EDIT = "isCanEdit";

    //LOG文件夹
    public static final String FILE_SD_LOG = Environment.getExternalStorageDirectory()
            + "/DDBAO/Client/Log/";

    public static final String TAG_YUAN = "元";
    public static final String TAG_YUAN_UNIT = "\uffe5";
    /**
     * TAG_YUAN is a single character, so this is 1.
     */
    public static final int TAG_YUAN_LENGTH = TAG_YUAN.length();

}
