// Server replacement for the app's servers, which can't be had: the new-house part's paths
// (com.prinonia.mobile ServerController), under "/c/app/", envelope {"code":"0","msg":...,"data":...}.
// GET values come URL-encoded in the query (the house search as JSON in "body"), POST bodies are
// JSON; the user is the one whose login token the "token" header carries.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.Store.arr;
import static server.Store.d;
import static server.Store.filter;
import static server.Store.find;
import static server.Store.fmt;
import static server.Store.i;
import static server.Store.l;
import static server.Store.list;
import static server.Store.o;
import static server.Store.obj;
import static server.Store.s;
import static server.Store.slice;
import static server.Store.strings;

final class NewHouseApi {

    private static final String OK = Server.SDK_OK;
    private static final String P = "/c/app/";

    private final Store st;
    private final JsonObject nh;

    NewHouseApi(Server sv, Store st) {
        this.st = st;
        this.nh = obj(st.db, "newhouse");
        sv.route("GET " + P + "house/search_condition", OK, this::conditions);
        sv.route("GET " + P + "house/search_key", OK, this::suggest);
        sv.route("GET " + P + "house/search", OK, this::search);
        sv.route("GET " + P + "ads", OK, this::ads);
        sv.route("GET " + P + "house/list", OK, this::operationList);
        sv.route("GET " + P + "house/nearby", OK, this::nearby);
        sv.route("GET " + P + "house/topic/{s}", OK, this::topic);
        sv.route("GET " + P + "house/houseTypes/specials", OK, this::specials);
        sv.route("GET " + P + "house/{n}", OK, this::detail);
        sv.route("GET " + P + "house/{n}/others", OK, this::others);
        sv.route("GET " + P + "house/{n}/base", OK, this::mapBase);
        sv.route("GET " + P + "house/{n}/dynamics", OK, this::dynamics);
        sv.route("GET " + P + "house/{n}/houseType/{n}", OK, this::roomDetail);
        sv.route("GET " + P + "house/{n}/houseType/{n}/otherOnSale", OK, this::otherRooms);
        sv.route("GET " + P + "coupon/house/{n}", OK, q -> coupons(project(q.param(0)), 0));
        sv.route("GET " + P + "coupon/house/{n}/houseType/{n}", OK, q -> coupons(project(q.param(0)), q.param(1)));
        sv.route("POST " + P + "coupon/{n}", OK, this::claimCoupon);
        sv.route("GET " + P + "coupon/list", OK, this::myCoupons);
        sv.route("POST " + P + "promotion/{n}", OK, this::subscribe);
        sv.route("POST " + P + "groupPurchase", OK, this::groupPurchase);
        sv.route("GET " + P + "groupPurchase/list", OK, this::myGroupPurchases);
        sv.route("GET " + P + "follow", OK, this::followList);
        sv.route("POST " + P + "follow", OK, this::followBody);
        sv.route("POST " + P + "follow/{s}/{n}", OK, q -> follow(q, q.params[0], q.param(1), true));
        sv.route("DELETE " + P + "follow/{s}/{n}", OK, q -> follow(q, q.params[0], q.param(1), false));
        sv.route("GET " + P + "user/auth_code/{s}/sms", OK, q -> {
            st.issueCode(q.params[0]);
            return new JsonObject();
        });
    }

    private JsonArray projects() {
        return arr(nh, "houses");
    }

    private JsonObject project(long id) {
        JsonObject p = find(projects(), x -> l(x, "houseId") == id);
        if (p == null) {
            throw Server.fail("404", "楼盘不存在");
        }
        return p;
    }

    private JsonObject houseType(JsonObject p, long id) {
        JsonObject t = find(arr(p, "houseTypes"), x -> l(x, "id") == id);
        if (t == null) {
            throw Server.fail("404", "户型不存在");
        }
        return t;
    }

    private long cityOf(Server.Req q) {
        long id = q.ql("cityId", 0);
        return id != 0 ? id : Server.Req.toInt(q.headerOr("cityId", "121"), 121);
    }

    private JsonObject needUser(Server.Req q) {
        JsonObject u = st.loginUser(q);
        if (u == null) {
            throw Server.fail("401", "请先登录");
        }
        return u;
    }

    // ------------------------------------------------------------------ lists and search

    /** Regions (sections with their blocks as a parent-id tree rooted at the city id), prices, rooms, types, decorations, sorts. */
    private Object conditions(Server.Req q) {
        long cityId = cityOf(q);
        JsonArray regions = new JsonArray();
        for (JsonObject sec : filter(arr(st.db, "sections"), x -> l(x, "city_id") == cityId)) {
            String id = String.valueOf(l(sec, "id"));
            regions.add(o("name", s(sec, "name"), "value", id, "pId", String.valueOf(cityId)));
            regions.add(o("name", "全部", "value", id, "pId", id));
            for (JsonObject blk : list(arr(sec, "blocks"))) {
                regions.add(o("name", s(blk, "name"), "value", String.valueOf(l(blk, "id")), "pId", id));
            }
        }
        JsonObject c = obj(nh, "conditions").deepCopy();
        c.add("regions", regions);
        return c;
    }

    private JsonObject item(JsonObject p) {
        JsonArray imgs = arr(p, "images");
        return o("houseId", l(p, "houseId"), "houseName", s(p, "houseName"), "housePrice", fmt(d(p, "price")),
                "houseAddress", s(p, "houseAddress"), "houseArea", i(p, "minArea") + "-" + i(p, "maxArea") + "㎡",
                "houseRoom", i(p, "minRoom") + "-" + i(p, "maxRoom") + "居",
                "houseCoverImage", imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "url") : "",
                "recommendReason", s(p, "recommendReason"), "tags", arr(p, "tags"), "promotions", arr(p, "promotions"),
                "videoUrl", p.has("videoUrl") ? s(p, "videoUrl") : null);
    }

    private JsonObject result(List<JsonObject> all, int pageNo, int pageSize, String title) {
        JsonArray houses = new JsonArray();
        for (JsonObject p : slice(all, (long) pageNo * pageSize, pageSize)) {
            houses.add(item(p));
        }
        return o("total", all.size(), "houses", houses, "title", title);
    }

    private Object search(Server.Req q) {
        JsonObject in = q.q("body") == null ? new JsonObject() : JsonParser.parseString(q.q("body")).getAsJsonObject();
        long cityId = l(in, "cityId") != 0 ? l(in, "cityId") : cityOf(q);
        String key = s(in, "key").trim(), region = s(in, "region"), type = s(in, "type"), decorate = s(in, "decorate");
        double[] price = Store.range(s(in, "price")), rooms = Store.range(s(in, "houseType"));
        double lat = d(in, "lat"), lng = d(in, "lng");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject p : list(projects())) {
            if (l(p, "cityId") != cityId
                    || (!key.isEmpty() && !s(p, "houseName").contains(key) && !s(p, "houseAddress").contains(key))
                    || (!region.isEmpty() && !region.equals(s(p, "regionId")) && !region.equals(s(p, "blockId")))
                    || !Store.inRange(price, d(p, "price"))
                    || (rooms != null && (i(p, "maxRoom") < rooms[0] || i(p, "minRoom") > rooms[1]))
                    || (!type.isEmpty() && !type.equals(s(p, "type")))
                    || (!decorate.isEmpty() && !decorate.equals(s(p, "decorate")))) {
                continue;
            }
            hits.add(p);
        }
        switch (i(in, "sort")) {
            case 1:
                hits.sort(Comparator.comparingDouble(p -> d(p, "price")));
                break;
            case 2:
                hits.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "price")).reversed());
                break;
            case 3:
                hits.sort(Comparator.comparing((JsonObject p) -> s(p, "houseOpeningDate")).reversed());
                break;
            case 4:
                if (lat != 0 || lng != 0) {
                    hits.sort(Comparator.comparingDouble(p -> Store.distance(lat, lng, d(p, "houseMapLat"), d(p, "houseMapLng"))));
                }
                break;
            default:
                hits.sort(Comparator.comparingInt((JsonObject p) -> i(p, "recentlyDaleCount")).reversed());
        }
        return result(hits, i(in, "pageNo"), i(in, "pageSize") == 0 ? 20 : i(in, "pageSize"), "");
    }

    private Object suggest(Server.Req q) {
        String key = q.q("key") == null ? "" : q.q("key").trim();
        long cityId = cityOf(q);
        JsonArray out = new JsonArray();
        for (JsonObject p : list(projects())) {
            if (!key.isEmpty() && l(p, "cityId") == cityId && (s(p, "houseName").contains(key) || s(p, "houseAddress").contains(key))) {
                out.add(o("houseId", l(p, "houseId"), "houseName", s(p, "houseName").replace(key, "<span>" + key + "</span>"),
                        "houseAddress", s(p, "houseAddress").replace(key, "<span>" + key + "</span>")));
            }
        }
        return o("list", out);
    }

    private Object ads(Server.Req q) {
        String pos = q.q("position") == null ? "" : q.q("position");
        JsonArray out = new JsonArray();
        for (JsonObject a : filter(arr(nh, "ads"), x -> s(x, "position").equals(pos))) {
            out.add(o("adUrl", s(a, "adUrl"), "jumpUrl", s(a, "jumpUrl")));
        }
        return out;
    }

    /** Operation lists (hot_sale, groupon, coupon, discount, new, opening, promotion): projects tagged with that operation. */
    private Object operationList(Server.Req q) {
        String type = q.q("type") == null ? "" : q.q("type");
        long cityId = cityOf(q);
        List<JsonObject> hits = filter(projects(), p -> l(p, "cityId") == cityId && strings(arr(p, "operations")).contains(type));
        int size = "hot_sale".equals(type) ? Math.max(hits.size(), 1) : q.qi("pageSize", 20);
        return result(hits, "hot_sale".equals(type) ? 0 : q.qi("pageNo", 0), size, s(obj(nh, "operation_titles"), type));
    }

    private Object nearby(Server.Req q) {
        JsonObject p = project(q.ql("houseId", 0));
        List<JsonObject> near = filter(projects(), x -> l(x, "cityId") == l(p, "cityId") && l(x, "houseId") != l(p, "houseId"));
        near.sort(Comparator.comparingDouble(x -> Store.distance(d(p, "houseMapLat"), d(p, "houseMapLng"), d(x, "houseMapLat"), d(x, "houseMapLng"))));
        return result(near, 0, 3, "周边楼盘");
    }

    private Object topic(Server.Req q) {
        JsonObject t = find(arr(nh, "topics"), x -> s(x, "id").equals(q.params[0]));
        if (t == null) {
            throw Server.fail("404", "专题不存在");
        }
        JsonArray ads = new JsonArray();
        for (String pos : strings(arr(t, "ads"))) {
            for (JsonObject a : filter(arr(nh, "ads"), x -> s(x, "position").equals(pos))) {
                ads.add(o("adUrl", s(a, "adUrl"), "jumpUrl", s(a, "jumpUrl")));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement id : arr(t, "houseIds")) {
            JsonObject p = project(id.getAsLong());
            JsonArray imgs = arr(p, "images");
            items.add(o("houseId", l(p, "houseId"), "houseName", s(p, "houseName"), "title", s(p, "recommendReason"),
                    "pic", imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "url") : "", "price", i(p, "price"),
                    "address", s(p, "houseAddress"), "minArea", i(p, "minArea"), "maxArea", i(p, "maxArea"),
                    "minRoom", i(p, "minRoom"), "maxRoom", i(p, "maxRoom"), "recommendReason", s(p, "recommendReason"),
                    "promotions", arr(p, "promotions")));
        }
        return o("title", s(t, "title"), "adList", ads, "list", items);
    }

    /** House types with discounted units, cheapest unit per type. */
    private Object specials(Server.Req q) {
        long cityId = cityOf(q);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : filter(projects(), x -> l(x, "cityId") == cityId)) {
            for (JsonObject t : list(arr(p, "houseTypes"))) {
                List<JsonObject> units = list(arr(t, "discount"));
                if (units.isEmpty()) {
                    continue;
                }
                double min = Double.MAX_VALUE;
                for (JsonObject u : units) {
                    min = Math.min(min, d(u, "amount"));
                }
                JsonArray imgs = arr(p, "images");
                out.add(o("houseId", l(p, "houseId"), "houseTypeId", l(t, "id"), "houseName", s(p, "houseName"),
                        "houseTypeAmount", i(t, "amount"), "minHouseSpecial", (int) min, "houseTypeName", s(t, "houseTypeName"),
                        "standardName", s(t, "standardName"), "area", s(t, "area"), "houseAddress", s(p, "houseAddress"),
                        "houseCoverImage", s(t, "picture").isEmpty() && imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "url") : s(t, "picture"),
                        "recommendReason", s(t, "recommendReason"), "show360Url", s(t, "show360Url"), "tags", arr(t, "tags"),
                        "promotions", arr(p, "promotions")));
            }
        }
        return slice(out, (long) q.qi("pageNo", 0) * q.qi("pageSize", 20), q.qi("pageSize", 20));
    }

    // ------------------------------------------------------------------ detail

    private JsonObject simpleType(JsonObject p, JsonObject t) {
        return o("id", l(t, "id"), "name", s(t, "name"), "picture", s(t, "picture"), "tags", arr(t, "tags"),
                "promotions", arr(t, "promotions"), "amount", s(t, "amount"), "saleStatus", s(t, "saleStatus"),
                "houseTypeName", s(t, "houseTypeName"), "has360Show", i(t, "has360Show"), "discount", arr(t, "discount").size(),
                "houseId", l(p, "houseId"), "standardName", s(t, "standardName"), "area", s(t, "area") + "㎡", "onSaleCount", i(t, "onSaleCount"));
    }

    private JsonObject dynamic(JsonObject p) {
        JsonArray all = arr(p, "dynamics");
        JsonArray top = new JsonArray();
        for (int k = 0; k < Math.min(5, all.size()); k++) {
            top.add(all.get(k));
        }
        return o("total", all.size(), "top5", top);
    }

    private boolean followed(JsonObject user, String type, long houseId) {
        return user != null && find(arr(st.db, "nh_follows"), f -> l(f, "userId") == l(user, "user_id")
                && s(f, "type").equals(type) && l(f, "houseId") == houseId) != null;
    }

    private String regionName(JsonObject p) {
        return s(st.section(Long.parseLong(s(p, "regionId"))), "name");
    }

    private Object detail(Server.Req q) {
        JsonObject p = project(q.param(0));
        JsonObject out = p.deepCopy();
        for (String k : new String[]{"price", "operations", "dynamics", "minRoom", "maxRoom", "minArea", "maxArea", "type", "decorate"}) {
            out.remove(k);
        }
        out.addProperty("housePrice", fmt(d(p, "price")));
        JsonArray types = new JsonArray();
        for (JsonObject t : list(arr(p, "houseTypes"))) {
            types.add(simpleType(p, t));
        }
        out.add("houseTypes", types);
        out.add("dynamic", dynamic(p));
        out.add("coupons", coupons(p, 0));
        out.addProperty("isCollect", followed(st.loginUser(q), "house", l(p, "houseId")) ? 1 : 0);
        out.addProperty("regionName", regionName(p));
        out.addProperty("h5ShareUrl", st.base + "/h5/nh/house/" + l(p, "houseId"));
        return out;
    }

    private Object others(Server.Req q) {
        JsonObject p = project(q.param(0));
        JsonArray out = new JsonArray();
        for (JsonObject x : filter(projects(), x -> l(x, "cityId") == l(p, "cityId") && l(x, "houseId") != l(p, "houseId")
                && strings(arr(x, "operations")).contains("hot_sale"))) {
            out.add(item(x));
        }
        return o("otherHotSaleHouses", out);
    }

    private Object mapBase(Server.Req q) {
        JsonObject p = project(q.param(0));
        JsonArray types = new JsonArray();
        for (JsonObject t : list(arr(p, "houseTypes"))) {
            types.add(simpleType(p, t));
        }
        return o("houseId", l(p, "houseId"), "houseName", s(p, "houseName"), "housePrice", i(p, "price"),
                "minShi", i(p, "minRoom"), "maxShi", i(p, "maxRoom"), "minArea", i(p, "minArea"), "maxArea", i(p, "maxArea"),
                "tags", arr(p, "tags"), "promotions", arr(p, "promotions"), "houseTypes", types);
    }

    private Object dynamics(Server.Req q) {
        JsonObject p = project(q.param(0));
        return o("list", slice(list(arr(p, "dynamics")), (long) q.qi("pageNo", 0) * q.qi("pageSize", 20), q.qi("pageSize", 20)));
    }

    private Object roomDetail(Server.Req q) {
        JsonObject p = project(q.param(0));
        JsonObject t = houseType(p, q.param(1));
        JsonArray images = new JsonArray();
        if (!s(t, "picture").isEmpty()) {
            images.add(s(t, "picture"));
        }
        return o("id", l(t, "id"), "name", s(t, "name"), "houseId", l(p, "houseId"), "houseName", s(p, "houseName"), "images", images,
                "h5ShareUrl", st.base + "/h5/nh/house/" + l(p, "houseId") + "/type/" + l(t, "id"), "amount", s(t, "amount"),
                "recentlyDaleCount", i(p, "recentlyDaleCount"), "tags", arr(t, "tags"), "decorateStatus", s(t, "decorateStatus"),
                "rate", s(t, "rate"), "face", s(t, "face"), "promotions", arr(p, "promotions"), "recommendReason", s(t, "recommendReason"),
                "dynamic", dynamic(p), "h5Desc", s(p, "houseDesc"), "isCollect", followed(st.loginUser(q), "house", l(p, "houseId")) ? 1 : 0,
                "housePhone400", s(p, "housePhone400"), "counselor400", s(p, "counselor400"), "houseAddress", s(p, "houseAddress"),
                "regionName", regionName(p), "standardName", s(t, "standardName"), "area", s(t, "area") + "㎡", "houseTypeName", s(t, "houseTypeName"),
                "show360Url", s(t, "show360Url"), "coupons", coupons(p, l(t, "id")), "discount", arr(t, "discount"),
                "phones", arr(p, "phones"), "groupPurchases", obj(p, "groupPurchases"));
    }

    private Object otherRooms(Server.Req q) {
        JsonObject p = project(q.param(0));
        long id = q.param(1);
        JsonArray out = new JsonArray();
        for (JsonObject t : list(arr(p, "houseTypes"))) {
            if (l(t, "id") != id && "在售".equals(s(t, "saleStatus"))) {
                out.add(simpleType(p, t));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ coupons

    /** The house's coupons (houseTypeId 0) or a type's own ones, with what is left of each. */
    private JsonArray coupons(JsonObject p, long typeId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list(arr(p, "coupons"))) {
            if (l(c, "houseTypeId") == typeId) {
                out.add(o("id", l(c, "id"), "discount", d(c, "discount"), "amount", i(c, "amount"), "count", i(c, "count"),
                        "desc", s(c, "desc"), "startTime", l(c, "startTime"), "endTime", l(c, "endTime")));
            }
        }
        return out;
    }

    private Object claimCoupon(Server.Req q) {
        long id = q.param(0);
        JsonObject p = project(q.pl("houseId", 0));
        JsonObject c = find(arr(p, "coupons"), x -> l(x, "id") == id);
        if (c == null) {
            throw Server.fail("404", "优惠券不存在");
        }
        String phone = s(q.json, "userPhone");
        if (phone.isEmpty()) {
            throw Server.fail("401", "请先登录");
        }
        if (find(arr(st.db, "nh_coupons"), x -> l(x, "couponId") == id && s(x, "phone").equals(phone)) != null) {
            throw Server.fail("1", "您已领取过该优惠券");
        }
        if (i(c, "count") <= 0) {
            throw Server.fail("2", "优惠券已领完");
        }
        if (l(c, "endTime") < System.currentTimeMillis()) {
            throw Server.fail("3", "优惠券已过期");
        }
        c.addProperty("count", i(c, "count") - 1);
        JsonObject claim = o("couponId", id, "phone", phone, "userName", s(q.json, "userName"), "code", "Q" + st.newId(),
                "houseId", l(p, "houseId"), "houseName", s(p, "houseName"), "amount", i(c, "amount"), "discount", d(c, "discount"),
                "desc", s(c, "desc"), "description", "凭券码到售楼处使用", "startTime", l(c, "startTime"), "endTime", l(c, "endTime"));
        arr(st.db, "nh_coupons").add(claim);
        return claim;
    }

    private Object myCoupons(Server.Req q) {
        String phone = q.q("phone") == null ? "" : q.q("phone");
        String type = q.q("type") == null ? "" : q.q("type");
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject c : filter(arr(st.db, "nh_coupons"), x -> s(x, "phone").equals(phone))) {
            if (!type.isEmpty() && !"coupon".equals(type)) {
                continue;
            }
            mine.add(o("amount", l(c, "amount"), "type", "coupon", "discount", d(c, "discount"),
                    "status", l(c, "endTime") > System.currentTimeMillis() ? 1 : 0, "code", s(c, "code"),
                    "houseName", s(c, "houseName"), "desc", s(c, "desc"), "startTime", l(c, "startTime"), "endTime", l(c, "endTime")));
        }
        Collections.reverse(mine);
        return o("list", slice(mine, (long) q.qi("pageNo", 0) * q.qi("pageSize", 20), q.qi("pageSize", 20)));
    }

    // ------------------------------------------------------------------ booking, group purchase, follows

    /** Booking from the calendar page (event types: 3 room, 8 house, 9 car, 10 promotion); the same booking again answers the first one. */
    private Object subscribe(Server.Req q) {
        JsonObject p = project(q.param(0));
        String phone = s(q.json, "phone");
        if (phone.isEmpty()) {
            throw Server.fail("401", "请先登录");
        }
        long typeId = q.pl("houseTypeId", 0);
        if (typeId != 0) {
            houseType(p, typeId);
        }
        int event = (int) q.pl("eventType", 0);
        JsonObject sub = find(arr(st.db, "nh_subscribes"), x -> s(x, "phone").equals(phone) && l(x, "houseId") == l(p, "houseId")
                && l(x, "houseTypeId") == typeId && i(x, "eventType") == event);
        if (sub == null) {
            sub = o("subscribeId", "S" + st.newId(), "houseId", l(p, "houseId"), "houseTypeId", typeId, "phone", phone,
                    "userName", s(q.json, "userName"), "eventType", event, "eventPage", q.pl("eventPage", 0), "cityId", q.pl("cityId", 0));
            arr(st.db, "nh_subscribes").add(sub);
        }
        return o("subscribeId", s(sub, "subscribeId"), "houseId", l(p, "houseId"), "houseTypeId", typeId,
                "specialCar", event == 9 ? 1 : 0, "specialCarUrl", s(nh, "special_car_url") + "?house_id=" + l(p, "houseId"),
                "customerManager", obj(nh, "customer_manager"));
    }

    private Object groupPurchase(Server.Req q) {
        JsonObject p = project(q.pl("houseId", 0));
        JsonObject gp = obj(p, "groupPurchases");
        long now = System.currentTimeMillis();
        if (gp == null || l(gp, "endTime") < now) {
            throw Server.fail("1", "该楼盘暂无团购");
        }
        String phone = s(q.json, "userPhone");
        if (phone.isEmpty()) {
            throw Server.fail("401", "请先登录");
        }
        if (find(arr(st.db, "nh_groupons"), x -> s(x, "userMobile").equals(phone) && l(x, "houseId") == l(p, "houseId")) != null) {
            throw Server.fail("2", "您已报名该楼盘团购");
        }
        long orderNo = st.newId();
        arr(st.db, "nh_groupons").add(o("orderNo", String.valueOf(orderNo), "houseId", l(p, "houseId"), "houseName", s(p, "houseName"),
                "houseTypeId", q.pl("houseTypeId", 0), "phone400", s(p, "housePhone400"), "startTime", l(gp, "startTime"),
                "endTime", l(gp, "endTime"), "status", 1, "userMobile", phone, "userName", s(q.json, "userName")));
        return o("orderNO", orderNo, "houseId", l(p, "houseId"), "customerManager", obj(nh, "customer_manager"),
                "specialCar", s(nh, "special_car_url") + "?house_id=" + l(p, "houseId"));
    }

    private Object myGroupPurchases(Server.Req q) {
        String mobile = q.q("userMobile") == null ? "" : q.q("userMobile");
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject g : filter(arr(st.db, "nh_groupons"), x -> s(x, "userMobile").equals(mobile))) {
            JsonObject c = g.deepCopy();
            c.addProperty("status", l(g, "endTime") < System.currentTimeMillis() ? -1 : i(g, "status"));
            mine.add(c);
        }
        Collections.reverse(mine);
        return o("list", slice(mine, (long) q.qi("pageNo", 0) * q.qi("pageSize", 20), q.qi("pageSize", 20)));
    }

    /** Follow types: house, dynamic, price, promotion, discount, opening. */
    private Object follow(Server.Req q, String type, long houseId, boolean on) {
        JsonObject u = needUser(q);
        project(houseId);
        JsonArray all = arr(st.db, "nh_follows");
        JsonObject f = find(all, x -> l(x, "userId") == l(u, "user_id") && s(x, "type").equals(type) && l(x, "houseId") == houseId);
        if (on && f == null) {
            all.add(o("userId", l(u, "user_id"), "type", type, "houseId", houseId, "time", Store.now()));
        } else if (!on) {
            if (f == null) {
                throw Server.fail("1", "尚未关注");
            }
            all.remove(f);
        }
        return new JsonObject();
    }

    private Object followBody(Server.Req q) {
        return follow(q, "house", q.pl("houseId", 0), q.pl("status", 1) != 0);
    }

    private Object followList(Server.Req q) {
        JsonObject u = needUser(q);
        List<JsonObject> mine = filter(arr(st.db, "nh_follows"), f -> l(f, "userId") == l(u, "user_id") && "house".equals(s(f, "type")));
        Collections.reverse(mine);
        List<JsonObject> houses = new ArrayList<JsonObject>();
        for (JsonObject f : mine) {
            houses.add(project(l(f, "houseId")));
        }
        return result(houses, q.qi("pageNo", 0), q.qi("pageSize", 20), "我的关注");
    }
}
