/*
 * Collects the details for binding a bank card: card number, bank, holder name, ID number,
 * reserved phone and SMS code. Helper listeners handle the SMS send, the agreement toggle, bank
 * selection and continue. checkInput validates the fields in a fixed order. The three encrypt-key
 * methods send the same request but hand the reply to different callbacks. onActivityResult
 * receives the bank chosen on the selection page.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.model.BankBindingManager;
import com.quavanor.xllc.ddqb.model.BankCardInfo;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BindingBankActivity extends BaseActivity2 {


    /**
     * The package-private fields are read and written by the helper listeners and callbacks in
     * this package.
     */
    EditText bankNumberEt;  //银行账号
    private EditText bankNameEt;    //银行名称
    EditText userNameEt;    //开户姓名
    EditText cardNumberEt;  //身份证号码
    EditText phoneNumberEt;     //预留手机号码
    EditText verificationCodeEt;    //验证码
    TextView getVerCodeTv;  //获取验证码
    private Button continueButton;  //继续按钮

    /**
     * This TextView acts as a checkbox through its selected state, and AgreementCheckListener
     * toggles it.
     */
    TextView agreeCheckTv;//同意多多钱包开户绑卡协议
    private TextView agreementTv;    //开户绑卡协议

    /**
     * Set only in onActivityResult, so it stays null until a bank is picked.
     */
    BankCardInfo selectedBank = null;  //选中的银行


    SessionCache userSession;
    BankBindingManager bindingManager;
    TimerTask countDownTask;

    /**
     * The countdown starts at 90 seconds.
     */
    int countdownSeconds = 90;
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_binding_bink);
        setTitle(AppResources.string.title_bingding_bank);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        bankNumberEt = (EditText) findViewById(AppResources.id.bankNumber_et);
        bankNameEt = (EditText) findViewById(AppResources.id.bank_et);
        // The field cannot be typed into. Its text comes only from the bank picked through
        // SelectBankClickListener and onActivityResult.
        bankNameEt.setFocusable(false);
        userNameEt = (EditText) findViewById(AppResources.id.userName_et);
        cardNumberEt = (EditText) findViewById(AppResources.id.cardNumber_et);
        phoneNumberEt = (EditText) findViewById(AppResources.id.phoneNumber_et);
        verificationCodeEt = (EditText) findViewById(AppResources.id.verificationCode_et);
        getVerCodeTv = (TextView) findViewById(AppResources.id.getVerCode_tv);
        continueButton = (Button) findViewById(AppResources.id.button_continue);
        agreeCheckTv = (TextView) findViewById(AppResources.id.agree_cb);
        agreementTv = (TextView) findViewById(AppResources.id.agreement_tv);

    }

    @Override
    protected void initData() {

        // The agreement starts out accepted, so checkInput passes that check unless the user
        // deselects it.
        agreeCheckTv.setSelected(true);
        agreeCheckTv.setOnClickListener(new AgreementCheckListener(this));
        userSession = SessionCache.getInstance();
        bindingManager = new BankBindingManager();
        SessionCache cache = SessionCache.getInstance();
        getVerCodeTv.setOnClickListener(new SendSmsClickListener(this, cache) );
        //开户绑卡协议
        agreementTv.setText(AppResources.string.aggremet_txt1);
        // The first agreement text is set plain. The second is appended as one clickable span that
        // covers it fully, from 0 to txt.length().
        String txt = getResources().getString(AppResources.string.aggremet_txt2);
        SpannableString span = new SpannableString(txt);
        span.setSpan(new AgreementSpan(this), 0, txt.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.append(span);
        //使得ClickableSpan 可点击,必须添加此方法
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        /** 继续按钮 **/
        continueButton.setOnClickListener(new BindCardClickListener(this));

        //单击选择银行
        bankNameEt.setOnClickListener(new SelectBankClickListener(this));
    }

    /**
     * Checks run in order and stop at the first failure. Empty required fields come first, and
     * each empty field shakes with its own hint as the message. Then come the ID card, the Chinese
     * name, the name length and the agreement. The bank name check only passes after a bank has
     * been picked.
     */
    protected boolean checkInput(){
        if (TextUtils.isEmpty(bankNumberEt.getText())) {
            ToastUtils.viewShake(bankNumberEt, bankNumberEt.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(bankNameEt.getText())) {
            ToastUtils.viewShake(bankNameEt, bankNameEt.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(userNameEt.getText())) {
            ToastUtils.viewShake(userNameEt, userNameEt.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(cardNumberEt.getText())) {
            ToastUtils.viewShake(cardNumberEt, cardNumberEt.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(phoneNumberEt.getText())) {
            ToastUtils.viewShake(phoneNumberEt, phoneNumberEt.getHint().toString());
            return false;
        }
        // iDCardValidate returns "YES" for a valid ID. Any other return value is shown to the user
        // as the error text.
        String idCardMsg = CommonUtils.iDCardValidate(cardNumberEt.getText().toString().trim());
        if (!"YES".equals(idCardMsg)) {
            ToastUtils.showShortToast(BindingBankActivity.this, idCardMsg);
            return false;
        }
        // The trimmed name must be one or more characters in U+4E00 to U+9FA5. For example, "张三"
        // passes and "Zhang" fails.
        if (!userNameEt.getText().toString().trim().matches("^[\\u4E00-\\u9FA5]+$")) {
            ToastUtils.showShortToast(BindingBankActivity.this, "请输入您的中文名");
            return false;
        }
        // A one-character name such as "李" passes the regex but fails here.
        if (userNameEt.getText().toString().length() < 2) {
            ToastUtils.showShortToast(BindingBankActivity.this, "中文名最少两位");
            return false;
        }

        if (!agreeCheckTv.isSelected()) {
            ToastUtils.showShortToast(BindingBankActivity.this, "必须同意多多钱包开户绑卡协议");
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog, then asks for an encryption key, and AccountCheckKeyCallback
     * handles the reply.
     */
    public void requestEncryptKey() {
        getLoadingDialog(true).show();
        bankApi.encryptkey(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId(), new AccountCheckKeyCallback(this));
    }
    /**
     * Same request as requestEncryptKey, but the reply goes to OpenAccountKeyCallback and no
     * dialog is shown here.
     */
    final void resendEncryptKey(){
        bankApi.encryptkey(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId(), new OpenAccountKeyCallback(this));
    }

    /**
     * Same request again, with the reply going to BankPostKeyCallback.
     */
    final void retryEncryptKey(){
        bankApi.encryptkey(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId(), new BankPostKeyCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch uses resultCode, not requestCode. Result 100 means the bank selection page
        // returned a BankCardInfo under "BankListModel".
        switch (resultCode) {
            // 选择银行页面返回
            case 100:
                BankCardInfo pickedBank = (BankCardInfo) data.getSerializableExtra("BankListModel");
                // If no bank came back, the previous selection and text stay as they were.
                if (pickedBank != null) {
                    selectedBank = pickedBank;
                    bankNameEt.setText(selectedBank.getBankName());
                }
                break;
        }
    }
}
