package com.quavanor.xllc.ddqb.wallet.api;

import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.model.BankBindingManager;

/**
 * 钱包接口
 */
public interface WalletApi {
    /** 注册:获取短信验证码 */
    public void getSms(Long userId, String ip, Integer spId,String idNum,String mobile,String bankCardNum,String bankCode,String realName,
                       RequestCallback callback);

    /** 注册:开通钱包-真实身份验证 */
    public void account (Long userId,String idNum,String mobile,String ip,Integer spId,
                         RequestCallback callback);

    /** 存在账户 */
    public void accountExistence(Long userId, String ip, Integer spId,RequestCallback callback);

    /** 账户（打开），暂时没用到 */
    public void accountGet(Long userId, String ip, Integer spId,RequestCallback callback);

    /** 登陆 ,暂时没用到 */
    public void accountLogin(String userId, String idNum,String mobile, String timestamp, String ip, Integer spId,
                             RequestCallback callback);

    /** 创建支付密码 */
    public void paypass(Long userId, String payPass, String timestamp, String ip,Integer spId, RequestCallback callback);

    /** 验证支付密码 */
    public void paypassCheck(Long userId, String ip, Integer spId , String  payPass, String timestamp,RequestCallback callback);

    /** 是否设置了支付密码 */
    public void paypassIsset(Long userId, String ip, Integer spId, RequestCallback callback);

    /** 重置支付密码 */
    public void paypassReset(Long userId, String oldPass, String payPass,
                             String timestamp, String ip,Integer spId, RequestCallback callback);

    /** 修改支付密码（重置支付密码）*/
    public void paypassModify(Long userId, String payPass, String oldPass, String timestamp, String ip,
                              RequestCallback callback);

    /** 绑定提交银行卡 */
    public void bankPost(BankBindingManager bankBinding, RequestCallback callback);

    /** 银行卡（打开） */
    public void bankGet(Long userId, String ip, Integer spId,RequestCallback callback);

    /** 账户充值 */
    public void recharge(Long userId, String orderId, String amount, String payPass,
                         String timestamp, String ip,Integer spId, RequestCallback callback);

    /** 账户提现 */
    public void withdraw(Long userId, String orderId, Integer withdrawType, String amount, String payPass, String memo,
                         String timestamp, String ip,Integer spId, RequestCallback callback);

    /** 流水查询 */
    public void trans(Long userId, String accountName, String transTypes,
                      int pageIndex, int pageSize, String startTime, String endTime, String ip,
                      Integer spId,RequestCallback callback);

    /** 余额查询 */
    public void capitalBalance(Long userId, Integer spId, String ip,RequestCallback callback);

    /** 资金冻结 */
    public void capitalFreeze(Long userId, Integer spId, String ip, String amount, String accountName,
                              String orderId, RequestCallback callback);

    /** 资金解冻 */
    public void capitalUnfreeze(Long userId, Integer spId, String ip, String amount, String accountName,
                                String orderId, RequestCallback callback);

    /** 利润查询 */
    public void profit(Long userId, int pageIndex, String accountName, int pageSize, int spId, String sign,
                       String ip, String timestamp, RequestCallback callback);

    /** 服务器时间戳 */
    public void timestamp(Long userId, String ip, Integer spId,RequestCallback callback);

    /** 加密密钥 */
    public void encryptkey(Long userId, String ip, Integer spId,RequestCallback callback);

    /** 银行卡列表 */
    public void bankList(Long userId, String ip, Integer spId, RequestCallback callback);

    /** 支付 */
    public void pay(Long userId, String orderId, String amount, String payPass,
                    String timestamp, String ip,Integer spId, String feeType, RequestCallback callback);

    // 支付宝充值，不用传支付密码
    public void payAlipay(String orderId,String buyerId,String spId, String bankChannel,String tranType
    ,String subject ,String body, String accountId,String amount, String payMode, String feeType, RequestCallback callback);

    /** 第一次认证通过返回用户信息接口 */
    public void accountPermit(Long userId, String ip,Integer spId,RequestCallback callback);
}
