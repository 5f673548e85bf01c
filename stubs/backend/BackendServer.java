// Backend replacement: the factory's HTTP API server that the app talks to (loopback, in memory, seeded from seed.json).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Every request is a POST to api/<path> with a JSON body and the header
 * "authorization: Bearer <token>". Every answer is HTTP 200 with {status,msg,data,token}: status 200 on
 * success, 401 without a valid token, 400 (or 403 "权限不足") with msg when the request is refused.
 * Uploaded images are served at GET files/<name>.
 */
public class BackendServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/M/d");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String WORK_START = "08:30:00", WORK_END = "17:30:00";
    private static final double DEDUCTION_PER_MARK = 20;
    private static final List<String> PUBLIC = Arrays.asList("user/login", "user/register", "code/get", "code/checkout");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Store store;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        store = load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), seeded afresh from seed.json. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on " + server.url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host the app is pointed at, e.g. http://127.0.0.1:PORT/ (the app adds "api/"). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state; lock on it while reading if requests may be running. */
    public Store store() {
        return store;
    }

    /** The last verification code sent to this phone by code/get (also printed on the console), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    // ---------------------------------------------------------------- seed

    private Store load() throws IOException {
        byte[] bytes;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        }
        LocalDate today = LocalDate.now();
        String text = new String(bytes, StandardCharsets.UTF_8)
                .replace("${today}", today.format(DAY))
                .replace("${today/}", today.format(SLASH))
                .replace("${yesterday}", today.minusDays(1).format(DAY))
                .replace("${yesterday/}", today.minusDays(1).format(SLASH));
        return gson.fromJson(text, Store.class);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] image;
                synchronized (store) {
                    image = store.images.get(path.substring(7));
                }
                if (image == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject reply;
            synchronized (store) {
                reply = call(path.substring(5), ex.getRequestHeaders(), body);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(reply(500, String.valueOf(e), null, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject reply(int status, String msg, Object data, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        if (token != null) o.addProperty("token", token);
        return o;
    }

    private JsonObject call(String api, Headers headers, byte[] body) {
        JsonObject r = new JsonObject();
        if (body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r = e.getAsJsonObject();
        }
        String auth = headers.getFirst("authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        String uid = store.tokens.get(token);
        Store.User me = uid == null ? null : store.user(uid);
        if (me == null && !PUBLIC.contains(api)) return reply(401, "登录已过期，请重新登录", null, null);
        try {
            if (api.equals("user/login")) {
                Store.User u = login(r);
                String newToken = UUID.randomUUID().toString().replace("-", "");
                store.tokens.put(newToken, u.id);
                return reply(200, "登录成功", info(u), newToken);
            }
            if (api.equals("askfree/approve_list") && !me.rights.contains("qjsp")) return reply(403, "权限不足", null, null);
            Object data = dispatch(api, r, me);
            return reply(200, "操作成功", data, null);
        } catch (IllegalArgumentException refused) {
            return reply(400, refused.getMessage(), null, null);
        }
    }

    private Object dispatch(String api, JsonObject r, Store.User me) {
        switch (api) {
            // user
            case "user/register": return register(r);
            case "code/get": return sendCode(r);
            case "code/checkout": checkCode(str(r, "phone"), str(r, "code")); return null;
            case "user/phone": return changePhone(r, me);
            case "user/password": return changePassword(r, me);
            case "user/myinfo": return info(me);
            case "user/upinfo": return updateInfo(r, me);
            case "upload/image": return saveImage(Base64.getMimeDecoder().decode(str(r, "image")), "jpg");
            // attendance
            case "clock/wifi": return store.wifi;
            case "clock/in": return checkIn(me);
            case "clock/history": return checkInHistory(r, me);
            case "clock/workers": return workers();
            // leave
            case "askfree/create": return askLeave(r, me);
            case "askfree/list": return leaveHistory(r, me);
            case "askfree/cancel": return cancelLeave(r, me);
            case "askfree/approve_list": return approveList(r, me);
            case "askfree/check": return approve(r, me);
            // messages
            case "message/list": return messages(r, me);
            case "message/read": return readMessage(r, me);
            case "message/unread": return unread(me);
            // wages
            case "wage/current": return currentWage(me);
            case "wage/history": return wageHistory(r, me);
            // orders, plans, packages
            case "produce/list": return produceOrders(r);
            case "plan/list": return plans(r);
            case "plan/detail": return planDetail(str(r, "produce_id"));
            case "plan/workgroups": return store.workgroups;
            case "plan/ship": return ship(r);
            case "plan/remove": return removeShip(r);
            case "pick/list": return pickList(r);
            case "pick/receive": return receive(r, me);
            // work
            case "work/list": return workbench(r, me);
            case "work/info": return workInfo(r);
            case "work/submit": return workSubmit(r, me);
            // delivery, inspection, defects, warehouse
            case "delivery/submit": return deliver(r, me);
            case "delivery/list": return deliveries(r);
            case "test/half": return inspect(r, me, 1);
            case "test/all": return inspect(r, me, 2);
            case "test/history": return testHistory(r);
            case "defect/list": return defects(r);
            case "defect/deal": return dealDefect(r);
            case "store/submit": return warehouse(r);
            case "store/list": return warehoused(r);
            // notebook
            case "notebook/list": return notebooks(r);
            case "notebook/detail": return notebookDetail(str(r, "produce_id"));
            default: throw new IllegalArgumentException("未知接口：" + api);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject r, String key, int def) {
        String s = str(r, key);
        try {
            return s.isEmpty() ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<String> strings(JsonObject r, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) out.add(i.getAsString().trim());
        return out;
    }

    private static void require(boolean ok, String msg) {
        if (!ok) throw new IllegalArgumentException(msg);
    }

    /** page is 1-based, size defaults to 10. */
    private static <T> List<T> page(List<T> list, JsonObject r) {
        int size = num(r, "size", 10);
        if (size <= 0) size = 10;
        int from = (Math.max(num(r, "page", 1), 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static boolean matches(String search, String... values) {
        if (search.isEmpty()) return true;
        for (String v : values) if (v != null && v.contains(search)) return true;
        return false;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static List<Store.Order> byDate(List<Store.Order> orders) {
        List<Store.Order> out = new ArrayList<>(orders);
        out.sort(Comparator.comparing((Store.Order o) -> o.order_date).reversed());
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static double amount(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject tree(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    private void notify(String uid, String type, String title, String content) {
        Store.Message m = new Store.Message();
        m.id = store.nextId();
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.created_at = now();
        store.messages.add(m);
    }

    // ---------------------------------------------------------------- user

    private Store.User login(JsonObject r) {
        String name = str(r, "username"), password = str(r, "password");
        for (Store.User u : store.users) {
            if ((name.equals(u.username) || name.equals(u.mobile)) && password.equals(u.password)) return u;
        }
        throw new IllegalArgumentException("账号或密码错误");
    }

    /** The profile as MyInfoApi.Bean (and LoginApi.Bean, which also reads "department"). */
    private JsonObject info(Store.User u) {
        JsonObject o = tree(u);
        o.remove("password");
        o.remove("others");
        o.remove("wage_base");
        o.addProperty("department", u.department_name);
        return o;
    }

    private void checkCode(String phone, String code) {
        require(!phone.isEmpty(), "请输入手机号");
        require(!code.isEmpty() && code.equals(store.codes.get(phone)), "验证码错误");
    }

    private Object sendCode(JsonObject r) {
        String phone = str(r, "phone");
        require(phone.matches("1\\d{10}"), "请输入正确的手机号");
        store.codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        // The SMS stand-in: the code goes to the console.
        System.out.println("验证码 " + phone + ": " + store.codes.get(phone));
        return null;
    }

    private Object register(JsonObject r) {
        String phone = str(r, "phone"), password = str(r, "password");
        checkCode(phone, str(r, "code"));
        require(!password.isEmpty(), "请输入密码");
        for (Store.User u : store.users) require(!phone.equals(u.mobile) && !phone.equals(u.username), "该手机号已注册");
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.username = phone;
        u.mobile = phone;
        u.password = password;
        u.name = phone;
        u.department_id = "D01";
        u.department_name = "生产部";
        u.workrole_id = "R04";
        u.workrole_name = "员工";
        u.workrole_tag = "yuangong";
        u.rights = new ArrayList<>(Arrays.asList("sctz", "jsb", "llsc", "gzt", "wcjh"));
        u.data_right = "self";
        store.users.add(u);
        store.codes.remove(phone);
        return null;
    }

    private Object changePhone(JsonObject r, Store.User me) {
        String phone = str(r, "phone");
        checkCode(me.mobile, str(r, "preCode"));
        checkCode(phone, str(r, "code"));
        for (Store.User u : store.users) require(u == me || !phone.equals(u.mobile) && !phone.equals(u.username), "该手机号已注册");
        if (me.username != null && me.username.equals(me.mobile)) me.username = phone;
        store.codes.remove(me.mobile);
        me.mobile = phone;
        store.codes.remove(phone);
        return null;
    }

    private Object changePassword(JsonObject r, Store.User me) {
        String password = str(r, "password");
        require(!password.isEmpty(), "请输入新密码");
        me.password = password;
        return null;
    }

    private Object updateInfo(JsonObject r, Store.User me) {
        require(me.is_edit == 0, "资料已提交，不能再修改");
        try {
            for (String key : Arrays.asList("name", "nation", "idcard", "sencority", "home_address", "edu", "work", "mobile",
                    "emerg_contact", "room_num", "deposit", "card_num", "frontcard", "backcard")) {
                if (r.has(key)) Store.User.class.getField(key).set(me, str(r, key));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (r.has("sex")) me.sex = num(r, "sex", 1);
        if (r.has("is_stay")) me.is_stay = r.get("is_stay").getAsBoolean();
        me.is_edit = 1;
        return null;
    }

    private String saveImage(byte[] bytes, String ext) {
        require(bytes.length > 0, "请上传图片");
        String name = "img" + store.nextId() + "." + ext;
        store.images.put(name, bytes);
        return url() + "files/" + name;
    }

    // ---------------------------------------------------------------- attendance

    private Store.Attendance attendance(String uid, String date) {
        for (Store.Attendance a : store.attendance) if (a.uid.equals(uid) && a.date.equals(date)) return a;
        return null;
    }

    private Object checkIn(Store.User me) {
        String date = LocalDate.now().format(SLASH), time = LocalTime.now().format(CLOCK);
        Store.Attendance a = attendance(me.id, date);
        if (a == null) {
            a = new Store.Attendance();
            a.id = store.nextId();
            a.uid = me.id;
            a.date = date;
            a.clock_first = time;
            a.clock_last = "";
            a.is_late = time.compareTo(WORK_START) > 0 ? 1 : 0;
            a.working_hours = "0";
            a.created_at = now();
            store.attendance.add(a);
        } else {
            a.clock_last = time;
            a.is_early = time.compareTo(WORK_END) < 0 ? 1 : 0;
            long minutes = Duration.between(LocalTime.parse(a.clock_first), LocalTime.parse(time)).toMinutes();
            a.working_hours = String.format(Locale.US, "%.1f", minutes / 60.0);
        }
        a.updated_at = now();
        return a;
    }

    private Object checkInHistory(JsonObject r, Store.User me) {
        List<LocalDate> days = new ArrayList<>();
        String day = str(r, "day");
        if (!day.isEmpty()) {
            days.add(LocalDate.parse(day.replace('/', '-'), DAY));
        } else {
            YearMonth month = YearMonth.of(num(r, "year", LocalDate.now().getYear()), num(r, "month", LocalDate.now().getMonthValue()));
            for (int d = 1; d <= month.lengthOfMonth(); d++) days.add(month.atDay(d));
        }
        JsonArray out = new JsonArray();
        for (LocalDate d : days) {
            String date = d.format(SLASH), iso = d.format(DAY);
            JsonArray asks = new JsonArray();
            for (Store.Leave l : store.leaves) {
                if (!l.uid.equals(me.id) || l.check != 1 || l.cancelled == 1) continue;
                if (l.begin.substring(0, 10).compareTo(iso) > 0 || l.end.substring(0, 10).compareTo(iso) < 0) continue;
                JsonObject ask = new JsonObject();
                ask.addProperty("begin", l.begin);
                ask.addProperty("end", l.end);
                ask.addProperty("reason", l.reason);
                ask.addProperty("range", l.begin + " 至 " + l.end);
                ask.addProperty("duration", hours(l.begin, l.end) + "小时");
                asks.add(ask);
            }
            Store.Attendance a = attendance(me.id, date);
            if (a == null && asks.size() == 0) continue;
            JsonObject o = a != null ? tree(a) : new JsonObject();
            if (a == null) {
                o.addProperty("date", date);
                o.addProperty("clock_first", "");
                o.addProperty("clock_last", "");
                o.addProperty("working_hours", "0");
                o.addProperty("is_late", 0);
                o.addProperty("is_early", 0);
            }
            o.add("askfrees", asks);
            out.add(o);
        }
        return out;
    }

    private static String hours(String begin, String end) {
        try {
            long minutes = Duration.between(LocalDateTime.parse(begin, TIME), LocalDateTime.parse(end, TIME)).toMinutes();
            return String.format(Locale.US, "%.1f", minutes / 60.0);
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private Object workers() {
        JsonArray out = new JsonArray();
        for (Store.User u : store.users) {
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("name", u.name);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- leave

    private Store.Leave leave(String id) {
        for (Store.Leave l : store.leaves) if (l.id.equals(id)) return l;
        return null;
    }

    private Object askLeave(JsonObject r, Store.User me) {
        String begin = str(r, "begin"), end = str(r, "end"), reason = str(r, "reason");
        require(begin.matches("\\d{4}-\\d{2}-\\d{2}.*") && end.matches("\\d{4}-\\d{2}-\\d{2}.*"), "请选择请假时间");
        require(end.compareTo(begin) >= 0, "结束时间不能早于开始时间");
        require(!reason.isEmpty(), "请输入请假事由");
        Store.Leave l = new Store.Leave();
        l.id = store.nextId();
        l.uid = me.id;
        l.name = me.name;
        l.begin = begin;
        l.end = end;
        l.reason = reason;
        l.created_at = l.updated_at = now();
        l.date = l.created_at.substring(0, 16);
        for (String checker : store.approvers) {
            Store.User c = store.user(checker);
            if (c == null || c == me) continue;
            Store.Step s = new Store.Step();
            s.id = store.nextId();
            s.askfree_id = l.id;
            s.sort = l.checks.size() + 1;
            s.checker_id = c.id;
            s.checker_name = c.name;
            s.workrole_name = c.workrole_name;
            s.workrole_tag = c.workrole_tag;
            s.created_at = s.updated_at = l.created_at;
            l.checks.add(s);
        }
        l.check_max = String.valueOf(l.checks.size());
        if (l.checks.isEmpty()) {
            l.check = 1;
        } else {
            l.checks.get(0).on_check = 1;
            l.check_id = l.checks.get(0).id;
            notify(l.checks.get(0).checker_id, "qjsp", "请假审批", me.name + "提交了请假申请：" + reason);
        }
        store.leaves.add(l);
        return null;
    }

    /** type "mine": my own leaves; check 0 = all, else only that result. */
    private Object leaveHistory(JsonObject r, Store.User me) {
        int check = num(r, "check", 0);
        String search = str(r, "search");
        List<Store.Leave> out = new ArrayList<>();
        for (Store.Leave l : newestFirst(store.leaves)) {
            if (l.uid.equals(me.id) && (check == 0 || l.check == check) && matches(search, l.reason)) out.add(l);
        }
        return page(out, r);
    }

    private Object cancelLeave(JsonObject r, Store.User me) {
        Store.Leave l = leave(str(r, "aid"));
        require(l != null && l.uid.equals(me.id), "请假记录不存在");
        require(l.check == 0 && l.cancelled == 0, "只能撤销审核中的申请");
        l.cancelled = 1;
        l.updated_at = now();
        for (Store.Step s : l.checks) s.on_check = 0;
        return null;
    }

    /** check = tab: 0 waiting for me, 1 approved by me, 2 refused by me. */
    private Object approveList(JsonObject r, Store.User me) {
        int type = num(r, "check", 0);
        String search = str(r, "search");
        List<Store.Leave> out = new ArrayList<>();
        for (Store.Leave l : newestFirst(store.leaves)) {
            if (!matches(search, l.name)) continue;
            for (Store.Step s : l.checks) {
                if (!me.id.equals(s.checker_id)) continue;
                boolean waiting = s.on_check == 1 && s.check == 0 && l.cancelled == 0 && l.check == 0;
                if (type == 0 ? waiting : s.check == type) {
                    out.add(l);
                    break;
                }
            }
        }
        return page(out, r);
    }

    /** check_id is a step id or a leave id (then my waiting step); check 1 agree, 2 refuse. */
    private Object approve(JsonObject r, Store.User me) {
        int check = num(r, "check", 0);
        String id = str(r, "check_id");
        require(check == 1 || check == 2, "请选择审批结果");
        Store.Leave leave = null;
        Store.Step step = null;
        for (Store.Leave l : store.leaves) {
            for (Store.Step s : l.checks) {
                if (me.id.equals(s.checker_id) && (s.id.equals(id) || l.id.equals(id) && s.on_check == 1)) {
                    leave = l;
                    step = s;
                }
            }
        }
        require(step != null, "没有待审批的申请");
        require(step.on_check == 1 && step.check == 0 && leave.check == 0 && leave.cancelled == 0, "该申请已处理");
        step.check = check;
        step.on_check = 0;
        step.updated_at = leave.updated_at = now();
        int next = leave.checks.indexOf(step) + 1;
        if (check == 2) {
            leave.check = 2;
            notify(leave.uid, "qingjia", "请假结果", "您的请假申请已被" + me.name + "拒绝");
        } else if (next < leave.checks.size()) {
            Store.Step s = leave.checks.get(next);
            s.on_check = 1;
            leave.check_id = s.id;
            notify(s.checker_id, "qjsp", "请假审批", leave.name + "提交了请假申请：" + leave.reason);
        } else {
            leave.check = 1;
            notify(leave.uid, "qingjia", "请假结果", "您的请假申请已审批通过");
        }
        return null;
    }

    // ---------------------------------------------------------------- messages

    private Object messages(JsonObject r, Store.User me) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : newestFirst(store.messages)) if (m.uid.equals(me.id)) out.add(m);
        return page(out, r);
    }

    private Object readMessage(JsonObject r, Store.User me) {
        String id = str(r, "message_id");
        for (Store.Message m : store.messages) {
            if (m.id.equals(id) && m.uid.equals(me.id)) {
                m.read = 1;
                return null;
            }
        }
        throw new IllegalArgumentException("消息不存在");
    }

    private Object unread(Store.User me) {
        int n = 0;
        for (Store.Message m : store.messages) if (m.uid.equals(me.id) && m.read == 0) n++;
        return n;
    }

    // ---------------------------------------------------------------- wages

    private Object currentWage(Store.User me) {
        String today = LocalDate.now().format(DAY), month = today.substring(0, 7);
        JsonArray works = new JsonArray();
        int todayNum = 0;
        double todayWage = 0, monthWage = 0;
        for (Store.WorkRecord w : newestFirst(store.works)) {
            if (!w.uid.equals(me.id) || !w.date.startsWith(month)) continue;
            monthWage += amount(w.wage_jijian);
            if (w.date.startsWith(today)) {
                works.add(tree(w));
                todayNum += w.num;
                todayWage += amount(w.wage_jijian);
            }
        }
        int marks = 0;
        for (Store.Attendance a : store.attendance) {
            if (a.uid.equals(me.id) && a.date.startsWith(month.replace('-', '/'))) marks += a.is_late + a.is_early;
        }
        double other = 0;
        for (Store.Other o : me.others) other += amount(o.wage);
        double deduction = marks * DEDUCTION_PER_MARK;
        JsonObject current = new JsonObject();
        current.addProperty("date", month);
        current.addProperty("wage_base", money(amount(me.wage_base)));
        current.addProperty("wage_jijian", money(monthWage));
        current.addProperty("wage_other", money(other));
        current.addProperty("deduction_clock", money(deduction));
        current.addProperty("sum", money(amount(me.wage_base) + monthWage + other - deduction));
        current.add("others", gson.toJsonTree(me.others));
        JsonObject todayWork = new JsonObject();
        todayWork.addProperty("date", today);
        todayWork.addProperty("num", String.valueOf(todayNum));
        todayWork.addProperty("wage_jijian", money(todayWage));
        todayWork.add("works", works);
        JsonObject o = new JsonObject();
        o.add("currentwage", current);
        o.add("todaywork", todayWork);
        return o;
    }

    private Object wageHistory(JsonObject r, Store.User me) {
        List<Store.Wage> out = new ArrayList<>();
        for (Store.Wage w : store.wages) if (w.uid.equals(me.id)) out.add(w);
        out.sort(Comparator.comparing((Store.Wage w) -> w.date).reversed());
        return page(out, r);
    }

    // ---------------------------------------------------------------- orders, plans, packages

    private List<Store.Pack> packs(String produceId) {
        List<Store.Pack> out = new ArrayList<>();
        for (Store.Pack p : store.packages) if (p.produce_id.equals(produceId)) out.add(p);
        return out;
    }

    /** 0 未发货, 1 已发货 (all sent), 2 部分发货. */
    private int planStatus(Store.Order o) {
        int sent = 0;
        List<Store.Pack> packs = packs(o.id);
        for (Store.Pack p : packs) sent += p.is_send;
        return sent == 0 ? 0 : sent == packs.size() ? 1 : 2;
    }

    private Object produceOrders(JsonObject r) {
        int status = num(r, "status", -1);
        String search = str(r, "search");
        JsonArray all = new JsonArray();
        for (Store.Order o : byDate(store.orders)) {
            if (status != -1 && o.cut_status != status || !matches(search, o.id, o.no)) continue;
            Map<String, Integer> sizes = new LinkedHashMap<>();
            for (Store.Pack p : packs(o.id)) sizes.merge(p.color + "\n" + p.size, p.num, Integer::sum);
            JsonArray packages = new JsonArray();
            for (Map.Entry<String, Integer> e : sizes.entrySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("color", e.getKey().split("\n")[0]);
                p.addProperty("size", e.getKey().split("\n")[1]);
                p.addProperty("num", String.valueOf(e.getValue()));
                packages.add(p);
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", o.id);
            b.addProperty("no", o.no);
            b.addProperty("name", o.name);
            b.addProperty("date", o.order_date);
            b.addProperty("status", o.cut_status);
            b.add("packages", packages);
            all.add(b);
        }
        return page(toList(all), r);
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private JsonObject planBean(Store.Order o) {
        JsonObject b = tree(o);
        b.remove("procedures");
        b.remove("cut_status");
        int status = planStatus(o);
        b.addProperty("status", status);
        b.addProperty("is_send", status == 1 ? 1 : 0);
        return b;
    }

    /** Cut orders; status -1 all, 0 not (fully) sent, 1 all sent. */
    private Object plans(JsonObject r) {
        int status = num(r, "status", -1);
        String search = str(r, "search");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Order o : byDate(store.orders)) {
            if (o.cut_status != 1 || !matches(search, o.id, o.no, o.name)) continue;
            int s = planStatus(o);
            if (status == -1 || status == 1 && s == 1 || status == 0 && s != 1) out.add(planBean(o));
        }
        return page(out, r);
    }

    private Object planDetail(String produceId) {
        Store.Order o = store.order(produceId);
        require(o != null, "订单不存在");
        JsonObject b = planBean(o);
        b.add("packages", gson.toJsonTree(packs(o.id)));
        return b;
    }

    private Object ship(JsonObject r) {
        Store.Order o = store.order(str(r, "produce_id"));
        require(o != null, "订单不存在");
        JsonElement items = r.get("packages");
        require(items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0, "请选择要发货的包");
        List<Store.Pack> packs = new ArrayList<>();
        List<Store.WorkGroup> groups = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Store.Pack pack = null;
            for (Store.Pack p : packs(o.id)) if (p.id.equals(str(item, "id"))) pack = p;
            if (pack == null) pack = store.pack(o.id, str(item, "po"));
            require(pack != null, "包不存在：" + str(item, "po"));
            require(pack.is_send == 0, "包已发货：" + pack.po);
            Store.WorkGroup g = store.workgroup(str(item, "workgroup_id"));
            require(g != null, "请选择班组：" + pack.po);
            packs.add(pack);
            groups.add(g);
        }
        JsonArray array = items.getAsJsonArray();
        for (int i = 0; i < packs.size(); i++) {
            Store.Pack p = packs.get(i);
            Store.WorkGroup g = groups.get(i);
            JsonObject item = array.get(i).getAsJsonObject();
            p.is_send = 1;
            p.workgroup_id = g.workgroup_id;
            p.workgroup_name = g.workgroup_name;
            p.sort = num(item, "sort", 0);
            p.subject = str(item, "subject");
            p.updated_at = now();
            for (Store.User u : store.users) {
                if (g.workgroup_id.equals(u.workgroup_id)) {
                    notify(u.id, "llsc", "领料通知", "款号" + p.no + "包号" + p.po + "已发往" + g.workgroup_name);
                }
            }
        }
        return null;
    }

    /** po "" = every sent package not yet received, else comma-joined package numbers. */
    private Object removeShip(JsonObject r) {
        String produceId = str(r, "produce_id"), po = str(r, "po");
        require(store.order(produceId) != null, "订单不存在");
        List<String> pos = Arrays.asList(po.split(","));
        int n = 0;
        for (Store.Pack p : packs(produceId)) {
            if (p.is_send != 1 || p.is_receive != 0 || !po.isEmpty() && !pos.contains(p.po)) continue;
            p.is_send = 0;
            p.workgroup_id = null;
            p.workgroup_name = null;
            p.sort = 0;
            p.subject = null;
            p.updated_at = now();
            n++;
        }
        require(n > 0, "没有可撤销的包");
        return null;
    }

    private Object pickList(JsonObject r) {
        String search = str(r, "search");
        List<Store.Pack> out = new ArrayList<>();
        for (Store.Pack p : store.packages) if (p.is_send == 1 && matches(search, p.produce_id, p.no, p.po)) out.add(p);
        out.sort(Comparator.comparingInt((Store.Pack p) -> p.sort));
        return page(out, r);
    }

    private Object receive(JsonObject r, Store.User me) {
        Store.Pack p = store.pack(str(r, "produce_id"), str(r, "po"));
        require(p != null, "包不存在");
        require(p.is_send == 1, "该包未发货");
        require(p.is_receive == 0, "该包已领取");
        p.is_receive = 1;
        p.receiver = me.name;
        p.updated_at = now();
        return null;
    }

    // ---------------------------------------------------------------- work

    private Object workbench(JsonObject r, Store.User me) {
        String search = str(r, "search");
        List<Store.WorkRecord> out = new ArrayList<>();
        for (Store.WorkRecord w : newestFirst(store.works)) {
            if (w.uid.equals(me.id) && matches(search, w.produce_id, w.no, w.po, w.name)) out.add(w);
        }
        return page(out, r);
    }

    private Store.Pack findPack(JsonObject r) {
        Store.Pack p = store.pack(str(r, "produce_id"), str(r, "po"));
        require(p != null, "包不存在");
        return p;
    }

    private Object workInfo(JsonObject r) {
        Store.Pack p = findPack(r);
        JsonObject b = new JsonObject();
        b.addProperty("produce_id", p.produce_id);
        b.addProperty("po", p.po);
        b.addProperty("no", p.no);
        b.addProperty("color", p.color);
        b.addProperty("size", p.size);
        b.addProperty("num", String.valueOf(p.num));
        JsonArray procedures = new JsonArray();
        for (Store.Procedure s : store.order(p.produce_id).procedures) {
            JsonObject o = tree(s);
            o.addProperty("status", p.done_sorts.contains(s.sort) ? 1 : 0);
            procedures.add(o);
        }
        b.add("procedures", procedures);
        return b;
    }

    private Object workSubmit(JsonObject r, Store.User me) {
        Store.Pack p = findPack(r);
        int sort = num(r, "sort", 0);
        Store.Procedure procedure = null;
        for (Store.Procedure s : store.order(p.produce_id).procedures) if (s.sort == sort) procedure = s;
        require(procedure != null, "请选择工序");
        require(!p.done_sorts.contains(sort), "该工序已完成");
        p.done_sorts.add(sort);
        Store.WorkRecord w = new Store.WorkRecord();
        w.id = store.nextId();
        w.uid = me.id;
        w.produce_id = p.produce_id;
        w.no = p.no;
        w.po = p.po;
        w.color = p.color;
        w.size = p.size;
        w.num = p.num;
        w.name = procedure.name;
        w.sort = procedure.sort;
        w.u_price = procedure.u_price;
        w.wage_jijian = money(p.num * amount(procedure.u_price));
        w.date = now();
        store.works.add(w);
        return null;
    }

    // ---------------------------------------------------------------- delivery, inspection, defects, warehouse

    /** The package a garment code belongs to: co = produce_id + color_code + po + size + 4-digit serial. */
    private Store.Pack packOf(String co) {
        for (Store.Pack p : store.packages) {
            String prefix = p.produce_id + p.color_code + p.po + p.size;
            if (co.startsWith(prefix) && co.substring(prefix.length()).matches("\\d{4}")) return p;
        }
        return null;
    }

    private Object deliver(JsonObject r, Store.User me) {
        JsonElement items = r.get("productions");
        require(items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0, "请先扫描衣服");
        List<Store.Pack> packs = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String co = str(item, "co");
            require(!co.isEmpty(), "衣服编号为空");
            Store.Pack p = store.pack(str(item, "produce_id"), str(item, "po"));
            if (p == null) p = packOf(co);
            require(p != null, "包不存在：" + co);
            packs.add(p);
        }
        JsonArray array = items.getAsJsonArray();
        for (int i = 0; i < packs.size(); i++) {
            Store.Pack p = packs.get(i);
            String co = str(array.get(i).getAsJsonObject(), "co");
            Store.Garment g = store.garment(co);
            if (g == null) {
                g = new Store.Garment();
                g.id = store.nextId();
                g.co = co;
                store.garments.add(g);
            }
            g.produce_id = p.produce_id;
            g.po = p.po;
            g.no = p.no;
            g.color = p.color;
            g.color_code = p.color_code;
            g.size = p.size;
            g.workgroup_id = p.workgroup_id;
            g.workgroup_name = p.workgroup_name;
            g.uid = me.id;
            g.date = now();
        }
        return null;
    }

    private Object deliveries(JsonObject r) {
        String search = str(r, "search");
        List<Store.Garment> out = new ArrayList<>();
        for (Store.Garment g : newestFirst(store.garments)) if (matches(search, g.co, g.no)) out.add(g);
        return page(out, r);
    }

    private Object inspect(JsonObject r, Store.User me, int type) {
        int check = num(r, "check", 0);
        List<String> cos = strings(r, "cos");
        require(check == 1 || check == 2, "请选择检验结果");
        require(!cos.isEmpty(), "请先扫描衣服");
        for (String co : cos) require(store.garment(co) != null, "衣服未交货：" + co);
        for (String co : cos) {
            Store.Garment g = store.garment(co);
            if (type == 1) g.check_first = check;
            else g.check_second = check;
            Store.Inspection i = new Store.Inspection();
            i.id = store.nextId();
            i.co = co;
            i.uid = me.id;
            i.type = type;
            i.check = check;
            i.date = now();
            store.inspections.add(i);
        }
        return null;
    }

    private JsonObject inspectionBean(Store.Inspection i, String dateKey) {
        Store.Garment g = store.garment(i.co);
        JsonObject b = new JsonObject();
        b.addProperty("co", i.co);
        b.addProperty("no", g == null ? "" : g.no);
        b.addProperty("color", g == null ? "" : g.color);
        b.addProperty("size", g == null ? "" : g.size);
        b.addProperty(dateKey, i.date);
        b.addProperty("type", i.type);
        b.addProperty("check", i.check);
        b.addProperty("status", i.status);
        return b;
    }

    /** type 1 半检 / 2 总检; check 1 合格, 2 次品未处理, 3 次品已处理. */
    private Object testHistory(JsonObject r) {
        int type = num(r, "type", 1), check = num(r, "check", 1);
        String search = str(r, "search");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Inspection i : newestFirst(store.inspections)) {
            if (i.type != type || i.check != check) continue;
            JsonObject b = inspectionBean(i, "date");
            if (matches(search, i.co, b.get("no").getAsString())) out.add(b);
        }
        return page(out, r);
    }

    private Object defects(JsonObject r) {
        String search = str(r, "search");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Inspection i : newestFirst(store.inspections)) {
            if (i.check != 2 && i.check != 3) continue;
            JsonObject b = inspectionBean(i, "check_date");
            if (matches(search, i.co, b.get("no").getAsString())) out.add(b);
        }
        return page(out, r);
    }

    private Object dealDefect(JsonObject r) {
        String co = str(r, "co"), worker = str(r, "worker_id");
        require(!co.isEmpty(), "请扫描衣服编号");
        require(!worker.isEmpty(), "请选择维修人员");
        int n = 0;
        for (Store.Inspection i : store.inspections) {
            if (!i.co.equals(co) || i.check != 2) continue;
            i.check = 3;
            i.status = 1;
            i.worker_id = worker;
            n++;
        }
        require(n > 0, "该衣服没有待处理的次品");
        return null;
    }

    private Object warehouse(JsonObject r) {
        List<String> cos = strings(r, "cos");
        require(!cos.isEmpty(), "请先扫描衣服");
        for (String co : cos) require(store.garment(co) != null, "衣服未交货：" + co);
        for (String co : cos) {
            Store.Garment g = store.garment(co);
            if (g.is_store == 1) continue;
            g.is_store = 1;
            g.store_date = now();
        }
        return null;
    }

    private Object warehoused(JsonObject r) {
        String search = str(r, "search");
        List<Store.Garment> stored = new ArrayList<>();
        for (Store.Garment g : newestFirst(store.garments)) if (g.is_store == 1 && matches(search, g.co, g.no)) stored.add(g);
        stored.sort(Comparator.comparing((Store.Garment g) -> g.store_date).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Store.Garment g : stored) {
            JsonObject b = new JsonObject();
            b.addProperty("co", g.co);
            b.addProperty("no", g.no);
            b.addProperty("color", g.color);
            b.addProperty("size", g.size);
            b.addProperty("date", g.store_date);
            b.addProperty("type", g.check_second != 0 ? 2 : 1);
            b.addProperty("check", g.check_second != 0 ? g.check_second : g.check_first);
            out.add(b);
        }
        return page(out, r);
    }

    // ---------------------------------------------------------------- notebook

    /** {receive, finish, store} piece counts of one package. */
    private int[] counts(Store.Pack p) {
        int[] c = {p.is_receive == 1 ? p.num : 0, 0, 0};
        for (Store.Garment g : store.garments) {
            if (g.produce_id.equals(p.produce_id) && g.po.equals(p.po)) {
                c[1]++;
                c[2] += g.is_store;
            }
        }
        return c;
    }

    private Object notebooks(JsonObject r) {
        String search = str(r, "search");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Order o : byDate(store.orders)) {
            if (o.cut_status != 1 || !matches(search, o.id, o.no, o.name)) continue;
            int[] sum = new int[3];
            for (Store.Pack p : packs(o.id)) {
                int[] c = counts(p);
                for (int k = 0; k < 3; k++) sum[k] += c[k];
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", o.id);
            b.addProperty("no", o.no);
            b.addProperty("name", o.name);
            b.addProperty("receive_num", sum[0]);
            b.addProperty("finish_num", sum[1]);
            b.addProperty("store_num", sum[2]);
            out.add(b);
        }
        return page(out, r);
    }

    private Object notebookDetail(String produceId) {
        Store.Order o = store.order(produceId);
        require(o != null, "订单不存在");
        Map<String, int[]> colors = new LinkedHashMap<>();
        JsonArray down = new JsonArray();
        for (Store.Pack p : packs(o.id)) {
            int[] c = counts(p);
            int[] sum = colors.computeIfAbsent(p.color, k -> new int[3]);
            for (int k = 0; k < 3; k++) sum[k] += c[k];
            JsonObject b = tree(p);
            b.remove("done_sorts");
            b.addProperty("num", String.valueOf(p.num));
            b.addProperty("sort", String.valueOf(p.sort));
            b.addProperty("receive_num", String.valueOf(c[0]));
            b.addProperty("finish_num", String.valueOf(c[1]));
            b.addProperty("store_num", String.valueOf(c[2]));
            down.add(b);
        }
        JsonArray up = new JsonArray();
        for (Map.Entry<String, int[]> e : colors.entrySet()) {
            JsonObject b = new JsonObject();
            b.addProperty("no", o.no);
            b.addProperty("color", e.getKey());
            b.addProperty("receive_num", String.valueOf(e.getValue()[0]));
            b.addProperty("finish_num", String.valueOf(e.getValue()[1]));
            b.addProperty("store_num", String.valueOf(e.getValue()[2]));
            up.add(b);
        }
        JsonObject b = new JsonObject();
        b.add("up", up);
        b.add("down", down);
        return b;
    }
}
