package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.find;
import static backend.Store.get;
import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.s;
import static backend.Store.where;

/**
 * Backend stand-in, shop and payments: goods pages, cart, orders, addresses, VIP and coin
 * recharge. WeChat and Alipay orders stay unpaid until a test's own markPaid call.
 */
class ShopHandlers {
    static void register(BackendServer b, final Store st) {
        b.on("order/get_order_now", r -> {
            JsonObject v = get(st.videos, "vid", r.s("vid"));
            JsonObject g = get(st.goods, "vid", s(v, "vid"));
            JsonObject x = VideoHandlers.video(st, r, v);
            int cartSum = 0;
            for (JsonObject c : st.cart) {
                if (r.user != null && s(c, "userid").equals(r.user.userid)) {
                    cartSum += i(c, "goods_num");
                }
            }
            List<JsonObject> latest = VideoHandlers.latest(st, null);
            List<JsonObject> hot = new ArrayList<JsonObject>(latest);
            hot.sort((a, c) -> i(c, "hits") - i(a, "hits"));
            JsonArray others = related(latest, v);
            return o("goods_show", o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "author",
                    s(g, "author"), "shop_price", s(g, "shop_price"), "goods_img", s(g, "goods_img")),
                    "goods_desc", o("goods_name", s(g, "goods_name"), "goods_desc", s(g, "goods_desc"), "hits",
                            s(v, "hits"), "shop_price", s(g, "shop_price")),
                    "video_path", Store.arr(o("vid", s(v, "vid"), "title", s(v, "title"), "img", g.get("zs_img"),
                            "cover", VideoHandlers.cover(v), "filepath1", s(v, "filepath1"), "filepath2",
                            s(v, "filepath2"), "hdpath", s(v, "hdpath"), "oknum", s(x, "oknum"))),
                    "zs_img", g.get("zs_img"), "cart_sum", cartSum, "isok", s(x, "isok"), "isfav", s(x, "isfav"),
                    "hotVideo", related(hot, v), "gotoSee", others);
        });
        b.on("order/sp_comment", r -> {
            JsonObject g = find(st.goods, "vid", r.s("vid"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            if (g != null) {
                for (JsonObject c : where(st.goodsComments, "goods_id", s(g, "goods_id"))) {
                    list.add(0, c);
                }
                list.addAll(0, VideoHandlers.comments(st.comments, "vid", s(g, "vid"), "", Integer.MAX_VALUE));
            }
            return o("goods_comment", list);
        });
        b.on("cart/get_shopping_details", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : st.goods) {
                list.add(goodsItem(g, 1));
            }
            return o("goods", list);
        });
        b.on("cart/get_find_like", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : st.goods) {
                list.add(goodsItem(g, 1));
            }
            return o("goods", list);
        });

        // ---- cart ----
        b.on("cart/add_cart", r -> {
            Store.User u = r.user();
            JsonObject g = get(st.goods, "goods_id", r.s("goods_id"));
            JsonObject line = null;
            for (JsonObject c : where(st.cart, "userid", u.userid)) {
                if (s(c, "goods_id").equals(s(g, "goods_id"))) {
                    line = c;
                }
            }
            // one row a goods, as the cart shows and totals it (one goods_price a row)
            if (line == null) {
                line = goodsItem(g, 1);
                line.addProperty("cart_id", st.id());
                line.addProperty("userid", u.userid);
                st.cart.add(line);
            }
            throw new BackendServer.ApiError(0, "已加入购物车");
        });
        b.on("cart/read_cart", r -> o("cart", where(st.cart, "userid", r.user().userid)));
        b.on("cart/remove_cart", r -> {
            if (r.user == null) {
                throw new BackendServer.ApiError(2, "没有传入用户id");
            }
            for (String id : r.s("cart_id").split(",")) {
                JsonObject c = get(st.cart, "cart_id", id.trim());
                if (s(c, "userid").equals(r.user.userid)) {
                    st.cart.remove(c);
                }
            }
            throw new BackendServer.ApiError(0, "删除成功");
        });

        // ---- orders ----
        b.on("orderdetail/submit_order", r -> {
            Store.User u = r.user();
            JsonArray lines = new JsonArray();
            int total = 0;
            for (String gid : r.s("goods_id").split(",")) {
                JsonObject g = get(st.goods, "goods_id", gid.trim());
                JsonObject line = null;
                for (JsonObject c : where(st.cart, "userid", u.userid)) {
                    if (s(c, "goods_id").equals(gid.trim())) {
                        line = c;
                    }
                }
                st.cart.remove(line);
                JsonObject item = goodsItem(g, line == null ? Math.max(1, r.i("goods_num", 1)) : i(line, "goods_num"));
                total += i(item, "goods_num") * Integer.parseInt(s(g, "shop_price").replaceAll("\\..*", ""));
                lines.add(item);
            }
            JsonObject addr = r.has("address_id") ? own(st.addresses, "address_id", r.s("address_id"), u) : null;
            for (JsonObject a : where(st.addresses, "userid", u.userid)) {
                if (addr == null && "1".equals(s(a, "default"))) {
                    addr = a;
                }
            }
            JsonObject order = o("order_id", st.id(), "order_sn", "G" + st.id() + System.currentTimeMillis() % 100000,
                    "userid", u.userid, "order_price", String.valueOf(total), "order_status", "8", "pay_status", "0",
                    "add_time", Store.now(), "goods", lines, "address", addr == null ? new JsonObject() : addr);
            st.orders.add(order);
            return o("order_sn", s(order, "order_sn"), "order_id", s(order, "order_id"), "order_price", total);
        });
        b.on("get_pay/topay", r -> {
            Store.User u = r.user();
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), u);
            if (!"8".equals(s(order, "order_status"))) {
                throw new BackendServer.ApiError(1, "订单状态已改变");
            }
            int yuan = i(order, "order_price");
            return st.pay(u, r.s("paytype"), "order", s(order, "order_sn"), s(order, "order_price"), yuan * 10);
        });
        b.on("orderdetail/read_order", r -> {
            Store.User u = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject order : where(st.orders, "userid", u.userid)) {
                if (!r.has("order_status") || r.s("order_status").equals(s(order, "order_status"))) {
                    list.add(0, order);
                }
            }
            return o("data", list);
        });
        b.on("orderdetail/read_order_des", r -> o("data", Store.arr(own(st.orders, "order_sn", r.s("order_sn"), r.user()))));
        b.on("get_pay/to_pay_show", r -> {
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), r.user());
            return o("order_sn", s(order, "order_sn"), "order_price", s(order, "order_price"), "order_status",
                    s(order, "order_status"));
        });
        b.on("cjvuser/tracesinfo", r -> {
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), r.user());
            String status = s(order, "order_status");
            List<JsonObject> traces = new ArrayList<JsonObject>();
            traces.add(o("time", s(order, "add_time"), "context", "订单已提交"));
            if (!"8".equals(status) && !"4".equals(status)) {
                traces.add(0, o("time", s(order, "pay_time"), "context", "付款成功，等待发货"));
            }
            return o("traces", traces);
        });
        b.on("cart/qx_oder", r -> {
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), r.user());
            if (!"8".equals(s(order, "order_status"))) {
                throw new BackendServer.ApiError(1, "订单已支付，不能取消");
            }
            order.addProperty("order_status", "4");
            return new JsonObject();
        });
        b.on("cart/remove_order", r -> {
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), r.user());
            if ("1".equals(s(order, "order_status")) || "2".equals(s(order, "order_status"))) {
                throw new BackendServer.ApiError(1, "订单进行中，不能删除");
            }
            st.orders.remove(order);
            return new JsonObject();
        });
        b.on("get_pay/qr_order", r -> {
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), r.user());
            String status = s(order, "order_status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new BackendServer.ApiError(1, "订单未支付");
            }
            order.addProperty("order_status", "3");
            return new JsonObject();
        });
        b.on("get_pay/succpage", r -> {
            JsonObject order = own(st.orders, "order_sn", r.s("order_sn"), r.user());
            JsonObject a = order.getAsJsonObject("address");
            JsonObject row = o("address_name", s(a, "address_name"), "consignee", s(a, "consignee"), "province",
                    s(a, "province"), "city", s(a, "city"), "district", s(a, "district"), "address", s(a, "address"),
                    "order_price", s(order, "order_price"));
            return o("data", Store.arr(row), "point_out", "8".equals(s(order, "order_status")) ? "订单尚未支付" : "");
        });

        // ---- addresses ----
        final List<JsonObject> areas = st.list("areas");
        b.on("orderdetail/get_areas", r -> o("areas", where(areas, "parent_id", r.has("parent_id") ? r.s("parent_id") : "0")));
        b.on("orderdetail/read_address", r -> o("address", where(st.addresses, "userid", r.user().userid)));
        b.on("orderdetail/add_address", r -> {
            Store.User u = r.user();
            JsonObject a = o("address_id", st.id(), "userid", u.userid, "default",
                    where(st.addresses, "userid", u.userid).isEmpty() ? "1" : "0");
            fillAddress(r, a);
            st.addresses.add(a);
            return o("address_id", s(a, "address_id"));
        });
        b.on("orderdetail/update_address", r -> {
            fillAddress(r, own(st.addresses, "address_id", r.s("address_id"), r.user()));
            return new JsonObject();
        });
        b.on("orderdetail/remove_address", r -> {
            JsonObject a = own(st.addresses, "address_id", r.s("address_id"), r.user());
            st.addresses.remove(a);
            List<JsonObject> left = where(st.addresses, "userid", r.user.userid);
            if ("1".equals(s(a, "default")) && !left.isEmpty()) {
                left.get(0).addProperty("default", "1");
            }
            throw new BackendServer.ApiError(0, "删除成功");
        });
        b.on("orderdetail/default_address", r -> {
            JsonObject a = own(st.addresses, "address_id", r.s("address_id"), r.user());
            for (JsonObject x : where(st.addresses, "userid", r.user.userid)) {
                x.addProperty("default", x == a ? "1" : "0");
            }
            throw new BackendServer.ApiError(0, "设置成功");
        });

        // ---- VIP and coin recharge: bought through WeChat/Alipay only ----
        b.on("cjvip/vipadd", r -> {
            Store.User u = r.user();
            onlyOutside(r);
            int months = Math.max(1, r.i("longinfo", 1));
            return st.pay(u, r.s("paytype"), "vip", String.valueOf(months * 30), r.s("amount"), 0);
        });
        b.on("seeding/give_recharge_wcw", r -> {
            Store.User u = r.user();
            onlyOutside(r);
            int yuan = r.i("cion_num", 0);
            if (yuan <= 0) {
                throw new BackendServer.ApiError(1, "请选择充值金额");
            }
            return st.pay(u, r.s("paytype"), "recharge", String.valueOf(yuan * 10), String.valueOf(yuan), 0);
        });
    }

    static void onlyOutside(BackendServer.Req r) {
        if (!"1".equals(r.s("paytype")) && !"2".equals(r.s("paytype"))) {
            throw new BackendServer.ApiError(1, "请选择微信或支付宝支付");
        }
    }

    /** The first four videos of the list other than v, as the goods page lists them. */
    static JsonArray related(List<JsonObject> list, JsonObject v) {
        JsonArray out = new JsonArray();
        for (JsonObject w : list) {
            if (w != v && out.size() < 4) {
                out.add(o("vid", s(w, "vid"), "title", s(w, "title"), "cover", VideoHandlers.cover(w),
                        "hdpath", s(w, "hdpath"), "hits", s(w, "hits"), "timelength", s(w, "time_length"),
                        "top_id", s(w, "top_id")));
            }
        }
        return out;
    }

    /** An item that belongs to the caller, or code 1. */
    static JsonObject own(List<JsonObject> list, String key, String id, Store.User u) {
        JsonObject x = get(list, key, id);
        if (!s(x, "userid").equals(u.userid)) {
            throw new BackendServer.ApiError(1, "内容不存在");
        }
        return x;
    }

    static JsonObject goodsItem(JsonObject g, int num) {
        return o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_img", s(g, "goods_img"),
                "goods_price", s(g, "shop_price"), "shop_price", s(g, "shop_price"), "goods_num", String.valueOf(num),
                "vid", s(g, "vid"));
    }

    static void fillAddress(BackendServer.Req r, JsonObject a) {
        for (String k : new String[]{"address_name", "consignee", "province", "city", "district", "address"}) {
            if (r.p.containsKey(k)) {
                a.addProperty(k, r.s(k));
            } else if (!a.has(k)) {
                a.addProperty(k, "");
            }
        }
        if (a.get("address_name").getAsString().isEmpty() || a.get("address").getAsString().isEmpty()) {
            throw new BackendServer.ApiError(1, "请填写收货人和详细地址");
        }
    }
}
