// Server replacement for the app's servers, which can't be had: the wallet's paths
// (com.quavanor.xllc.ddqb WalletApiImpl), under "/wallet-trading/", and the pay gateway; envelope
// {"code":"0","msg":...,"data":...}. GETs carry userId/ip/spId in the query (or one value as the
// last path segment), POSTs are form-encoded. The server holds an RSA key pair made at start: the
// "encryptkey" step hands out the public key (Base64 X.509) and the server decrypts the fields the
// client encrypts with it (RSA/ECB/PKCS1Padding, Base64). Pay passwords arrive as hex SHA-1 of
// pin + userId and are kept as such. Bank recharges answer unpaid until a test sets them paid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;

import static server.Store.arr;
import static server.Store.b;
import static server.Store.filter;
import static server.Store.find;
import static server.Store.l;
import static server.Store.list;
import static server.Store.o;
import static server.Store.obj;
import static server.Store.s;
import static server.Store.slice;

final class WalletApi {

    private static final String OK = Server.SDK_OK;
    private static final String W = "/wallet-trading/";

    private final Store st;
    private final KeyPair keys;
    private final String publicKey;
    /** Timestamps handed out by the "timestamp" step; each may be used once. */
    private final Set<String> timestamps = new HashSet<String>();
    volatile boolean bankPaid;

    WalletApi(Server sv, Store st) throws java.io.IOException {
        this.st = st;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            keys = gen.generateKeyPair();
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

        get(sv, "timestamp", this::timestamp);
        get(sv, "encryptkey", q -> o("publicKey", publicKey));
        get(sv, "account/existence", q -> wallet(uid(q)) != null && b(wallet(uid(q)), "opened") ? "1" : "0");
        get(sv, "account/permit", this::permit);
        get(sv, "paypass/isset", q -> o("result", wallet(uid(q)) != null && !s(wallet(uid(q)), "payPass").isEmpty() ? "1" : "0"));
        get(sv, "bank/list", q -> banks());
        get(sv, "bank", this::myCards);
        get(sv, "capital/balance", this::balanceOf);
        get(sv, "trans/list", this::transList);
        sv.route("POST " + W + "account/sms", OK, this::sms);
        sv.route("POST " + W + "account", OK, this::openAccount);
        sv.route("POST " + W + "paypass/set", OK, this::setPayPass);
        sv.route("POST " + W + "paypass/check", OK, this::checkPayPass);
        sv.route("POST " + W + "paypass/reset", OK, this::resetPayPass);
        sv.route("POST " + W + "bank", OK, this::bindCard);
        sv.route("POST " + W + "recharge", OK, this::recharge);
        sv.route("POST " + W + "withdraw", OK, this::withdraw);
        sv.route("POST " + W + "pay", OK, this::pay);
        sv.route("POST /paycenter/pay/payGateway.htm", OK, this::gateway);
        sv.route("POST /payment/pay/payGateway.htm", OK, this::gateway);
    }

    /** A GET path, also with its only value as the last segment (the client's form for one parameter). */
    private void get(Server sv, String path, Server.Handler h) {
        sv.route("GET " + W + path, OK, h);
        sv.route("GET " + W + path + "/{s}", OK, h);
    }

    // ------------------------------------------------------------------ keys, users, accounts

    /** The plain text of a field the client encrypted with the public key. */
    private String dec(Server.Req q, String k) {
        String v = q.p(k);
        if (v == null || v.isEmpty()) {
            throw Server.fail("1", "缺少参数" + k);
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(v)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw Server.fail("1", "参数" + k + "解密失败");
        }
    }

    /** The user of a request: userId (plain, or encrypted when encrypted is set); the TOKEN header must be that user's login. */
    private long user(Server.Req q, boolean encrypted) {
        long id;
        String v = encrypted ? dec(q, "userId") : q.p("userId") != null ? q.p("userId") : q.params.length > 0 ? q.params[0] : null;
        try {
            id = Long.parseLong(v.trim());
        } catch (Exception e) {
            throw Server.fail("1", "用户信息有误");
        }
        String token = q.headers.getFirst("TOKEN");
        Long owner = token == null ? null : st.sessions.get(token);
        if (owner == null || owner != id) {
            throw Server.fail("1001", "登录已失效，请重新登录");
        }
        return id;
    }

    private long uid(Server.Req q) {
        return user(q, false);
    }

    private JsonObject wallet(long userId) {
        return find(arr(st.db, "wallet_accounts"), a -> l(a, "userId") == userId);
    }

    private JsonObject walletOrNew(long userId) {
        JsonObject w = wallet(userId);
        if (w == null) {
            w = o("userId", userId, "opened", false, "payPass", "", "hasPaid", false, "balance", "0.00", "cards", new JsonArray(), "trans", new JsonArray());
            arr(st.db, "wallet_accounts").add(w);
        }
        return w;
    }

    private JsonObject opened(long userId) {
        JsonObject w = wallet(userId);
        if (w == null || !b(w, "opened")) {
            throw Server.fail("2001", "请先开通钱包");
        }
        return w;
    }

    BigDecimal balance(long userId) {
        JsonObject w = wallet(userId);
        return w == null ? BigDecimal.ZERO.setScale(2) : new BigDecimal(s(w, "balance"));
    }

    private void useTimestamp(Server.Req q) {
        String t = q.p("timestamp");
        if (t == null || !timestamps.remove(t)) {
            throw Server.fail("1002", "请求已过期，请重试");
        }
    }

    private void checkPass(JsonObject w, String payPass, Object failData) {
        if (s(w, "payPass").isEmpty()) {
            throw new Server.Fail("2002", "请先设置支付密码", failData);
        }
        if (!s(w, "payPass").equals(payPass)) {
            throw new Server.Fail("2003", "支付密码错误", failData);
        }
    }

    private static BigDecimal amount(String v) {
        try {
            BigDecimal a = new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
            if (a.signum() <= 0) {
                throw Server.fail("2004", "金额须大于0");
            }
            return a;
        } catch (NumberFormatException e) {
            throw Server.fail("2004", "金额有误");
        }
    }

    private JsonObject trans(JsonObject w, String orderId, int type, BigDecimal amount, int state) {
        JsonObject t = o("transId", orderId, "accountId", l(w, "userId"), "accountName", s(st.user(l(w, "userId")), "username"),
                "amount", amount.toPlainString(), "tradeTime", Store.now(), "transType", type, "transState", state);
        arr(w, "trans").add(t);
        return t;
    }

    // ------------------------------------------------------------------ handlers

    private Object timestamp(Server.Req q) {
        uid(q);
        String t = String.valueOf(System.currentTimeMillis());
        while (timestamps.contains(t)) {
            t = String.valueOf(Long.parseLong(t) + 1);
        }
        timestamps.add(t);
        return o("timestamp", t);
    }

    private Object permit(Server.Req q) {
        JsonObject w = wallet(uid(q));
        boolean opened = w != null && b(w, "opened"), pass = w != null && !s(w, "payPass").isEmpty(), card = w != null && arr(w, "cards").size() > 0;
        return o("opened", opened ? "1" : "0", "hasSetPayPass", pass ? "1" : "0", "hasBoundCard", card ? "1" : "0",
                "hasPay", opened && pass && card ? "1" : "0");
    }

    private JsonArray banks() {
        JsonArray out = new JsonArray();
        for (JsonObject b : list(arr(obj(st.db, "wallet"), "banks"))) {
            out.add(o("bankName", s(b, "bankName"), "bankCode", s(b, "bankCode"), "transAmount", s(b, "transAmount"),
                    "openMode", s(b, "openMode"), "logoPath", s(b, "logoPath")));
        }
        return out;
    }

    private JsonObject bank(String code) {
        return find(arr(obj(st.db, "wallet"), "banks"), b -> s(b, "bankCode").equals(code));
    }

    private Object myCards(Server.Req q) {
        JsonObject w = wallet(uid(q));
        JsonArray out = new JsonArray();
        for (JsonObject c : list(w == null ? null : arr(w, "cards"))) {
            JsonObject b = bank(s(c, "bankCode"));
            JsonArray limits = new JsonArray();
            for (int type = 1; type <= 2; type++) {
                limits.add(o("bankCode", Integer.parseInt(s(c, "bankCode")), "channelId", 1, "transType", type,
                        "maxQuantity", s(b, "maxQuantity"), "maxDay", s(b, "maxDay")));
            }
            String num = s(c, "bankCardNum");
            out.add(o("bankName", s(b, "bankName"), "bankCardNum", num.substring(num.length() - 4), "bankLogoUrl", s(b, "logoPath"),
                    "realName", s(c, "realName"), "transLists", limits));
        }
        return out;
    }

    private Object balanceOf(Server.Req q) {
        long id = uid(q);
        opened(id);
        String b = balance(id).toPlainString();
        return o("totalAmount", b, "availableAmount", b);
    }

    private Object transList(Server.Req q) {
        JsonObject w = wallet(uid(q));
        List<JsonObject> all = new ArrayList<JsonObject>(list(w == null ? null : arr(w, "trans")));
        String types = q.q("transTypes");
        if (types != null && !types.isEmpty() && !"null".equals(types)) {
            List<String> wanted = java.util.Arrays.asList(types.split(","));
            all.removeIf(t -> !wanted.contains(s(t, "transType")));
        }
        Collections.reverse(all);
        int page = Math.max(1, q.qi("pageIndex", 1)), size = q.qi("pageSize", 10);
        return o("items", slice(all, (long) (page - 1) * size, size), "total", all.size());
    }

    private Object sms(Server.Req q) {
        uid(q);
        String mobile = q.p("mobile");
        if (bank(q.p("bankCode")) == null) {
            throw Server.fail("2005", "暂不支持该银行");
        }
        st.issueCode(mobile);
        return "";
    }

    private Object openAccount(Server.Req q) {
        long id = user(q, true);
        String idNum = dec(q, "idNum"), mobile = dec(q, "mobile");
        if (!idNum.matches("\\d{17}[\\dXx]")) {
            throw Server.fail("2006", "身份证号有误");
        }
        JsonObject w = walletOrNew(id);
        if (b(w, "opened")) {
            throw Server.fail("2007", "钱包已开通");
        }
        w.addProperty("opened", true);
        w.addProperty("idNum", idNum);
        w.addProperty("mobile", mobile);
        return "";
    }

    private Object setPayPass(Server.Req q) {
        long id = user(q, true);
        String pass = dec(q, "payPass");
        useTimestamp(q);
        JsonObject w = walletOrNew(id);
        if (!s(w, "payPass").isEmpty()) {
            throw Server.fail("2008", "支付密码已设置");
        }
        w.addProperty("payPass", pass);
        return "";
    }

    private Object checkPayPass(Server.Req q) {
        long id = uid(q);
        String pass = dec(q, "payPass");
        useTimestamp(q);
        JsonObject w = wallet(id);
        return o("result", w != null && !s(w, "payPass").isEmpty() && s(w, "payPass").equals(pass) ? "1" : "0");
    }

    private Object resetPayPass(Server.Req q) {
        long id = user(q, true);
        String old = dec(q, "oldPass"), pass = dec(q, "payPass");
        useTimestamp(q);
        JsonObject w = wallet(id);
        if (w == null) {
            throw Server.fail("2002", "请先设置支付密码");
        }
        checkPass(w, old, null);
        w.addProperty("payPass", pass);
        return "";
    }

    private Object bindCard(Server.Req q) {
        long id = user(q, true);
        String card = dec(q, "bankCardNum"), code = dec(q, "bankCode"), name = dec(q, "realName"), mobile = dec(q, "mobile");
        dec(q, "idNum");
        JsonObject w = opened(id);
        if (!st.checkCode(mobile, q.p("smsCode"))) {
            throw Server.fail("2009", "短信验证码错误");
        }
        if (bank(code) == null) {
            throw Server.fail("2005", "暂不支持该银行");
        }
        if (!card.matches("\\d{12,19}")) {
            throw Server.fail("2010", "银行卡号有误");
        }
        if (find(arr(w, "cards"), c -> s(c, "bankCardNum").equals(card)) != null) {
            throw Server.fail("2011", "该银行卡已绑定");
        }
        arr(w, "cards").add(o("bankCardNum", card, "bankCode", code, "realName", name, "mobile", mobile));
        return "";
    }

    private JsonObject card(JsonObject w) {
        JsonArray cards = arr(w, "cards");
        if (cards.size() == 0) {
            throw Server.fail("2012", "请先绑定银行卡");
        }
        return cards.get(0).getAsJsonObject();
    }

    /** A recharge from the bound card: paid at once only when a test set bankPaid; otherwise kept pending (unpaid). */
    private Object recharge(Server.Req q) {
        long id = user(q, true);
        String orderId = dec(q, "orderId"), pass = dec(q, "payPass");
        BigDecimal amount = amount(dec(q, "amount"));
        useTimestamp(q);
        JsonObject w = opened(id);
        checkPass(w, pass, null);
        JsonObject bank = bank(s(card(w), "bankCode"));
        if (amount.compareTo(new BigDecimal(s(bank, "maxQuantity"))) > 0) {
            throw Server.fail("2013", "超过银行单笔限额" + s(bank, "maxQuantity") + "元");
        }
        if (bankPaid) {
            w.addProperty("balance", balance(id).add(amount).toPlainString());
            trans(w, orderId, 1, amount, 0);
            return "";
        }
        trans(w, orderId, 1, amount, 2);
        throw new Server.Fail("2015", "银行扣款未完成，充值未到账", o("orderId", orderId, "result", "unpaid"));
    }

    /** Settles a pending recharge (credits it) or a gateway order. */
    boolean markPaid(String orderId) {
        for (JsonObject w : list(arr(st.db, "wallet_accounts"))) {
            JsonObject t = find(arr(w, "trans"), x -> s(x, "transId").equals(orderId) && l(x, "transType") == 1 && l(x, "transState") == 2);
            if (t != null) {
                t.addProperty("transState", 0);
                w.addProperty("balance", balance(l(w, "userId")).add(new BigDecimal(s(t, "amount"))).toPlainString());
                return true;
            }
        }
        JsonObject order = find(arr(st.db, "gateway_orders"), x -> s(x, "orderId").equals(orderId));
        if (order != null) {
            order.addProperty("paid", true);
            return true;
        }
        return false;
    }

    /** withdrawType 1 = same day (done at once), 2 = next day (processing); the balance goes down at once. */
    private Object withdraw(Server.Req q) {
        long id = user(q, true);
        String orderId = dec(q, "orderId"), pass = dec(q, "payPass");
        BigDecimal amount = amount(dec(q, "amount"));
        useTimestamp(q);
        JsonObject w = opened(id);
        checkPass(w, pass, null);
        card(w);
        if (amount.compareTo(balance(id)) > 0) {
            throw Server.fail("2016", "可用余额不足");
        }
        w.addProperty("balance", balance(id).subtract(amount).toPlainString());
        trans(w, orderId, 2, amount, "1".equals(q.p("withdrawType")) ? 0 : 2);
        return "";
    }

    /** Paying an order from the balance; a failure's data.result is 1 (wrong password, balance too low). */
    private Object pay(Server.Req q) {
        long id = user(q, true);
        String orderId = dec(q, "orderId"), pass = dec(q, "payPass");
        BigDecimal amount = amount(dec(q, "amount"));
        useTimestamp(q);
        JsonObject w = opened(id);
        checkPass(w, pass, o("result", "1"));
        if (find(arr(w, "trans"), t -> s(t, "transId").equals(orderId) && l(t, "transType") == 3) != null) {
            throw Server.fail("2017", "订单已支付");
        }
        if (amount.compareTo(balance(id)) > 0) {
            throw new Server.Fail("2016", "可用余额不足", o("result", "1"));
        }
        w.addProperty("balance", balance(id).subtract(amount).toPlainString());
        w.addProperty("hasPaid", true);
        trans(w, orderId, 3, amount, 0);
        return "";
    }

    /** Alipay (bankChannel 1) and WeChat (5) orders: recorded unpaid; the answer is what the pay SDK is handed. */
    private Object gateway(Server.Req q) {
        String orderId = q.p("orderId"), channel = q.p("bankChannel");
        if (orderId == null || orderId.isEmpty()) {
            throw Server.fail("1", "缺少订单号");
        }
        BigDecimal amount = amount(q.p("amount") == null ? "" : q.p("amount"));
        JsonArray orders = arr(st.db, "gateway_orders");
        JsonObject order = find(orders, x -> s(x, "orderId").equals(orderId));
        if (order != null && b(order, "paid")) {
            throw Server.fail("2017", "订单已支付");
        }
        if (order == null) {
            order = o("orderId", orderId, "channel", channel, "amount", amount.toPlainString(), "buyerId", q.p("buyerId"),
                    "subject", q.p("subject"), "paid", false);
            orders.add(order);
        }
        if ("5".equals(channel)) {
            String nonce = Long.toHexString(st.newId() * 7919);
            return o("result", o("partnerId", "local", "prepayId", "wx" + orderId, "nonceStr", nonce,
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay",
                    "sign", Integer.toHexString((orderId + nonce).hashCode())));
        }
        if ("1".equals(channel)) {
            return o("result", "out_trade_no=\"" + orderId + "\"&subject=\"" + s(order, "subject") + "\"&total_fee=\""
                    + amount.toPlainString() + "\"&notify_url=\"" + st.base + "/paycenter/notify\"");
        }
        throw Server.fail("1", "不支持的支付渠道");
    }
}
