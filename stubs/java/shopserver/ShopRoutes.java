/* Part of the backend stand-in (see ShopServer): the shop's profile, photos, discounts, verification and group-buy write-off. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ShopRoutes {
    private static final int MAX_PHOTOS = 10;
    private static final String[] INFO = {"shang_name", "legal_person", "address", "tel", "door_number", "provinceName",
            "cityName", "districtName", "identity_front", "identity_back", "business_license", "food_license"};

    static void register() {
        ShopServer.route("member/myStore", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject d = new JsonObject();
                for (String f : new String[]{"head_portrait", "nickname", "open_time", "address", "tel", "notice"}) {
                    d.addProperty(f, Store.text(m, f));
                }
                d.addProperty("start_price", Store.money(Store.num(m, "start_price")));
                d.addProperty("is_renzheng", (int) Store.num(m, "is_renzheng"));
                d.addProperty("business", m.has("business") ? (int) Store.num(m, "business") : 1);
                JsonObject c = discounts(m);
                d.addProperty("full_cut", c.getAsJsonObject("full_cut").get("full_cut").getAsInt());
                d.addProperty("cash_coupon", c.getAsJsonObject("cash_info").get("cash_coupon").getAsInt());
                d.addProperty("use_bonus", c.get("use_bonus").getAsInt());
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/editMyStore", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String keyword = r.str("keyword"), v = r.str("value").trim();
                if (keyword.equals("head_portrait")) {
                    String file = r.file("value");
                    if (file == null) {
                        return Reply.fail("请选择头像图片");
                    }
                    m.addProperty("head_portrait", file);
                    return Reply.ok("头像修改成功", null);
                } else if (keyword.equals("open_time")) {
                    if (!v.matches("([01]?\\d|2[0-3]):[0-5]\\d-([01]?\\d|2[0-3]):[0-5]\\d")) {
                        return Reply.fail("营业时间格式不正确");
                    }
                    m.addProperty("open_time", v);
                } else if (keyword.equals("business")) {
                    if (!v.equals("0") && !v.equals("1")) {
                        return Reply.fail("营业状态不正确");
                    }
                    m.addProperty("business", Integer.parseInt(v));
                } else if (keyword.equals("tel")) {
                    if (v.isEmpty()) {
                        return Reply.fail("电话号码不能为空");
                    }
                    if (!v.matches("[0-9-]{5,20}")) {
                        return Reply.fail("电话号码格式不正确");
                    }
                    m.addProperty("tel", v);
                } else if (keyword.equals("start_price")) {
                    if (!GoodsRoutes.isMoney(v)) {
                        return Reply.fail("起送价格式不正确");
                    }
                    m.addProperty("start_price", Store.money(Double.parseDouble(v)));
                } else if (keyword.equals("notice")) {
                    if (v.length() > 200) {
                        return Reply.fail("公告不能超过200字");
                    }
                    m.addProperty("notice", v);
                } else {
                    return Reply.fail("不支持修改该项");
                }
                return Reply.ok("修改成功", null);
            }
        });
        ShopServer.route("member/photo_list", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonArray list = new JsonArray();
                for (JsonObject p : Store.own("store_photos", m)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.text(p, "id"));
                    item.addProperty("url", Store.text(p, "url"));
                    list.add(item);
                }
                return Reply.ok("获取成功", list);
            }
        });
        ShopServer.route("member/storephoto", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> photos = Store.latest("store_photos", m), gone = new ArrayList<>();
                for (String id : r.str("ids").split(",")) {
                    for (JsonObject p : photos) {
                        if (!id.trim().isEmpty() && Store.text(p, "id").equals(id.trim())) {
                            gone.add(p);
                        }
                    }
                }
                List<String> added = new ArrayList<>();
                for (int i = 1; r.file("img_" + i) != null; i++) {
                    added.add(r.file("img_" + i));
                }
                if (gone.isEmpty() && added.isEmpty()) {
                    return Reply.fail("没有需要保存的照片");
                }
                if (photos.size() - gone.size() + added.size() > MAX_PHOTOS) {
                    return Reply.fail("店铺照片最多" + MAX_PHOTOS + "张");
                }
                for (JsonObject p : gone) {
                    Store.table("store_photos").remove(p);
                }
                for (String url : added) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", Store.nextId());
                    p.add("merchant_id", m.get("id"));
                    p.addProperty("url", url);
                    Store.table("store_photos").add(p);
                }
                return Reply.ok("保存成功", null);
            }
        });
        ShopServer.route("member/discounts", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("获取成功", discounts(m));
            }
        });
        ShopServer.route("member/setDiscount", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject d = discounts(m).deepCopy();
                setFull(d, r);
                setCash(d, r);
                double first = Store.num(r.str("first_order_money"));
                if (r.integer("first_order") == 1 && first <= 0) {
                    throw new ShopServer.Refused("请输入首单立减金额");
                }
                d.addProperty("group_buy", flag(r, "group_buy"));
                d.addProperty("use_bonus", flag(r, "use_bonus"));
                d.addProperty("first_order", flag(r, "first_order"));
                d.addProperty("first_order_money", Store.money(Math.max(first, 0)));
                m.add("discounts", d);
                return Reply.ok("设置成功", null);
            }
        });
        ShopServer.route("Index/provinces", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                return Reply.ok("获取成功", regions("0"));
            }
        });
        ShopServer.route("Index/distinct", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                return Reply.ok("获取成功", regions(r.str("pid").trim()));
            }
        });
        ShopServer.route("member/recommendInfo", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject info = new JsonObject();
                for (String f : INFO) {
                    info.addProperty(f, Store.text(m, f));
                }
                JsonObject d = new JsonObject();
                d.add("info", info);
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/addRenzheng", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                int state = (int) Store.num(m, "is_renzheng");
                if (state == 1 || state == 2) {
                    return Reply.fail(state == 1 ? "认证资料审核中，请勿重复提交" : "店铺已认证");
                }
                String[][] required = {{"shang_name", "店铺名称不能为空"}, {"legal_person", "店主名字不能为空"},
                        {"address", "店铺地址不能为空"}, {"door_number", "门牌号不能为空"}, {"tel", "电话号码不能为空"}};
                for (String[] f : required) {
                    if (r.str(f[0]).trim().isEmpty()) {
                        return Reply.fail(f[1]);
                    }
                }
                if (!r.str("tel").trim().matches("1\\d{10}")) {
                    return Reply.fail("请填写正确的电话号码");
                }
                JsonObject p = region(r.str("province"), "0"), c = region(r.str("city"), r.str("province"));
                JsonObject t = region(r.str("district"), r.str("city"));
                if (p == null || c == null || t == null) {
                    return Reply.fail("请选择正确的省市区");
                }
                if (Store.num(r.str("lat")) <= 0 || Store.num(r.str("lng")) <= 0) {
                    return Reply.fail("请在地图上选择店铺位置");
                }
                String[][] files = {{"identity_front", "请上传身份证正面"}, {"identity_back", "请上传身份证反面"},
                        {"business_license", "请上传营业执照"}};
                for (String[] f : files) {
                    if (r.file(f[0]) == null) {
                        return Reply.fail(f[1]);
                    }
                }
                for (String f : new String[]{"shang_name", "legal_person", "address", "door_number", "tel"}) {
                    m.addProperty(f, r.str(f).trim());
                }
                m.addProperty("nickname", r.str("shang_name").trim());
                for (String f : new String[]{"province", "city", "district"}) {
                    m.addProperty(f, r.integer(f));
                }
                m.addProperty("provinceName", Store.text(p, "name"));
                m.addProperty("cityName", Store.text(c, "name"));
                m.addProperty("districtName", Store.text(t, "name"));
                m.addProperty("lat", Store.num(r.str("lat")));
                m.addProperty("lng", Store.num(r.str("lng")));
                for (String f : new String[]{"identity_front", "identity_back", "business_license", "food_license"}) {
                    m.addProperty(f, r.file(f) == null ? "" : r.file(f));
                }
                m.addProperty("is_renzheng", 1);
                return Reply.ok("提交成功，请等待审核", null);
            }
        });
        ShopServer.route("member/codeList", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                List<JsonObject> used = new ArrayList<>();
                for (JsonObject o : Store.latest("group_orders", m)) {
                    if (o.has("check_time") && day.format(new Date(o.get("check_time").getAsLong() * 1000)).equals(r.str("date").trim())) {
                        used.add(o);
                    }
                }
                Collections.sort(used, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get("check_time").getAsLong(), a.get("check_time").getAsLong());
                    }
                });
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : used) {
                    JsonObject item = new JsonObject();
                    item.addProperty("order_sn", o.has("order_sn") ? Store.text(o, "order_sn") : Store.text(o, "code"));
                    item.addProperty("price", Store.money(OrderRoutes.income(o)));
                    item.addProperty("used_time", Store.text(o, "check_time"));
                    rows.add(item);
                }
                JsonObject d = new JsonObject();
                d.add("list", Store.page(rows, r.integer("page"), 10));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/groupInfo", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = groupOrder(m, r.str("id").trim().isEmpty() ? "code" : "id",
                        r.str("id").trim().isEmpty() ? r.str("code") : r.str("id"));
                JsonObject d = new JsonObject();
                d.addProperty("name", Store.text(o, "name"));
                d.addProperty("worth", Store.money(Store.num(o, "price")));
                d.addProperty("price", Store.money(OrderRoutes.income(o)));
                d.addProperty("code", Store.text(o, "code"));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/checkCode", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = groupOrder(m, "code", r.str("code"));
                o.addProperty("status", "3");
                o.addProperty("check_time", System.currentTimeMillis() / 1000);
                return Reply.ok("核销成功", null);
            }
        });
    }

    /** The merchant's discount settings, in the shape member/discounts answers; made off on first use. */
    private static JsonObject discounts(JsonObject m) {
        if (!m.has("discounts")) {
            JsonObject d = new JsonObject(), full = new JsonObject(), cash = new JsonObject();
            full.addProperty("full_cut", "0");
            full.add("config", new JsonArray());
            cash.addProperty("cash_coupon", "0");
            cash.add("config", new JsonArray());
            d.add("full_cut", full);
            d.addProperty("group_buy", "0");
            d.addProperty("use_bonus", "0");
            d.add("cash_info", cash);
            d.addProperty("first_order", "0");
            d.addProperty("first_order_money", "0.00");
            m.add("discounts", d);
        }
        return m.getAsJsonObject("discounts");
    }

    /** Full-reduction tiers from `full` ("50,5|100,15", at most three) and the `full_cut` switch. */
    private static void setFull(JsonObject d, Request r) {
        JsonArray tiers = new JsonArray();
        for (String tier : r.str("full").trim().isEmpty() ? new String[0] : r.str("full").split("\\|")) {
            String[] p = tier.split(",");
            double reach = p.length == 2 ? Store.num(p[0]) : 0, cut = p.length == 2 ? Store.num(p[1]) : 0;
            if (reach <= 0 || cut <= 0 || cut >= reach) {
                throw new ShopServer.Refused("满减规则不正确：减免金额须小于满足金额");
            }
            JsonObject c = new JsonObject();
            c.addProperty("min_money", p[0].trim());
            c.addProperty("cut_money", p[1].trim());
            tiers.add(c);
        }
        if (tiers.size() > 3) {
            throw new ShopServer.Refused("满减规则最多三档");
        }
        if (r.integer("full_cut") == 1 && tiers.size() == 0) {
            throw new ShopServer.Refused("请输入满减规则");
        }
        d.getAsJsonObject("full_cut").addProperty("full_cut", flag(r, "full_cut"));
        d.getAsJsonObject("full_cut").add("config", tiers);
    }

    /** The voucher: amount, valid hours, max and min from `cash_money`, `cash_hour`, ... and the `cash_coupon` switch. */
    private static void setCash(JsonObject d, Request r) {
        String[] v = {r.str("cash_money").trim(), r.str("cash_hour").trim(), r.str("cash_max_money").trim(), r.str("cash_min_money").trim()};
        boolean valid = true;
        for (String s : v) {
            valid &= Store.num(s) > 0;
        }
        if (r.integer("cash_coupon") == 1 && !valid) {
            throw new ShopServer.Refused("请输入正确的代金券规则");
        }
        JsonArray config = new JsonArray();
        if (valid) {
            JsonObject c = new JsonObject();
            c.addProperty("money", v[0]);
            c.addProperty("hour", v[1]);
            c.addProperty("max_money", v[2]);
            c.addProperty("min_money", v[3]);
            config.add(c);
        }
        d.getAsJsonObject("cash_info").addProperty("cash_coupon", flag(r, "cash_coupon"));
        d.getAsJsonObject("cash_info").add("config", config);
    }

    private static String flag(Request r, String name) {
        return r.integer(name) == 1 ? "1" : "0";
    }

    /** The regions whose parent is pid ("0": the provinces), as [{id, name}]. */
    private static JsonArray regions(String pid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.table("regions")) {
            JsonObject g = e.getAsJsonObject();
            if (Store.text(g, "pid").equals(pid)) {
                JsonObject item = new JsonObject();
                item.add("id", g.get("id"));
                item.add("name", g.get("name"));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject region(String id, String pid) {
        JsonObject g = Store.find("regions", "id", id.trim());
        return g != null && Store.text(g, "pid").equals(pid.trim()) ? g : null;
    }

    /** The merchant's group-buy order whose field matches, if it can still be written off; else refused. */
    private static JsonObject groupOrder(JsonObject m, String field, String value) {
        if (value.trim().isEmpty()) {
            throw new ShopServer.Refused("请输入团购码");
        }
        for (JsonObject o : Store.latest("group_orders", m)) {
            if (Store.text(o, field).equals(value.trim())) {
                if (Store.text(o, "status").equals("3")) {
                    throw new ShopServer.Refused("该团购券已核销");
                }
                if (!Store.text(o, "status").equals("2")) {
                    throw new ShopServer.Refused("该订单不可核销");
                }
                return o;
            }
        }
        throw new ShopServer.Refused("团购券不存在");
    }
}
