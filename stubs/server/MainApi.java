// Server replacement for the app's servers, which can't be had: the main app's paths (FddApiClient),
// at the root of the server, envelope {"code":"00000","msg":...,"data":...}. JSON bodies, login by
// the User-Id/Token headers that /users/login hands out.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.arr;
import static server.Store.b;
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

final class MainApi {

    private static final String OK = Server.MAIN_OK;
    /** Appointment states still in progress; the others are finished. */
    private static final Set<String> PROCESSING = new HashSet<String>(Arrays.asList("APPOINT", "AGREE_APPOINT", "INOPPORTUNE"));

    private final Store st;
    /** user id -> house ids the user collects. */
    private final Map<Long, List<Long>> collects = new LinkedHashMap<Long, List<Long>>();
    /** "userId/day" -> free calls used. */
    private final Map<String, Integer> freeCalls = new LinkedHashMap<String, Integer>();

    MainApi(Server sv, Store st) {
        this.st = st;
        // the start
        sv.route("GET /meta/cities", OK, q -> arr(st.db, "cities"));
        sv.route("GET /meta/home_page", OK, this::homePage);
        sv.route("GET /meta/hotlines", OK, this::hotlines);
        sv.route("GET /owner/house/list", OK, this::sellerHouses);
        sv.route("GET /users/unread", OK, this::unread);
        sv.route("PUT /users/device", OK, this::device);
        sv.route("POST /meta/invitation-code", OK, this::inviteCode);
        sv.route("GET /meta/full-menus", OK, q -> fullMenus(cityId(q)));
        sv.route("GET /meta/menus", OK, q -> fullMenus(cityId(q)));
        sv.route("GET /meta/metro-menus", OK, q -> fullMenus(cityId(q)).subList(1, 4));
        sv.route("GET /meta/metros", OK, q -> metroMenu(cityId(q), "0"));
        sv.route("GET /meta/regions", OK, q -> regionMenu(cityId(q), "0"));
        sv.route("GET /meta/popup-menus", OK, this::popupMenus);
        // find a house
        sv.route("GET /search", OK, this::search);
        sv.route("GET /search/hints", OK, this::hints);
        sv.route("GET /cells/search", OK, q -> cellHits(q, null));
        sv.route("GET /cells/{n}-{n}", OK, this::cellInfo);
        sv.route("GET /map", OK, this::map);
        sv.route("GET /meta/banners", OK, q -> banners(cityId(q), q.q("type") == null ? "" : q.q("type")));
        sv.route("GET /meta/advertisement", OK, q -> banners(cityId(q), "advertisement"));
        sv.route("GET /meta/settings", OK, q -> st.db.get("settings"));
        sv.route("GET /houses/recommend", OK, this::recommend);
        sv.route("GET /houses/boutique_second_houses", OK, this::boutique);
        sv.route("POST /houses/evaluate", OK, this::evaluate);
        sv.route("GET /houses/simple/{n}", OK, q -> houseDetail(house(q.param(0)), st.loginUser(q)));
        sv.route("GET /houses/{n}/comments", OK, this::houseComments);
        sv.route("GET /houses/{n}", OK, q -> houseDetail(house(q.param(0)), st.loginUser(q)));
        sv.route("POST /users/collects", OK, this::collect);
        sv.route("DELETE /users/collects/{n}", OK, this::uncollect);
        sv.route("GET /users/collects", OK, this::collectList);
        // booking
        sv.route("GET /appointments/types", OK, this::bookingTypes);
        sv.route("POST /appointments", OK, this::book);
        sv.route("POST /appointments/batch", OK, this::bookBatch);
        sv.route("GET /appointments/list", OK, this::buyerBookings);
        sv.route("GET /appointments/owner/list", OK, this::ownerBookings);
        sv.route("GET /appointments/owner/{n}", OK, this::ownerBookingDetail);
        sv.route("GET /appointments/cust_seat_profile", OK, q -> st.db.get("seat"));
        sv.route("GET /appointments/owner_chat_list", OK, this::ownerChats);
        sv.route("GET /appointments/buyer_chat_list", OK, this::buyerChats);
        sv.route("POST /appointments/free_call", OK, this::freeCall);
        sv.route("POST /appointments/share_success", OK, this::shareSuccess);
        sv.route("GET /appointments/{n}", OK, this::buyerBookingDetail);
        sv.route("POST /appointments/{n}/cancel2", OK, this::cancelBooking);
        sv.route("POST /appointments/{n}/owner_agree", OK, this::ownerAgree);
        sv.route("DELETE /appointments/{n}/owner", OK, q -> hideBooking(q, "owner"));
        sv.route("DELETE /appointments/{n}/customer", OK, q -> hideBooking(q, "customer"));
        sv.route("POST /appointments/{n}/comment", OK, this::comment);
        sv.route("GET /calendar/press", OK, this::press);
        sv.route("GET /owner/info/{n}", OK, q -> ownerInfo(house(q.param(0))));
        sv.route("GET /agent/profile", OK, this::agentProfile);
        sv.route("GET /agent/nearby_count", OK, this::nearbyCount);
        sv.route("POST /meta/report_user", OK, q -> report(q, "user"));
        sv.route("POST /meta/report_comment", OK, q -> report(q, "comment"));
        sv.route("POST /meta/report_house", OK, q -> report(q, "house"));
        sv.route("POST /meta/remark_free_call", OK, q -> report(q, "free_call_remark"));
        sv.route("POST /meta/sign/finance", OK, this::financeSign);
        // login, SMS, user
        sv.route("POST /users/auth_code", OK, this::authCode);
        sv.route("POST /users/voice_auth_code", OK, this::authCode);
        sv.route("POST /users/login", OK, this::login);
        sv.route("POST /users/logout", OK, this::logout);
        sv.route("GET /users/profile", OK, q -> userVo(st.needUser(q), null));
        sv.route("PUT /users/profile", OK, this::modifyProfile);
        sv.route("PUT /users/password", OK, this::password);
        sv.route("PUT /users/forget_password", OK, this::forgetPassword);
        sv.route("POST /users/check_old_mobile", OK, this::checkOldMobile);
        sv.route("PUT /users/mobile", OK, this::modifyMobile);
        sv.route("GET /users/messages", OK, this::messages);
        sv.route("GET /users/messages/{n}", OK, this::readMessage);
        sv.route("POST /upload", OK, this::upload);
        // seller
        sv.route("POST /owner/house", OK, this::publish);
        sv.route("PUT /owner/house", OK, this::editHouse);
        sv.route("GET /owner/house/directions", OK, q -> st.db.get("directions"));
        sv.route("GET /owner/house/fans", OK, this::fans);
        sv.route("GET /owner/house/{n}", OK, q -> sellVo(ownHouse(q, q.param(0))));
        sv.route("DELETE /owner/house/{n}", OK, this::deleteHouse);
        sv.route("PUT /owner/house/{n}/onoffline/{n}", OK, this::onOffline);
        sv.route("PUT /owner/house/{n}/price/{s}", OK, this::price);
        sv.route("POST /owner/agent/groupsend", OK, this::groupSend);
    }

    // ================================================================== the start

    private long cityId(Server.Req q) {
        long id = q.ql("city_id", q.ql("cityId", 0));
        return id == 0 ? 121 : id;
    }

    private Object hotlines(Server.Req q) {
        JsonObject c = st.city(cityId(q));
        if (c == null) {
            throw Server.fail("40404", "城市未开通");
        }
        return o("buyer_hot_line", s(c, "buyer_hot_line"), "seller_hot_line", s(c, "seller_hot_line"));
    }

    private Object homePage(Server.Req q) {
        long cityId = cityId(q);
        if (st.city(cityId) == null) {
            throw Server.fail("40404", "城市未开通");
        }
        JsonArray banners = new JsonArray();
        for (JsonObject b : banners(cityId, "home")) {
            banners.add(o("image_url", s(b, "photo_url"), "redirect_url", s(b, "redirect_url"), "title", s(b, "title")));
        }
        JsonArray modules = new JsonArray();
        for (JsonObject m : list(arr(st.db, "home_modules"))) {
            modules.add(m.deepCopy());
        }
        JsonArray newGrids = new JsonArray();
        for (JsonObject n : filter(arr(obj(st.db, "newhouse"), "houses"), n -> l(n, "cityId") == cityId)) {
            JsonArray imgs = arr(n, "images");
            newGrids.add(o("house_id", l(n, "houseId"), "house_name", s(n, "houseName"), "title", s(n, "houseName"),
                    "house_address", s(n, "houseAddress"), "new_house_price", fmt(d(n, "price")),
                    "house_image", imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "url") : ""));
        }
        if (newGrids.size() > 0) {
            modules.add(o("type", 4, "template", 1, "title", "新房推荐", "sub_title", "更多",
                    "redirect_url", "fdd-customer://new_house_list", "grids", newGrids));
        }
        List<JsonObject> second = onSale(cityId);
        if (!second.isEmpty()) {
            int n = Math.min(4, second.size());
            modules.add(o("type", 5, "template", 1, "title", "二手房推荐", "sub_title", "更多",
                    "redirect_url", "fdd-customer://house_list", "grids", boutiqueGrids(slice(second, 0, n)),
                    "page", o("start", 0, "end", n - 1, "total_count", second.size())));
        }
        JsonArray menus = new JsonArray();
        for (JsonObject m : list(arr(st.db, "home_menus"))) {
            menus.add(m.deepCopy());
        }
        // The version changes whenever the page's content does, so a stored copy can be told apart.
        JsonObject page = o("city_id", cityId, "banners", banners, "menus", menus, "modules", modules);
        page.addProperty("version", Math.abs(page.toString().hashCode()));
        return page;
    }

    private JsonArray boutiqueGrids(List<JsonObject> houses) {
        JsonArray grids = new JsonArray();
        for (JsonObject h : houses) {
            JsonObject c = st.cell(l(h, "cell_id"));
            JsonObject owner = st.user(l(h, "owner_id"));
            grids.add(o("housing_source_id", l(h, "house_id"), "cell_name", s(c, "name"), "flat_name", flat(h, false),
                    "house_area", fmt(d(h, "area")), "house_price", fmt(d(h, "expect_price")), "house_image", cover(h),
                    "title", s(c, "name"), "location", location(c), "owner_comments", s(h, "house_introduce"),
                    "member_id", l(h, "owner_id"), "member_name", s(owner, "username"), "member_avatar", s(owner, "avatar")));
        }
        return grids;
    }

    private Object boutique(Server.Req q) {
        List<JsonObject> all = onSale(cityId(q));
        long start = Math.max(0, q.ql("start", 0)), end = q.ql("end", start + 9);
        List<JsonObject> part = slice(all, start, end - start + 1);
        return o("grids", boutiqueGrids(part), "page", o("start", start, "end", start + Math.max(part.size(), 1) - 1, "total_count", all.size()));
    }

    private Object sellerHouses(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonArray out = new JsonArray();
        for (JsonObject h : filter(arr(st.db, "houses"), h -> l(h, "owner_id") == uid)) {
            JsonObject c = st.cell(l(h, "cell_id"));
            out.add(o("house_id", l(h, "house_id"), "cell_name", s(c, "name"), "section", sectionName(c),
                    "room_count", i(h, "shi"), "living_room_count", i(h, "ting"), "toilet_count", i(h, "wei"),
                    "shi", i(h, "shi"), "ting", i(h, "ting"), "wei", i(h, "wei"),
                    "area", fmt(d(h, "area")), "expect_price", fmt(d(h, "expect_price")), "status", i(h, "status"),
                    "group_send", b(h, "group_send"), "member_name", s(h, "member_name"), "member_phone", s(h, "member_phone"),
                    "member_image", s(h, "member_image"), "images", arr(h, "images"),
                    "share_url", st.base + "/h5/house/" + l(h, "house_id"), "owner_equity_url", st.base + "/h5/owner_equity?house_id=" + l(h, "house_id")));
        }
        return out;
    }

    private Object unread(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        int messages = filter(arr(st.db, "messages"), m -> l(m, "user_id") == uid && l(m, "is_read") == 0).size();
        // Visits that are over and that this user has not rated yet.
        int unevaluated = filter(arr(st.db, "appointments"), a -> "FINISHED".equals(s(a, "status"))
                && ((l(a, "customer_id") == uid && obj(a, "customer_comment") == null)
                || (l(a, "owner_id") == uid && obj(a, "owner_comment") == null))).size();
        return o("message_count", messages, "unevaluated_count", unevaluated);
    }

    private Object device(Server.Req q) {
        JsonObject d = q.json.deepCopy();
        JsonObject u = st.loginUser(q);
        d.addProperty("user_id", u == null ? 0 : l(u, "user_id"));
        d.addProperty("device_id", q.headerOr("Device-Id", ""));
        JsonArray devices = arr(st.db, "devices");
        JsonObject old = find(devices, x -> s(x, "cid").equals(s(d, "cid")));
        if (old != null) {
            devices.remove(old);
        }
        devices.add(d);
        return null;
    }

    private Object inviteCode(Server.Req q) {
        String code = q.p("invitation_code");
        if (code == null || !strings(arr(st.db, "invitation_codes")).contains(code.trim())) {
            throw Server.fail("40020", "邀请码无效");
        }
        return null;
    }

    // ------------------------------------------------------------------ filter menus

    private static JsonObject menu(String id, String pId, String name, String key, String value, int type, int depth) {
        return o("id", id, "pId", pId, "name", name, "key", key, "value", value, "type", type, "depth", depth,
                "isMenu", depth > 0, "multiple", false, "submenus", new JsonArray());
    }

    private static String parentId(String id) {
        return id.contains("-") ? id.substring(0, id.lastIndexOf('-')) : "-1";
    }

    private JsonObject regionMenu(long cityId, String id) {
        return locationMenu(cityId, id, "区域", "region", "sections", "blocks", "section_ids=", "block_ids=");
    }

    private JsonObject metroMenu(long cityId, String id) {
        return locationMenu(cityId, id, "地铁", "metro", "metros", "stations", "metro_line_ids=", "metro_station_ids=");
    }

    /** A 位置 menu: 不限, then each group of the city (a section, a metro line) with its own 不限 and its members. */
    private JsonObject locationMenu(long cityId, String id, String title, String kind, String groups, String members,
                                    String groupFilter, String memberFilter) {
        String key = "location." + kind;
        // types as the app's Menu.getType reads them from an id: its number of dashes
        int t = id.split("-").length - 1;
        JsonObject top = menu(id, parentId(id), title, key, "", t, 2);
        JsonArray subs = arr(top, "submenus");
        subs.add(menu(id + "-0", id, "不限", key + ".any", "", t + 1, 0));
        int n = 1;
        for (JsonObject g : filter(arr(st.db, groups), x -> l(x, "city_id") == cityId)) {
            String gid = id + "-" + n++;
            String gkey = key + "." + l(g, "id");
            JsonObject gm = menu(gid, id, s(g, "name"), gkey, groupFilter + l(g, "id"), t + 1, 1);
            arr(gm, "submenus").add(menu(gid + "-0", gid, "不限", gkey + ".any", groupFilter + l(g, "id"), t + 2, 0));
            int k = 1;
            for (JsonObject m : list(arr(g, members))) {
                arr(gm, "submenus").add(menu(gid + "-" + k++, gid, s(m, "name"), gkey + "." + l(m, "id"), memberFilter + l(m, "id"), t + 2, 0));
            }
            subs.add(gm);
        }
        return top;
    }

    /** 位置 (区域 / 地铁 / 附近), 总价, 户型, 更多 (面积, 特色, 排序); values are the /search filters. */
    private List<JsonElement> fullMenus(long cityId) {
        JsonObject filters = obj(st.db, "filters");
        JsonObject loc = menu("0", "-1", "位置", "location", "", 0, 3);
        arr(loc, "submenus").add(regionMenu(cityId, "0-0"));
        arr(loc, "submenus").add(metroMenu(cityId, "0-1"));
        JsonObject near = menu("0-2", "0", "附近", "location.nearby", "", 1, 1);
        near.addProperty("require_location", true);
        int n = 0;
        for (JsonElement dist : arr(filters, "distances")) {
            JsonObject m = menu("0-2-" + n++, "0-2", dist.getAsInt() < 1000 ? dist.getAsInt() + "米" : dist.getAsInt() / 1000 + "公里",
                    "location.nearby." + dist.getAsInt(), "distance=" + dist.getAsInt(), 2, 0);
            m.addProperty("require_location", true);
            arr(near, "submenus").add(m);
        }
        arr(loc, "submenus").add(near);

        JsonObject price = menu("1", "-1", "总价", "price", "", 1, 1);
        rangeItems(price, "1", "price", "house_price", arr(filters, "prices"), "万");
        JsonObject room = menu("2", "-1", "户型", "room", "", 1, 1);
        arr(room, "submenus").add(menu("2-0", "2", "不限", "room.any", "", 0, 0));
        String[] rooms = {"一室", "二室", "三室", "四室", "五室及以上"};
        for (int r = 1; r <= 5; r++) {
            arr(room, "submenus").add(menu("2-" + r, "2", rooms[r - 1], "room." + r, "room=" + r + (r == 5 ? "-" : ""), 0, 0));
        }
        JsonObject more = menu("3", "-1", "更多", "more", "more", 2, 2);
        more.addProperty("multiple", true);
        JsonObject area = menu("3-0", "3", "面积", "more.area", "", 1, 1);
        rangeItems(area, "3-0", "more.area", "house_area", arr(filters, "areas"), "平米");
        JsonObject feature = menu("3-1", "3", "特色", "more.house-feature", "", 1, 1);
        int f = 0;
        for (String tag : strings(arr(filters, "features"))) {
            arr(feature, "submenus").add(menu("3-1-" + f, "3-1", tag, "more.house-feature." + f++, "tag=" + tag, 0, 0));
        }
        JsonObject sort = menu("3-2", "3", "排序", "more.sort", "", 1, 1);
        String[][] sorts = {{"默认排序", ""}, {"最新发布", "sort=publish_time"}, {"总价从低到高", "sort=price_asc"},
                {"总价从高到低", "sort=price_desc"}, {"面积从大到小", "sort=area_desc"}};
        for (int k = 0; k < sorts.length; k++) {
            arr(sort, "submenus").add(menu("3-2-" + k, "3-2", sorts[k][0], "more.sort." + k, sorts[k][1], 0, 0));
        }
        arr(more, "submenus").add(area);
        arr(more, "submenus").add(feature);
        arr(more, "submenus").add(sort);
        return new ArrayList<JsonElement>(Arrays.asList(loc, price, room, more));
    }

    private static void rangeItems(JsonObject parent, String id, String key, String param, JsonArray ranges, String unit) {
        arr(parent, "submenus").add(menu(id + "-0", id, "不限", key + ".any", "", 0, 0));
        int n = 1;
        for (JsonElement e : ranges) {
            long lo = e.getAsJsonArray().get(0).getAsLong(), hi = e.getAsJsonArray().get(1).getAsLong();
            String name = lo == 0 ? hi + unit + "以下" : hi == 0 ? lo + unit + "以上" : lo + "-" + hi + unit;
            arr(parent, "submenus").add(menu(id + "-" + n++, id, name, key + "." + lo + "-" + (hi == 0 ? "" : hi),
                    param + "=" + lo + "-" + (hi == 0 ? "" : hi), 0, 0));
        }
    }

    /** Room counts on sale in one cell, each a filter value for /search. */
    private Object popupMenus(Server.Req q) {
        long cellId = q.ql("cell_id", 0);
        List<JsonObject> houses = filter(arr(st.db, "houses"), h -> l(h, "cell_id") == cellId && i(h, "status") == 1);
        JsonArray out = new JsonArray();
        out.add(menu("0", "-1", "全部(" + houses.size() + ")", "popup.all", "cell_ids=" + cellId, 0, 0));
        for (int r = 1; r <= 5; r++) {
            final int room = r;
            int count = (int) houses.stream().filter(h -> r(h) == room || (room == 5 && r(h) > 5)).count();
            if (count > 0) {
                out.add(menu(String.valueOf(r), "-1", r + "室(" + count + ")", "popup." + r, "cell_ids=" + cellId + "&room=" + r + (r == 5 ? "-" : ""), 0, 0));
            }
        }
        return out;
    }

    private static int r(JsonObject h) {
        return i(h, "shi");
    }

    // ================================================================== find a house

    private JsonObject house(long id) {
        JsonObject h = find(arr(st.db, "houses"), x -> l(x, "house_id") == id);
        if (h == null) {
            throw Server.fail("40404", "房源不存在");
        }
        return h;
    }

    private List<JsonObject> onSale(long cityId) {
        List<JsonObject> r = filter(arr(st.db, "houses"), h -> i(h, "status") == 1 && l(st.cell(l(h, "cell_id")), "city_id") == cityId);
        r.sort(Comparator.comparing((JsonObject h) -> s(h, "publish_time")).reversed());
        return r;
    }

    private static Set<Long> ids(Server.Req q, String key) {
        Set<Long> ids = new HashSet<Long>();
        for (String v : q.qAll(key)) {
            for (String p : v.split(",")) {
                if (!p.trim().isEmpty()) {
                    ids.add(Long.parseLong(p.trim()));
                }
            }
        }
        return ids;
    }

    /** /search: city, cell/house/section/block/metro ids, price, area, room, tags, distance, recent, price_cut, sort; from/size = offset and count. */
    private Object search(Server.Req q) {
        long cityId = cityId(q);
        Set<Long> houseIds = ids(q, "house_ids"), cellIds = ids(q, "cell_ids"), sectionIds = ids(q, "section_ids"),
                blockIds = ids(q, "block_ids"), lineIds = ids(q, "metro_line_ids"), stationIds = ids(q, "metro_station_ids");
        double[] price = Store.range(q.q("house_price")), area = Store.range(q.q("house_area")), room = Store.range(q.q("room"));
        List<String> tags = q.qAll("tag");
        double lat = q.qd("lat", 0), lng = q.qd("lng", 0), dist = q.qd("distance", 0);
        boolean priceCut = "true".equals(q.q("price_cut")), recent = "true".equals(q.q("recent"));
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject h : onSale(cityId)) {
            JsonObject c = st.cell(l(h, "cell_id"));
            if ((!houseIds.isEmpty() && !houseIds.contains(l(h, "house_id")))
                    || (!cellIds.isEmpty() && !cellIds.contains(l(h, "cell_id")))
                    || (!sectionIds.isEmpty() && !sectionIds.contains(l(c, "section_id")))
                    || (!blockIds.isEmpty() && !blockIds.contains(l(c, "block_id")))
                    || (!lineIds.isEmpty() && !lineIds.contains(l(c, "metro_line")))
                    || (!stationIds.isEmpty() && !stationIds.contains(l(c, "metro_station")))
                    || !Store.inRange(price, d(h, "expect_price")) || !Store.inRange(area, d(h, "area"))
                    || !Store.inRange(room, i(h, "shi"))
                    || (priceCut && d(h, "price_cut") >= 0)
                    || (dist > 0 && lat != 0 && Store.distance(lat, lng, d(c, "lat"), d(c, "lng")) > dist)) {
                continue;
            }
            boolean tagsOk = true;
            for (String t : tags) {
                tagsOk &= strings(arr(h, "tags")).contains(t) || ("地铁房".equals(t) && l(c, "metro_station") != 0);
            }
            if (tagsOk) {
                hits.add(h);
            }
        }
        String sort = q.q("sort") == null ? "" : q.q("sort");
        // The list's own sort tab sends field names, "-" first for descending (Menu: "sort=-house_price").
        if ("price_asc".equals(sort) || "house_price".equals(sort)) {
            hits.sort(Comparator.comparingDouble(h -> d(h, "expect_price")));
        } else if ("price_desc".equals(sort) || "-house_price".equals(sort)) {
            hits.sort(Comparator.comparingDouble((JsonObject h) -> d(h, "expect_price")).reversed());
        } else if ("area_desc".equals(sort) || "-house_area".equals(sort)) {
            hits.sort(Comparator.comparingDouble((JsonObject h) -> d(h, "area")).reversed());
        } else if ("house_area".equals(sort)) {
            hits.sort(Comparator.comparingDouble(h -> d(h, "area")));
        } else if (lat != 0 && !recent && !"publish_time".equals(sort) && !"-publish_time".equals(sort)) {
            // With a position and no other order, nearest first.
            hits.sort(Comparator.comparingDouble(h -> {
                JsonObject c = st.cell(l(h, "cell_id"));
                return Store.distance(lat, lng, d(c, "lat"), d(c, "lng"));
            }));
        }
        JsonArray records = new JsonArray();
        for (JsonObject h : slice(hits, q.ql("from", 0), q.ql("size", 10))) {
            records.add(houseItem(h));
        }
        return o("total", hits.size(), "records", records);
    }

    private String cover(JsonObject h) {
        JsonArray imgs = arr(h, "images");
        return imgs.size() == 0 ? "" : s(imgs.get(0).getAsJsonObject(), "url");
    }

    private static String flat(JsonObject h, boolean withWei) {
        return i(h, "shi") + "室" + i(h, "ting") + "厅" + (withWei ? i(h, "wei") + "卫" : "");
    }

    private String sectionName(JsonObject cell) {
        return s(st.section(l(cell, "section_id")), "name");
    }

    private JsonObject location(JsonObject cell) {
        return o("section_name", sectionName(cell), "block_name", s(st.block(l(cell, "block_id")), "name"));
    }

    private JsonObject transportation(JsonObject cell) {
        JsonObject m = st.metroStation(l(cell, "metro_station"));
        if (m == null) {
            return null;
        }
        JsonArray metros = new JsonArray();
        metros.add(o("line_name", s(obj(m, "line"), "name"), "station_name", s(obj(m, "station"), "name"), "distance", i(cell, "metro_distance")));
        return o("metros", metros);
    }

    /** A listing as the lists show it (House). */
    JsonObject houseItem(JsonObject h) {
        JsonObject c = st.cell(l(h, "cell_id"));
        double cut = d(h, "price_cut");
        return o("fangyuan_id", l(h, "house_id"), "fangyuan_name", s(c, "name") + " " + flat(h, false),
                "cell_id", l(h, "cell_id"), "cell_name", s(c, "name"), "loupan_id", l(h, "cell_id"), "loupan_name", s(c, "name"),
                "loupan_average_price", d(c, "price"), "flat_name", flat(h, false),
                "room_count", i(h, "shi"), "living_room_count", i(h, "ting"), "toilet_count", i(h, "wei"), "kitchen_count", 1,
                "house_area", d(h, "area"), "house_price", d(h, "expect_price"), "house_image", cover(h),
                "image_count", arr(h, "images").size(), "publish_time", s(h, "publish_time"),
                "update_time", s(h, "update_time").isEmpty() ? s(h, "publish_time") : s(h, "update_time"),
                "tag", arr(h, "tags"), "location", location(c), "house_on_floor", i(h, "on_floor"), "house_all_floor", i(h, "all_floor"),
                "house_direction", s(h, "house_direction"), "house_sale_status", i(h, "status"), "verified", b(h, "verified"),
                "owner_comments", s(h, "house_introduce"), "transportation", transportation(c),
                "latest_price", cut == 0 ? null : o("price_difference", cut), "urgent", cut < 0, "current", false);
    }

    /** A listing's detail page (HouseDetailVo). */
    private JsonObject houseDetail(JsonObject h, JsonObject user) {
        long id = l(h, "house_id");
        JsonObject c = st.cell(l(h, "cell_id"));
        JsonObject owner = st.user(l(h, "owner_id"));
        List<JsonObject> comments = filter(arr(st.db, "house_comments"), x -> l(x, "house_id") == id);
        double onTime = 0, attitude = 0;
        for (JsonObject x : comments) {
            onTime += d(x, "ontime_degree");
            attitude += d(x, "attitude");
        }
        JsonObject profile = o("comment_count", comments.size(),
                "ontime_degree", comments.isEmpty() ? 0 : onTime / comments.size(),
                "attitude", comments.isEmpty() ? 0 : attitude / comments.size(),
                "latest_comment", comments.isEmpty() ? null : comments.get(comments.size() - 1));
        JsonArray pictures = new JsonArray();
        for (JsonObject img : list(arr(h, "images"))) {
            pictures.add(o("url", s(img, "url"), "type", 0, "title", s(img, "image_describe")));
        }
        long uid = user == null ? 0 : l(user, "user_id");
        List<JsonObject> bookings = filter(arr(st.db, "appointments"), a -> l(a, "house_id") == id);
        double cut = d(h, "price_cut");
        return o("id", id, "city_id", l(c, "city_id"), "cell_id", l(h, "cell_id"), "block_id", l(c, "block_id"),
                "name", s(c, "name"), "full_name", s(c, "name") + " " + flat(h, true), "title", s(c, "name") + " " + flat(h, true),
                "flat", flat(h, true), "area", fmt(d(h, "area")) + "平米", "total_price", String.valueOf(d(h, "expect_price")),
                "unit_price", String.valueOf(Math.round(d(h, "expect_price") * 10000 / Math.max(1, d(h, "area")))),
                "section", sectionName(c) + " " + s(st.block(l(c, "block_id")), "name"),
                "floor", i(h, "on_floor") + "/" + i(h, "all_floor") + "层", "face", s(h, "house_direction"),
                "decoration", s(h, "decoration"), "build_year", s(c, "build_year"), "property_right", "70年", "type", "普通住宅",
                "truth_valid", b(h, "verified") ? 1 : 0, "truth_valid_status", b(h, "verified") ? "已验真|#25a9f6" : "待审核",
                "create_time", s(h, "publish_time"), "house_sale_status", i(h, "status"),
                "room", i(h, "shi"), "living_room", i(h, "ting"), "kitchen", 1, "bathroom", i(h, "wei"),
                "latitude", s(c, "lat"), "longtitude", s(c, "lng"), "cell_address", s(c, "address"),
                "cell_average_price", fmt(d(c, "price")), "cell_on_sale_house_count",
                filter(arr(st.db, "houses"), x -> l(x, "cell_id") == l(h, "cell_id") && i(x, "status") == 1).size(),
                "house_image", cover(h), "pictures", pictures, "characteristic", String.join(" ", strings(arr(h, "tags"))),
                "owner_id", l(h, "owner_id"), "owner_name", ownerName(owner), "owner_portrait", s(owner, "avatar"),
                "owner_comment", s(h, "house_introduce"), "owner_say_url", voice(h), "owner_say_length", voiceLength(h),
                "collect_status", uid != 0 && collected(uid).contains(id) ? 1 : 0,
                "house_collected_count", collects.values().stream().filter(x -> x.contains(id)).count(),
                "appointment_count", bookings.size(),
                "visiting_count", bookings.stream().filter(a -> PROCESSING.contains(s(a, "status"))).count(),
                "visited_count", bookings.stream().filter(a -> "FINISHED".equals(s(a, "status"))).count(),
                "is_appointed", bookings.stream().anyMatch(a -> l(a, "customer_id") == uid && PROCESSING.contains(s(a, "status"))) ? 1 : 0,
                "last_change_price", cut == 0 ? null : fmt(Math.abs(cut)), "up_or_down", cut < 0 ? 2 : cut > 0 ? 1 : 0,
                "direct_appoint_agree_rate", agreeRate(l(h, "owner_id")), "chat_reply_rate", "100%",
                "suggest_look_house_time", s(h, "suggest_look_house_time").isEmpty() ? "周末全天" : s(h, "suggest_look_house_time"),
                "share_url", st.base + "/h5/house/" + id, "consultation_url", st.base + "/h5/consult?house_id=" + id,
                "tax_info_title", "税费计算", "tax_info_url", st.base + "/h5/tax?house_id=" + id, "comment_profile", profile);
    }

    private static String ownerName(JsonObject owner) {
        String name = s(owner, "realname").isEmpty() ? s(owner, "username") : s(owner, "realname");
        return name.isEmpty() ? "业主" : name.substring(0, 1) + (i(owner, "gender") == 2 ? "女士" : "先生");
    }

    private static String voice(JsonObject h) {
        JsonArray att = arr(h, "attachments");
        return att.size() == 0 ? null : s(att.get(att.size() - 1).getAsJsonObject(), "url");
    }

    private static Integer voiceLength(JsonObject h) {
        JsonArray att = arr(h, "attachments");
        return att.size() == 0 ? null : i(att.get(att.size() - 1).getAsJsonObject(), "length");
    }

    /** Share of the owner's direct bookings that were agreed to, e.g. "75%". */
    private String agreeRate(long ownerId) {
        List<JsonObject> answered = filter(arr(st.db, "appointments"), a -> l(a, "owner_id") == ownerId
                && i(a, "appointment_type") == 1 && !"APPOINT".equals(s(a, "status")) && !"CANCELED".equals(s(a, "status")));
        if (answered.isEmpty()) {
            return "100%";
        }
        long agreed = answered.stream().filter(a -> !"DISAGREE_APPOINT".equals(s(a, "status"))).count();
        return Math.round(agreed * 100.0 / answered.size()) + "%";
    }

    private Object houseComments(Server.Req q) {
        long id = q.param(0);
        house(id);
        List<JsonObject> all = filter(arr(st.db, "house_comments"), x -> l(x, "house_id") == id);
        java.util.Collections.reverse(all);
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        return o("page", o("page_index", index, "page_size", size, "total", all.size()),
                "comments", slice(all, (long) index * size, size));
    }

    private Object recommend(Server.Req q) {
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        List<JsonObject> all = onSale(cityId(q));
        all.sort(Comparator.comparingDouble((JsonObject h) -> arr(h, "images").size() + (b(h, "verified") ? 10 : 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject h : slice(all, (long) index * size, size)) {
            out.add(houseItem(h));
        }
        return out;
    }

    /** A price from the cell's average price, the floor and the direction. */
    private Object evaluate(Server.Req q) {
        JsonObject c = st.cell(q.pl("cell_id", 0));
        double area = q.json.has("area") ? q.json.get("area").getAsDouble() : 0;
        if (c == null || area <= 0) {
            throw Server.fail("40030", "请填写小区和面积");
        }
        double unit = d(c, "price");
        long floor = q.pl("on_floor", 0), all = q.pl("all_floor", 0);
        if (all > 0 && (floor == 1 || floor == all)) {
            unit *= 0.97;
        }
        if (s(q.json, "house_direction").contains("南")) {
            unit *= 1.02;
        }
        return o("appraisal_price", fmt(Math.round(unit * area / 10000)));
    }

    private Object cellInfo(Server.Req q) {
        JsonObject c = st.cell(q.param(0));
        if (c == null) {
            throw Server.fail("40404", "小区不存在");
        }
        return o("id", l(c, "id"), "name", s(c, "name"), "price", d(c, "price"), "address", s(c, "address"),
                "on_sale_count", filter(arr(st.db, "houses"), h -> l(h, "cell_id") == l(c, "id") && i(h, "status") == 1).size());
    }

    /** Keyword hints: new-house projects (type 1), cells (type 2), sections and blocks (type 4). */
    private Object hints(Server.Req q) {
        long cityId = cityId(q);
        String kw = q.q("key_word") == null ? "" : q.q("key_word").trim();
        JsonArray out = new JsonArray();
        if (kw.isEmpty()) {
            return out;
        }
        for (JsonObject n : list(arr(obj(st.db, "newhouse"), "houses"))) {
            if (l(n, "cityId") == cityId && s(n, "houseName").contains(kw)) {
                out.add(o("id", l(n, "houseId"), "name", s(n, "houseName"), "type", 1, "address", s(n, "houseAddress"),
                        "lat", d(n, "houseMapLat"), "lng", d(n, "houseMapLng")));
            }
        }
        out.addAll(cellHits(q, kw));
        for (JsonObject sec : filter(arr(st.db, "sections"), x -> l(x, "city_id") == cityId)) {
            if (s(sec, "name").contains(kw)) {
                out.add(o("id", l(sec, "id"), "name", s(sec, "name"), "type", 4, "address", "", "key", "section_ids=" + l(sec, "id")));
            }
            for (JsonObject blk : list(arr(sec, "blocks"))) {
                if (s(blk, "name").contains(kw)) {
                    out.add(o("id", l(blk, "id"), "name", s(blk, "name"), "type", 4, "address", s(sec, "name"), "key", "block_ids=" + l(blk, "id")));
                }
            }
        }
        return out;
    }

    private JsonArray cellHits(Server.Req q, String kw) {
        long cityId = cityId(q);
        String k = kw != null ? kw : q.q("key_word") == null ? "" : q.q("key_word").trim();
        JsonArray out = new JsonArray();
        for (JsonObject c : filter(arr(st.db, "cells"), x -> l(x, "city_id") == cityId)) {
            if (!k.isEmpty() && (s(c, "name").contains(k) || s(c, "address").contains(k))) {
                out.add(o("id", l(c, "id"), "name", s(c, "name"), "type", 2, "address", s(c, "address"), "lat", d(c, "lat"), "lng", d(c, "lng"),
                        "section_name", sectionName(c), "count", filter(arr(st.db, "houses"), h -> l(h, "cell_id") == l(c, "id") && i(h, "status") == 1).size()));
            }
        }
        return out;
    }

    /** Map markers: agg 1 city, 2 sections, 3 blocks (new houses: projects), 4 cells; only inside "bounding" when given. */
    private Object map(Server.Req q) {
        long cityId = cityId(q);
        int agg = q.qi("agg", 1), type = q.qi("type", 0);
        double[] box = null;
        if (q.q("bounding") != null) {
            String[] p = q.q("bounding").split(",");
            box = new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3])};
        }
        double[] price = Store.range(q.q("house_price")), area = Store.range(q.q("house_area")), room = Store.range(q.q("room"));
        List<JsonObject> houses = new ArrayList<JsonObject>();
        for (JsonObject h : onSale(cityId)) {
            if (Store.inRange(price, d(h, "expect_price")) && Store.inRange(area, d(h, "area")) && Store.inRange(room, i(h, "shi"))) {
                houses.add(h);
            }
        }
        List<JsonObject> projects = filter(arr(obj(st.db, "newhouse"), "houses"), n -> l(n, "cityId") == cityId);
        JsonArray markers = new JsonArray();
        if (type == 1) {
            for (JsonObject n : projects) {
                JsonObject m = o("id", l(n, "houseId"), "name", s(n, "houseName"), "lat", d(n, "houseMapLat"), "lng", d(n, "houseMapLng"),
                        "count", arr(n, "houseTypes").size(), "level", 3, "source", 1, "price", l(n, "price"));
                JsonArray promos = new JsonArray();
                for (JsonObject p : list(arr(n, "promotions"))) {
                    promos.add(s(p, "type"));
                    String t = s(p, "type");
                    m.addProperty("quan".equals(t) ? "juan" : "hui".equals(t) ? "youhui" : t, 1);
                }
                if (arr(n, "coupons").size() > 0) {
                    m.addProperty("juan", 1);
                }
                m.add("promotions", promos);
                addIfInside(markers, m, box);
            }
        } else {
            Map<Long, List<JsonObject>> groups = new LinkedHashMap<Long, List<JsonObject>>();
            for (JsonObject h : houses) {
                JsonObject c = st.cell(l(h, "cell_id"));
                long key = agg <= 1 ? cityId : agg == 2 ? l(c, "section_id") : agg == 3 ? l(c, "block_id") : l(c, "id");
                groups.computeIfAbsent(key, k -> new ArrayList<JsonObject>()).add(h);
            }
            for (Map.Entry<Long, List<JsonObject>> g : groups.entrySet()) {
                double lat = 0, lng = 0, sum = 0, sumArea = 0;
                for (JsonObject h : g.getValue()) {
                    JsonObject c = st.cell(l(h, "cell_id"));
                    lat += d(c, "lat");
                    lng += d(c, "lng");
                    sum += d(h, "expect_price");
                    sumArea += d(h, "area");
                }
                int n = g.getValue().size();
                String name = agg <= 1 ? s(st.city(cityId), "name") : agg == 2 ? s(st.section(g.getKey()), "name")
                        : agg == 3 ? s(st.block(g.getKey()), "name") : s(st.cell(g.getKey()), "name");
                addIfInside(markers, o("id", g.getKey(), "name", name, "lat", lat / n, "lng", lng / n, "count", n,
                        "level", Math.max(1, Math.min(4, agg)), "source", 2, "price", Math.round(sum * 10000 / Math.max(1, sumArea))), box);
            }
        }
        int total = 0;
        for (JsonElement m : markers) {
            total += i(m.getAsJsonObject(), "count");
        }
        return o("agg", markers, "total", total, "params", o("new_house_total", projects.size(), "second_house_total", houses.size()));
    }

    private static void addIfInside(JsonArray markers, JsonObject m, double[] box) {
        double lat = d(m, "lat"), lng = d(m, "lng");
        if (box == null || (lat <= Math.max(box[0], box[2]) && lat >= Math.min(box[0], box[2])
                && lng >= Math.min(box[1], box[3]) && lng <= Math.max(box[1], box[3]))) {
            markers.add(m);
        }
    }

    private List<JsonObject> banners(long cityId, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : filter(arr(st.db, "banners"), x -> s(x, "type").equals(type)
                && (l(x, "city_id") == 0 || l(x, "city_id") == cityId))) {
            out.add(b.deepCopy());
        }
        return out;
    }

    // ------------------------------------------------------------------ favourites

    private List<Long> collected(long uid) {
        return collects.computeIfAbsent(uid, k -> new ArrayList<Long>());
    }

    private Object collect(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        long id = q.pl("house_id", 0);
        house(id);
        List<Long> mine = collected(uid);
        if (!mine.contains(id)) {
            mine.add(0, id);
        }
        return null;
    }

    private Object uncollect(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        if (!collected(uid).remove(Long.valueOf(q.param(0)))) {
            throw Server.fail("40405", "未关注该房源");
        }
        return null;
    }

    private Object collectList(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        JsonArray out = new JsonArray();
        for (Long id : slice(collected(uid), (long) index * size, size)) {
            out.add(houseItem(house(id)));
        }
        return out;
    }

    // ================================================================== booking

    private JsonObject booking(long id) {
        JsonObject a = find(arr(st.db, "appointments"), x -> l(x, "appointment_id") == id);
        if (a == null) {
            throw Server.fail("40404", "预约不存在");
        }
        return a;
    }

    private Object bookingTypes(Server.Req q) {
        long cityId = cityId(q);
        JsonArray out = new JsonArray();
        for (JsonObject t : list(arr(st.db, "booking_types"))) {
            JsonObject c = t.deepCopy();
            int level = i(t, "agent_level");
            c.addProperty("nearby_agent_count", i(t, "is_direct") == 1 ? 0
                    : filter(arr(st.db, "agents"), a -> l(a, "city_id") == cityId && i(a, "agent_level") >= level).size());
            out.add(c);
        }
        return out;
    }

    private static final String[] PERIODS = {"", "今天", "明天", "三天内", "七天内"};

    private Object book(Server.Req q) {
        JsonObject u = st.needUser(q);
        long uid = l(u, "user_id");
        JsonObject h = house(q.pl("house_id", 0));
        if (i(h, "status") != 1) {
            throw Server.fail("40031", "房源已下架");
        }
        if (l(h, "owner_id") == uid) {
            throw Server.fail("40032", "不能预约自己的房源");
        }
        JsonObject open = find(arr(st.db, "appointments"), a -> l(a, "customer_id") == uid
                && l(a, "house_id") == l(h, "house_id") && PROCESSING.contains(s(a, "status")));
        if (open != null) {
            throw Server.fail("40033", "您已预约过该房源");
        }
        boolean direct = !q.json.has("agent_type");
        JsonObject agent = null;
        if (!direct) {
            long level = q.pl("agent_type", 0);
            long cityId = l(st.cell(l(h, "cell_id")), "city_id");
            List<JsonObject> agents = filter(arr(st.db, "agents"), a -> l(a, "city_id") == cityId && i(a, "agent_level") >= level);
            if (agents.isEmpty()) {
                throw Server.fail("40034", "附近暂无经纪人");
            }
            agent = agents.get(0);
        }
        int period = (int) q.pl("match_appointment_time_period", 0);
        String start = s(q.json, "appointment_time_start"), end = s(q.json, "appointment_time_end");
        JsonObject a = o("appointment_id", st.newId(), "house_id", l(h, "house_id"), "customer_id", uid, "owner_id", l(h, "owner_id"),
                "agent_id", agent == null ? 0 : l(agent, "agent_id"), "appointment_type", direct ? 1 : 2,
                "appointment_people_name", s(q.json, "appointment_people_name"),
                "appointment_people_gender", q.pl("appointment_people_gender", 0),
                "appointment_time_start", start, "appointment_time_end", end, "match_appointment_time_period", period,
                "appointment_time", direct ? PERIODS[Math.max(0, Math.min(4, period))] : start + (end.isEmpty() ? "" : " - " + end),
                "status", "APPOINT", "create_time", Store.now());
        arr(st.db, "appointments").add(a);
        notify(l(h, "owner_id"), "新的看房预约", s(a, "appointment_people_name") + "预约看房", "fdd-customer://calendar");
        return appointmentVo(a, uid);
    }

    private void notify(long userId, String title, String content, String url) {
        arr(st.db, "messages").add(o("id", st.newId(), "user_id", userId, "type", 1, "title", title, "content", content,
                "create_time", Store.now(), "is_read", 0, "icon_url", "", "redirect_url", url));
    }

    private JsonObject houseVo(JsonObject h) {
        JsonObject c = st.cell(l(h, "cell_id"));
        return o("fangyuan_id", String.valueOf(l(h, "house_id")), "cell_id", String.valueOf(l(h, "cell_id")), "cell_name", s(c, "name"),
                "flat_type", flat(h, true), "house_area", fmt(d(h, "area")), "house_price", fmt(d(h, "expect_price")),
                "cover_url", cover(h), "building_number", s(h, "building_no"), "room_number", s(h, "room_no"));
    }

    private JsonObject agentInfo(long agentId) {
        JsonObject a = find(arr(st.db, "agents"), x -> l(x, "agent_id") == agentId);
        if (a == null) {
            return null;
        }
        JsonObject info = a.deepCopy();
        info.addProperty("agent_id", String.valueOf(agentId));
        info.add("credit", o("credit_rank", s(a, "credit_rank")));
        info.addProperty("server_count", filter(arr(st.db, "appointments"), x -> l(x, "agent_id") == agentId).size());
        return info;
    }

    /** The buyer's view of one booking (AppointmentVo). */
    private JsonObject appointmentVo(JsonObject a, long viewer) {
        JsonObject h = house(l(a, "house_id"));
        JsonObject owner = st.user(l(a, "owner_id"));
        int max = 5;
        List<JsonObject> similar = filter(arr(st.db, "houses"), x -> i(x, "status") == 1 && l(x, "house_id") != l(h, "house_id")
                && l(st.cell(l(x, "cell_id")), "block_id") == l(st.cell(l(h, "cell_id")), "block_id") && l(x, "owner_id") != viewer);
        JsonArray sim = new JsonArray();
        for (JsonObject x : slice(similar, 0, max)) {
            sim.add(houseItem(x));
        }
        JsonObject vo = o("appointment_id", String.valueOf(l(a, "appointment_id")), "house", houseVo(h),
                "agent_info", agentInfo(l(a, "agent_id")), "customer_id", String.valueOf(l(a, "customer_id")),
                "owner_id", String.valueOf(l(a, "owner_id")),
                "owner_mobile", "AGREE_APPOINT".equals(s(a, "status")) || "FINISHED".equals(s(a, "status")) ? s(owner, "mobile") : "",
                "appointment_type", i(a, "appointment_type"), "user_type", l(a, "customer_id") == viewer ? 1 : 2,
                "appointment_people_name", s(a, "appointment_people_name"), "appointment_people_gender", s(a, "appointment_people_gender"),
                "appointment_time", s(a, "appointment_time"), "appointment_time_start", s(a, "appointment_time_start"),
                "appointment_time_end", s(a, "appointment_time_end"), "create_time", s(a, "create_time"), "status", s(a, "status"),
                "cancel_reason", s(a, "cancel_reason"), "disagree_reason", s(a, "disagree_reason"),
                "direct_comment_state", obj(a, l(a, "customer_id") == viewer ? "customer_comment" : "owner_comment") == null ? 0 : 1,
                "confirm_to_see", i(a, "confirm_to_see"), "agent_book_status", l(a, "agent_id") == 0 ? 0 : 1, "data_from", 1,
                "similar_houses", sim, "available_count", sim.size(), "max_count", max,
                "consultation_url", st.base + "/h5/consult?house_id=" + l(h, "house_id"), "fall_back_phone", s(st.city(l(st.cell(l(h, "cell_id")), "city_id")), "buyer_hot_line"));
        return vo;
    }

    private Object bookBatch(Server.Req q) {
        JsonObject u = st.needUser(q);
        JsonObject first = booking(q.pl("appointment_id", 0));
        if (l(first, "customer_id") != l(u, "user_id")) {
            throw Server.fail("40035", "预约不存在");
        }
        int made = 0;
        for (JsonElement e : arr(q.json, "house_ids")) {
            JsonObject h = house(e.getAsLong());
            boolean open = find(arr(st.db, "appointments"), a -> l(a, "customer_id") == l(u, "user_id")
                    && l(a, "house_id") == l(h, "house_id") && PROCESSING.contains(s(a, "status"))) != null;
            if (open || i(h, "status") != 1 || l(h, "owner_id") == l(u, "user_id")) {
                continue;
            }
            JsonObject a = first.deepCopy();
            a.addProperty("appointment_id", st.newId());
            a.addProperty("house_id", l(h, "house_id"));
            a.addProperty("owner_id", l(h, "owner_id"));
            a.addProperty("status", "APPOINT");
            a.addProperty("create_time", Store.now());
            arr(st.db, "appointments").add(a);
            notify(l(h, "owner_id"), "新的看房预约", s(a, "appointment_people_name") + "预约看房", "fdd-customer://calendar");
            made++;
        }
        if (made == 0) {
            throw Server.fail("40042", "没有可以预约的房源");
        }
        // data null: the app declares a list here but its callback reads a text; null shows its own text
        return null;
    }

    private static boolean statusMatches(JsonObject a, String status) {
        boolean processing = PROCESSING.contains(s(a, "status"));
        return "processing".equals(status) ? processing : !"completed".equals(status) || !processing;
    }

    private Object buyerBookings(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        String status = q.q("status");
        List<JsonObject> mine = filter(arr(st.db, "appointments"), a -> l(a, "customer_id") == uid
                && !b(a, "deleted_customer") && statusMatches(a, status));
        java.util.Collections.reverse(mine);
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        JsonArray out = new JsonArray();
        for (JsonObject a : slice(mine, (long) index * size, size)) {
            out.add(appointmentVo(a, uid));
        }
        return out;
    }

    private Object ownerBookings(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        long houseId = q.ql("house_id", 0);
        String status = q.q("status");
        List<JsonObject> mine = filter(arr(st.db, "appointments"), a -> l(a, "owner_id") == uid && !b(a, "deleted_owner")
                && (houseId == 0 || l(a, "house_id") == houseId) && statusMatches(a, status));
        java.util.Collections.reverse(mine);
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        JsonArray out = new JsonArray();
        for (JsonObject a : slice(mine, (long) index * size, size)) {
            JsonObject vo = appointmentVo(a, uid);
            JsonObject cust = st.user(l(a, "customer_id"));
            String time = s(a, "appointment_time");
            vo.addProperty("appointment_date", s(a, "appointment_time_start").isEmpty() ? time : s(a, "appointment_time_start").split(" ")[0]);
            vo.addProperty("operator_type", l(a, "agent_id") == 0 ? 1 : 2);
            vo.add("customer_info", o("avatar", s(cust, "avatar"), "user_id", l(cust, "user_id")));
            out.add(vo);
        }
        return out;
    }

    private static String statusDesc(String status) {
        switch (status) {
            case "APPOINT": return "待业主确认";
            case "AGREE_APPOINT": return "业主已同意";
            case "DISAGREE_APPOINT": return "业主已拒绝";
            case "INOPPORTUNE": return "业主暂不方便";
            case "CANCELED": return "已取消";
            case "EXPIRED": return "已过期";
            case "FINISHED": return "已看房";
            default: return status;
        }
    }

    private JsonObject detail(JsonObject a, String commentKey) {
        return o("appointment_id", l(a, "appointment_id"), "house_id", l(a, "house_id"), "status", s(a, "status"),
                "status_desc", statusDesc(s(a, "status")), "appointment_time", s(a, "appointment_time"),
                "appointment_type", i(a, "appointment_type"), "direct_comment_state", obj(a, commentKey) == null ? 0 : 1,
                "agent_book_status", l(a, "agent_id") == 0 ? 0 : 1, "disagree_reason", s(a, "disagree_reason"),
                "cancel_reason", s(a, "cancel_reason"));
    }

    private Object buyerBookingDetail(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.param(0));
        if (l(a, "customer_id") != uid) {
            throw Server.fail("40035", "预约不存在");
        }
        JsonObject h = house(l(a, "house_id"));
        JsonObject c = st.cell(l(h, "cell_id"));
        JsonObject owner = st.user(l(a, "owner_id"));
        JsonObject house = o("id", l(h, "house_id"), "cell_address", s(c, "address"), "address_detail", s(h, "building_no") + "号" + s(h, "room_no") + "室",
                "area", fmt(d(h, "area")), "flat", flat(h, true), "total_price", fmt(d(h, "expect_price")), "house_image", cover(h),
                "latitude", s(c, "lat"), "longtitude", s(c, "lng"), "name", s(c, "name"), "section", sectionName(c),
                "owner_id", l(h, "owner_id"), "truth_valid_status", b(h, "verified") ? "已验真" : "未验真", "verified", b(h, "verified"));
        JsonObject ownerInfo = o("owner_id", l(owner, "user_id"), "realname", ownerName(owner).replaceAll("(女士|先生)$", ""), "gender", i(owner, "gender"),
                "direct_appoint_agree_rate", agreeRate(l(owner, "user_id")), "chat_reply_rate", "100%",
                "consultation_url", st.base + "/h5/consult?house_id=" + l(h, "house_id"),
                "mobile", i(a, "appointment_type") == 1 && "AGREE_APPOINT".equals(s(a, "status")) ? s(owner, "mobile") : "");
        return o("appointment_detail", detail(a, "customer_comment"), "house", house, "agent_info", agentInfo(l(a, "agent_id")),
                "owner_info", ownerInfo, "cell_expert", o("title", s(c, "name") + "专家", "content", "了解" + s(c, "name") + "的一切",
                        "icon_url", st.base + "/img/expert.png", "cell_expert_url", st.base + "/h5/cell_expert?cell_id=" + l(c, "id")));
    }

    private Object ownerBookingDetail(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.param(0));
        if (l(a, "owner_id") != uid) {
            throw Server.fail("40035", "预约不存在");
        }
        JsonObject cust = st.user(l(a, "customer_id"));
        long cid = l(cust, "user_id");
        List<JsonObject> theirs = filter(arr(st.db, "appointments"), x -> l(x, "customer_id") == cid);
        JsonObject customer = o("user_id", cid, "realname", s(a, "appointment_people_name").isEmpty() ? ownerName(cust) : s(a, "appointment_people_name"),
                "gender", l(a, "appointment_people_gender"),
                "mobile", "AGREE_APPOINT".equals(s(a, "status")) ? s(cust, "mobile") : "",
                "appointment_count", theirs.size(), "cancelled_count", theirs.stream().filter(x -> "CANCELED".equals(s(x, "status"))).count(),
                "consultation_url", st.base + "/h5/consult?user_id=" + cid, "avatar", s(cust, "avatar"));
        return o("appointment_detail", detail(a, "owner_comment"), "customer_info", customer, "agent_info", agentInfo(l(a, "agent_id")),
                "house", houseVo(house(l(a, "house_id"))));
    }

    private Object cancelBooking(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.param(0));
        if (l(a, "customer_id") != uid && l(a, "owner_id") != uid) {
            throw Server.fail("40035", "预约不存在");
        }
        if (!PROCESSING.contains(s(a, "status"))) {
            throw Server.fail("40019", "预约状态已变化");
        }
        a.addProperty("status", "CANCELED");
        a.addProperty("cancel_reason", s(q.json, "cancel_reason"));
        a.addProperty("cancel_reason_type", q.pl("cancel_reason_type", 0));
        notify(l(a, "customer_id") == uid ? l(a, "owner_id") : l(a, "customer_id"), "预约已取消", s(a, "cancel_reason"), "fdd-customer://calendar?status=completed");
        return null;
    }

    private Object ownerAgree(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.param(0));
        if (l(a, "owner_id") != uid) {
            throw Server.fail("40035", "预约不存在");
        }
        if (!"APPOINT".equals(s(a, "status")) && !"INOPPORTUNE".equals(s(a, "status"))) {
            throw Server.fail("40019", "预约状态已变化");
        }
        long attitude = q.pl("attitude", -1);
        if (attitude == 1) {
            a.addProperty("status", "AGREE_APPOINT");
        } else if (attitude == 2) {
            a.addProperty("status", "INOPPORTUNE");
        } else if (attitude == 0) {
            a.addProperty("status", "DISAGREE_APPOINT");
            a.addProperty("disagree_reason", s(q.json, "disagree_reason"));
        } else {
            throw Server.fail("40036", "参数错误");
        }
        notify(l(a, "customer_id"), "预约有新进展", statusDesc(s(a, "status")), "fdd-customer://calendar");
        return null;
    }

    private Object hideBooking(Server.Req q, String who) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.param(0));
        if (l(a, who + "_id") != uid) {
            throw Server.fail("40035", "预约不存在");
        }
        // The owner's screen offers removal once a booking is neither waiting nor agreed (INOPPORTUNE too).
        if ("owner".equals(who) ? "APPOINT".equals(s(a, "status")) || "AGREE_APPOINT".equals(s(a, "status"))
                : PROCESSING.contains(s(a, "status"))) {
            throw Server.fail("40019", "进行中的预约不能删除");
        }
        a.addProperty("deleted_" + who, true);
        return null;
    }

    /** A rating after the visit; it also ends an agreed booking (FINISHED). */
    private Object comment(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.param(0));
        String key = l(a, "customer_id") == uid ? "customer_comment" : l(a, "owner_id") == uid ? "owner_comment" : null;
        if (key == null) {
            throw Server.fail("40035", "预约不存在");
        }
        if (obj(a, key) != null) {
            throw Server.fail("40019", "已经评价过了");
        }
        if ("AGREE_APPOINT".equals(s(a, "status"))) {
            a.addProperty("status", "FINISHED");
            a.addProperty("confirm_to_see", 1);
        } else if (!"FINISHED".equals(s(a, "status"))) {
            throw Server.fail("40019", "预约状态已变化");
        }
        JsonObject c = q.json.deepCopy();
        c.addProperty("create_time", Store.now());
        a.add(key, c);
        if ("customer_comment".equals(key) && c.has("on_time_level")) {
            JsonObject cust = st.user(uid);
            arr(st.db, "house_comments").add(o("id", st.newId(), "house_id", l(a, "house_id"), "customer_name", s(cust, "username"),
                    "customer_avatar", s(cust, "avatar"), "content", s(c, "comment_content"),
                    "ontime_degree", d(c, "on_time_level"), "attitude", c.has("attitude_level") ? d(c, "attitude_level") : d(c, "star"),
                    "create_time", Store.now()));
        }
        if (c.has("reportee_id")) {
            arr(st.db, "reports").add(o("kind", "user", "reporter_id", uid, "reportee_id", s(c, "reportee_id"), "report_type", s(c, "report_type")));
        }
        return null;
    }

    private Object press(Server.Req q) {
        st.needUser(q);
        JsonObject a = booking(q.ql("appointment_id", 0));
        if (!"APPOINT".equals(s(a, "status"))) {
            throw Server.fail("40019", "预约状态已变化");
        }
        notify(l(a, "owner_id"), "买家催您确认预约", s(a, "appointment_people_name") + "在等您回复", "fdd-customer://calendar");
        return "已提醒业主";
    }

    private Object ownerInfo(JsonObject h) {
        JsonObject owner = st.user(l(h, "owner_id"));
        return o("house_id", l(h, "house_id"), "owner_id", l(h, "owner_id"), "owner_name_and_gender", ownerName(owner),
                "suggest_look_house_time", s(h, "suggest_look_house_time").isEmpty() ? "周末全天" : s(h, "suggest_look_house_time"),
                "chat_reply_rate", "100%", "direct_appoint_agree_rate", agreeRate(l(h, "owner_id")));
    }

    private Object agentProfile(Server.Req q) {
        long id = q.ql("agent_id", 0);
        JsonObject a = find(arr(st.db, "agents"), x -> l(x, "agent_id") == id);
        if (a == null) {
            throw Server.fail("40404", "经纪人不存在");
        }
        List<JsonObject> served = filter(arr(st.db, "appointments"), x -> l(x, "agent_id") == id);
        int[] stars = new int[6];
        JsonArray history = new JsonArray();
        for (JsonObject x : served) {
            JsonObject c = obj(x, "customer_comment");
            if (c != null) {
                stars[(int) Math.max(1, Math.min(5, d(c, "attitude_level") == 0 ? d(c, "star") : d(c, "attitude_level")))]++;
            }
            JsonObject h = house(l(x, "house_id"));
            JsonObject cell = st.cell(l(h, "cell_id"));
            JsonObject cust = st.user(l(x, "customer_id"));
            history.add(o("customer", o("user_id", l(cust, "user_id"), "name", s(x, "appointment_people_name"), "gender", l(x, "appointment_people_gender")),
                    "house", o("house_id", l(h, "house_id"), "cell_name", s(cell, "name"), "region_name", sectionName(cell),
                            "section_name", s(st.block(l(cell, "block_id")), "name"), "shi", i(h, "shi"), "ting", i(h, "ting"),
                            "area", d(h, "area"), "price", d(h, "expect_price"), "cover_pic", cover(h)),
                    "subscribe_time", System.currentTimeMillis()));
        }
        int rated = stars[1] + stars[2] + stars[3] + stars[4] + stars[5];
        JsonObject p = a.deepCopy();
        p.addProperty("server_count", served.size());
        p.add("credit", o("star_five", stars[5], "star_four", stars[4], "star_three", stars[3], "star_two", stars[2], "star_one", stars[1],
                "positive_ratio", rated == 0 ? 100.0 : (stars[4] + stars[5]) * 100.0 / rated, "credit_rank", i(a, "credit_rank")));
        p.add("sever_list", history);
        return p;
    }

    private Object nearbyCount(Server.Req q) {
        JsonObject h = house(q.ql("house_id", 0));
        long cityId = l(st.cell(l(h, "cell_id")), "city_id");
        return filter(arr(st.db, "agents"), a -> l(a, "city_id") == cityId).size();
    }

    private Object ownerChats(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        long houseId = q.ql("house_id", 0);
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        JsonArray out = new JsonArray();
        for (JsonObject c : slice(filter(arr(st.db, "chats"), x -> l(x, "owner_id") == uid && (houseId == 0 || l(x, "house_id") == houseId)),
                (long) index * size, size)) {
            JsonObject buyer = st.user(l(c, "buyer_id"));
            out.add(o("owner_id", uid, "house_id", l(c, "house_id"), "ownerId", uid, "houseId", l(c, "house_id"),
                    "avatar", s(buyer, "avatar"), "username", s(buyer, "username"), "content", s(c, "content"), "time", s(c, "time"),
                    "type", 1, "consultation_url", st.base + "/h5/consult?house_id=" + l(c, "house_id") + "&user_id=" + l(buyer, "user_id")));
        }
        return o("owner_chats", out);
    }

    private Object buyerChats(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        JsonArray out = new JsonArray();
        for (JsonObject c : slice(filter(arr(st.db, "chats"), x -> l(x, "buyer_id") == uid), (long) index * size, size)) {
            JsonObject h = house(l(c, "house_id"));
            JsonObject cell = st.cell(l(h, "cell_id"));
            out.add(o("consultation_url", st.base + "/h5/consult?house_id=" + l(h, "house_id"), "owner_id", l(h, "owner_id"),
                    "house_id", l(h, "house_id"), "cell_id", l(cell, "id"), "house_area", fmt(d(h, "area")),
                    "house_price", fmt(d(h, "expect_price")), "house_image", cover(h), "house_shi", i(h, "shi"),
                    "house_ting", i(h, "ting"), "cell_name", s(cell, "name"), "type", 1));
        }
        return o("buyer_chats", out);
    }

    /** Free calls: a few a day per user (41001 when used up) unless a share unlocked the day. */
    private Object freeCall(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject a = booking(q.pl("appointment_id", 0));
        if (l(a, "customer_id") != uid && l(a, "owner_id") != uid) {
            throw Server.fail("40035", "预约不存在");
        }
        String day = uid + "/" + java.time.LocalDate.now();
        int limit = st.db.get("free_calls_per_day").getAsInt();
        int used = freeCalls.getOrDefault(day, 0);
        if (used >= limit && !freeCalls.containsKey(day + "/unlocked")) {
            throw Server.fail("41001", "今天的免费通话次数用光啦\n推荐一下就能当天随便聊，赶紧的~");
        }
        freeCalls.put(day, used + 1);
        return o("call_times", Math.max(0, limit - used - 1));
    }

    private Object shareSuccess(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        freeCalls.put(uid + "/" + java.time.LocalDate.now() + "/unlocked", 1);
        return null;
    }

    private Object report(Server.Req q, String kind) {
        JsonObject u = st.loginUser(q);
        JsonObject r = q.json.deepCopy();
        r.addProperty("kind", kind);
        r.addProperty("reporter_id", u == null ? 0 : l(u, "user_id"));
        r.addProperty("create_time", Store.now());
        arr(st.db, "reports").add(r);
        return "house".equals(kind) || "free_call_remark".equals(kind) ? null : "举报已提交，我们会尽快处理";
    }

    private Object financeSign(Server.Req q) throws Exception {
        String text = s(q.json, "string_to_sign");
        byte[] h = MessageDigest.getInstance("SHA-1").digest((text + st.base).getBytes(StandardCharsets.UTF_8));
        return String.format("%040x", new BigInteger(1, h));
    }

    // ================================================================== login, SMS, user

    private static final Set<String> CODE_TYPES = new HashSet<String>(Arrays.asList("login", "forget_password", "modify_mobile_old", "modify_mobile_new"));

    private Object authCode(Server.Req q) {
        String mobile = s(q.json, "mobile"), type = s(q.json, "type");
        if (!type.isEmpty() && !CODE_TYPES.contains(type)) {
            throw Server.fail("40011", "验证码类型错误");
        }
        if ("forget_password".equals(type) && st.userByMobile(mobile) == null) {
            throw Server.fail("40012", "该手机号未注册");
        }
        if ("modify_mobile_new".equals(type) && st.userByMobile(mobile) != null) {
            throw Server.fail("40013", "该手机号已被使用");
        }
        st.issueCode(mobile);
        return null;
    }

    private JsonObject userVo(JsonObject u, String token) {
        return o("user_id", l(u, "user_id"), "token", token, "mobile", s(u, "mobile"), "avatar", s(u, "avatar"),
                "username", s(u, "username"), "is_register", s(u, "password").isEmpty() ? 1 : 0);
    }

    private Object login(Server.Req q) {
        String mobile = s(q.json, "mobile");
        JsonObject u = st.userByMobile(mobile);
        if (q.pl("is_auth_login", -1) == 1) {
            if (!st.checkCode(mobile, s(q.json, "auth_code"))) {
                throw Server.fail("40014", "验证码错误");
            }
            if (u == null) {
                u = st.newUser(mobile);
            }
        } else if (q.json.has("password")) {
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(s(q.json, "password"))) {
                throw Server.fail("40015", "手机号或密码错误");
            }
        } else {
            throw Server.fail("40016", "请输入密码或验证码");
        }
        return userVo(u, st.newToken(l(u, "user_id")));
    }

    private Object logout(Server.Req q) {
        String token = q.headers.getFirst("Token");
        if (token == null || st.sessions.remove(token) == null) {
            throw Server.fail("40001", "请先登录");
        }
        return null;
    }

    private Object modifyProfile(Server.Req q) {
        JsonObject u = st.needUser(q);
        if (q.json.has("username")) {
            String name = s(q.json, "username").trim();
            if (name.isEmpty() || name.length() > 16) {
                throw Server.fail("40017", "昵称需为1到16个字");
            }
            u.addProperty("username", name);
        }
        if (q.json.has("avatar")) {
            u.addProperty("avatar", s(q.json, "avatar"));
        }
        return null;
    }

    private Object password(Server.Req q) {
        JsonObject u = st.needUser(q);
        String pw = s(q.json, "password");
        if (pw.length() < 6) {
            throw Server.fail("40018", "密码至少6位");
        }
        if (q.json.has("old_password") && !s(u, "password").equals(s(q.json, "old_password"))) {
            throw Server.fail("40015", "原密码错误");
        }
        if (!q.json.has("old_password") && !s(u, "password").isEmpty()) {
            throw Server.fail("40021", "请输入原密码");
        }
        u.addProperty("password", pw);
        return null;
    }

    private Object forgetPassword(Server.Req q) {
        String mobile = s(q.json, "mobile");
        JsonObject u = st.userByMobile(mobile);
        if (u == null) {
            throw Server.fail("40012", "该手机号未注册");
        }
        if (!st.checkCode(mobile, s(q.json, "auth_code"))) {
            throw Server.fail("40014", "验证码错误");
        }
        if (s(q.json, "password").length() < 6) {
            throw Server.fail("40018", "密码至少6位");
        }
        u.addProperty("password", s(q.json, "password"));
        return null;
    }

    private Object checkOldMobile(Server.Req q) {
        JsonObject u = st.needUser(q);
        String mobile = s(q.json, "mobile");
        if (!mobile.equals(s(u, "mobile")) || !st.checkCode(mobile, s(q.json, "auth_code"))) {
            throw Server.fail("40014", "验证码错误");
        }
        return null;
    }

    private Object modifyMobile(Server.Req q) {
        JsonObject u = st.needUser(q);
        String oldMobile = s(q.json, "old_mobile"), newMobile = s(q.json, "new_mobile");
        if (!oldMobile.equals(s(u, "mobile")) || !st.checkCode(oldMobile, s(q.json, "old_auth_code"))
                || !st.checkCode(newMobile, s(q.json, "new_auth_code"))) {
            throw Server.fail("40014", "验证码错误");
        }
        if (st.userByMobile(newMobile) != null) {
            throw Server.fail("40013", "该手机号已被使用");
        }
        u.addProperty("mobile", newMobile);
        return null;
    }

    private Object messages(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        List<JsonObject> mine = filter(arr(st.db, "messages"), m -> l(m, "user_id") == uid);
        mine.sort(Comparator.comparing((JsonObject m) -> s(m, "create_time")).reversed());
        int index = q.qi("page_index", 0), size = q.qi("page_size", 10);
        JsonArray out = new JsonArray();
        // listed as they were, then read: the app never marks them itself
        for (JsonObject m : slice(mine, (long) index * size, size)) {
            out.add(m.deepCopy());
            m.addProperty("is_read", 1);
        }
        return out;
    }

    private Object readMessage(Server.Req q) {
        JsonObject m = find(arr(st.db, "messages"), x -> l(x, "id") == q.param(0));
        if (m == null) {
            throw Server.fail("40404", "消息不存在");
        }
        m.addProperty("is_read", 1);
        return null;
    }

    /** multipart/form-data with a part "file": kept in memory, served under /files/. */
    private Object upload(Server.Req q) {
        String type = q.headerOr("Content-Type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw Server.fail("40040", "请上传文件");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(q.bytes, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(b))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) {
                continue;
            }
            String header = part.substring(0, head);
            String body = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(header);
            String ext = m.find() && m.group(1).contains(".") ? m.group(1).substring(m.group(1).lastIndexOf('.')) : "";
            String name = st.newId() + ext;
            st.files.put(name, body.getBytes(StandardCharsets.ISO_8859_1));
            return o("url", st.base + "/files/" + name);
        }
        throw Server.fail("40040", "请上传文件");
    }

    // ================================================================== seller

    private JsonObject ownHouse(Server.Req q, long id) {
        long uid = l(st.needUser(q), "user_id");
        JsonObject h = house(id);
        if (l(h, "owner_id") != uid) {
            throw Server.fail("40403", "不是您的房源");
        }
        return h;
    }

    /** A published house as the seller screens read it (SellHouseVo). */
    private JsonObject sellVo(JsonObject h) {
        JsonObject vo = h.deepCopy();
        JsonObject c = st.cell(l(h, "cell_id"));
        JsonObject owner = st.user(l(h, "owner_id"));
        vo.addProperty("city_id", l(c, "city_id"));
        vo.addProperty("cell_name", s(c, "name"));
        vo.addProperty("cell_address", s(c, "address"));
        vo.addProperty("house_lat", s(c, "lat"));
        vo.addProperty("house_lng", s(c, "lng"));
        vo.addProperty("owner_name", s(h, "owner_name").isEmpty() ? s(owner, "realname") : s(h, "owner_name"));
        vo.addProperty("owner_phone", s(h, "owner_phone").isEmpty() ? s(owner, "mobile") : s(h, "owner_phone"));
        vo.remove("tags");
        vo.remove("price_cut");
        // Columns never filled answer as a database would: false / 0.
        for (String k : new String[]{"is_south", "is_only", "has_loan"}) {
            if (!vo.has(k)) {
                vo.addProperty(k, false);
            }
        }
        if (!vo.has("year_type")) {
            vo.addProperty("year_type", 0);
        }
        return vo;
    }

    private static final String[] SELL_FIELDS = {"owner_name", "owner_phone", "owner_sex", "building_no", "room_no", "on_floor",
            "all_floor", "shi", "ting", "wei", "area", "year_type", "is_only", "has_loan", "expect_price", "house_direction", "is_south",
            "house_introduce", "suggest_look_house_time", "buyer_auto_through", "agent_auto_through", "group_send"};

    private Object publish(Server.Req q) {
        JsonObject u = st.needUser(q);
        JsonObject c = st.cell(q.pl("cell_id", 0));
        if (c == null && !s(q.json, "cell_name").isEmpty()) {
            // a community typed by hand: a cell of its own from the name, address and coordinates sent
            c = o("id", st.newId(), "city_id", q.pl("city_id", 0), "name", s(q.json, "cell_name"),
                    "address", s(q.json, "cell_address"), "lat", d(q.json, "house_lat"), "lng", d(q.json, "house_lng"));
            arr(st.db, "cells").add(c);
        }
        if (c == null) {
            throw Server.fail("40030", "请选择小区");
        }
        if (q.pl("area", 0) <= 0 || q.pl("expect_price", 0) <= 0) {
            throw Server.fail("40030", "请填写面积和价格");
        }
        JsonObject h = o("house_id", st.newId(), "cell_id", l(c, "id"), "owner_id", l(u, "user_id"), "status", 1,
                "publish_time", Store.now(), "verified", false, "tags", new JsonArray(), "images", new JsonArray());
        copy(q.json, h);
        if (q.json.has("images")) {
            h.add("images", q.json.get("images").deepCopy());
        }
        arr(st.db, "houses").add(h);
        return sellVo(h);
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String k : SELL_FIELDS) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    /** edit_type 1 = info, 2 = images, 3 = voice/intro (attachments add/delete), 4 = tags and direction. */
    private Object editHouse(Server.Req q) {
        JsonObject h = ownHouse(q, q.pl("house_id", 0));
        long type = q.pl("edit_type", 1);
        if (type == 2) {
            h.add("images", arr(q.json, "images").deepCopy());
        } else if (type == 3) {
            JsonArray att = arr(h, "attachments");
            for (JsonObject a : list(arr(q.json, "attachments"))) {
                JsonObject old = find(att, x -> s(x, "url").equals(s(a, "url")));
                if (old != null) {
                    att.remove(old);
                }
                if (!"delete".equals(s(a, "operate"))) {
                    JsonObject keep = a.deepCopy();
                    keep.remove("operate");
                    att.add(keep);
                }
            }
            if (q.json.has("house_introduce")) {
                h.addProperty("house_introduce", s(q.json, "house_introduce"));
            }
        } else {
            double oldPrice = d(h, "expect_price");
            copy(q.json, h);
            if (d(h, "expect_price") != oldPrice) {
                h.addProperty("price_cut", d(h, "expect_price") - oldPrice);
            }
        }
        h.addProperty("update_time", Store.now());
        return null;
    }

    private Object deleteHouse(Server.Req q) {
        JsonObject h = ownHouse(q, q.param(0));
        if (find(arr(st.db, "appointments"), a -> l(a, "house_id") == l(h, "house_id") && PROCESSING.contains(s(a, "status"))) != null) {
            throw Server.fail("40037", "房源有进行中的预约，不能删除");
        }
        arr(st.db, "houses").remove(h);
        for (List<Long> c : collects.values()) {
            c.remove(Long.valueOf(l(h, "house_id")));
        }
        return null;
    }

    /** 4 takes an on-sale house off (status 2), 3 puts an off-sale house back (status 1). */
    private Object onOffline(Server.Req q) {
        JsonObject h = ownHouse(q, q.param(0));
        long op = q.param(1);
        if (op == 4 && i(h, "status") == 1) {
            h.addProperty("status", 2);
        } else if (op == 3 && i(h, "status") == 2) {
            h.addProperty("status", 1);
        } else {
            throw Server.fail("40038", "房源状态不允许此操作");
        }
        h.addProperty("update_time", Store.now());
        return null;
    }

    private Object price(Server.Req q) {
        JsonObject h = ownHouse(q, q.param(0));
        double p = Double.parseDouble(q.q("price") != null ? q.q("price") : q.params[1]);
        if (p <= 0) {
            throw Server.fail("40039", "价格不正确");
        }
        double old = d(h, "expect_price");
        h.addProperty("expect_price", p);
        h.addProperty("price_cut", p - old);
        h.addProperty("update_time", Store.now());
        for (Map.Entry<Long, List<Long>> c : collects.entrySet()) {
            if (c.getValue().contains(l(h, "house_id")) && p < old) {
                notify(c.getKey(), "降价通知", "您关注的房源降价" + fmt(old - p) + "万", "fdd-customer://house_detail?house_id=" + l(h, "house_id"));
            }
        }
        return "价格已修改为" + fmt(p) + "万";
    }

    private Object fans(Server.Req q) {
        long uid = l(st.needUser(q), "user_id");
        JsonArray out = new JsonArray();
        for (JsonObject h : filter(arr(st.db, "houses"), x -> l(x, "owner_id") == uid)) {
            long hid = l(h, "house_id");
            JsonArray fans = new JsonArray();
            for (Map.Entry<Long, List<Long>> c : collects.entrySet()) {
                if (c.getValue().contains(hid)) {
                    JsonObject f = st.user(c.getKey());
                    List<JsonObject> theirs = filter(arr(st.db, "appointments"), a -> l(a, "customer_id") == c.getKey());
                    fans.add(o("user_id", String.valueOf(c.getKey()), "avatar", s(f, "avatar"), "realname", s(f, "username"),
                            "appointment_count", String.valueOf(theirs.size()),
                            "cancelled_count", String.valueOf(theirs.stream().filter(a -> "CANCELED".equals(s(a, "status"))).count()),
                            "consultation_url", st.base + "/h5/consult?house_id=" + hid + "&user_id=" + c.getKey()));
                }
            }
            JsonObject c = st.cell(l(h, "cell_id"));
            out.add(o("house", o("id", String.valueOf(hid), "name", s(c, "name"), "house_image", cover(h), "area", fmt(d(h, "area")),
                    "flat", flat(h, true), "total_price", fmt(d(h, "expect_price"))), "fans", fans));
        }
        return out;
    }

    private Object groupSend(Server.Req q) {
        JsonObject h = ownHouse(q, q.pl("house_id", 0));
        String content = s(q.json, "content");
        if (content.trim().isEmpty()) {
            throw Server.fail("40041", "请输入内容");
        }
        long cityId = l(st.cell(l(h, "cell_id")), "city_id");
        int n = filter(arr(st.db, "agents"), a -> l(a, "city_id") == cityId).size();
        h.addProperty("group_send", true);
        h.addProperty("group_send_content", content);
        return o("count", n, "content", content);
    }
}
