// Backend replacement: the in-memory database of the factory's server (read from seed.json, changed by the requests).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the backend knows. Field names are the JSON keys of seed.json and, for the records, of the
 * replies. Tests read this object through BackendServer.store().
 */
public class Store {
    public int seq = 5000;
    public List<User> users = new ArrayList<>();
    /** User ids of the leave approval chain, in order (组长 → 车间主任 → 厂长). */
    public List<String> approvers = new ArrayList<>();
    public List<WorkGroup> workgroups = new ArrayList<>();
    public List<Wifi> wifi = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Pack> packages = new ArrayList<>();
    public List<WorkRecord> works = new ArrayList<>();
    public List<Garment> garments = new ArrayList<>();
    public List<Inspection> inspections = new ArrayList<>();
    public List<Attendance> attendance = new ArrayList<>();
    public List<Leave> leaves = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Wage> wages = new ArrayList<>();
    /** token → user id */
    public Map<String, String> tokens = new HashMap<>();
    /** phone → last verification code */
    public Map<String, String> codes = new HashMap<>();
    /** file name → bytes, served at files/<name> */
    public Map<String, byte[]> images = new HashMap<>();

    public String nextId() {
        return String.valueOf(++seq);
    }

    public User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    public Pack pack(String produceId, String po) {
        for (Pack p : packages) if (p.produce_id.equals(produceId) && p.po.equals(po)) return p;
        return null;
    }

    public Garment garment(String co) {
        for (Garment g : garments) if (g.co.equals(co)) return g;
        return null;
    }

    public WorkGroup workgroup(String id) {
        for (WorkGroup w : workgroups) if (w.workgroup_id.equals(id)) return w;
        return null;
    }

    public static class User {
        public String id, username, password, name, mobile;
        public String department_id, department_name, workrole_id, workrole_name, workrole_tag, workgroup_id;
        public List<String> rights = new ArrayList<>();
        public String data_right;
        public int sex = 1;
        public String nation = "", idcard = "", sencority = "", home_address = "", edu = "", work = "", emerg_contact = "";
        public boolean is_stay;
        public String room_num = "", deposit = "", card_num = "", frontcard = "", backcard = "";
        public int is_edit;
        /** Monthly base pay and this month's other items (subsidies), for the wage screens. */
        public String wage_base = "0";
        public List<Other> others = new ArrayList<>();
    }

    public static class Other {
        public String name, subject, wage;
    }

    public static class WorkGroup {
        public String workgroup_id, workgroup_name, workshop_id, workshop_name;
    }

    public static class Wifi {
        public String name, ip;
    }

    public static class Procedure {
        public String name, u_price;
        public int sort;
    }

    /** A cutting order (produce_id) with its procedures; cut_status 0 待裁剪, 1 已裁剪. */
    public static class Order {
        public String id, no, name, order_date, cutting_date, cutting_num, skin_length, sum;
        public int cut_status;
        public List<Procedure> procedures = new ArrayList<>();
    }

    /** A package (包) of cut pieces of one order, colour and size. */
    public static class Pack {
        public String id, produce_id, po, no, color, color_code, size, serial;
        public int num, sort;
        public String workgroup_id, workgroup_name, subject, receiver;
        public int is_send, is_receive;
        /** sorts of the procedures already finished on this package */
        public List<Integer> done_sorts = new ArrayList<>();
        public String created_at, updated_at;
    }

    /** One finished procedure on one package, by one worker. */
    public static class WorkRecord {
        public String id, uid, produce_id, no, po, color, size, name, u_price, wage_jijian, date;
        public int num, sort;
    }

    /** One delivered garment, by its code co. */
    public static class Garment {
        public String id, co, produce_id, po, no, color, color_code, size, uid, workgroup_id, workgroup_name, date;
        public int check_first, check_second, is_store;
        public String store_date;
    }

    /** One inspection: type 1 半检 / 2 总检; check 1 合格, 2 次品未处理, 3 次品已处理; status of the defect 0/1. */
    public static class Inspection {
        public String id, co, uid, date, worker_id;
        public int type, check, status;
    }

    public static class Attendance {
        public String id, uid, date, clock_first, clock_last, working_hours, created_at, updated_at;
        public int is_late, is_early;
    }

    /** A leave request; check 0 pending, 1 approved, 2 rejected; cancelled 1 = revoked. */
    public static class Leave {
        public String id, uid, name, begin, end, reason, date, check_id, check_max, created_at, updated_at;
        public int cancelled, check;
        public List<Step> checks = new ArrayList<>();
    }

    /** One approval step of a leave; on_check 1 = waiting for this checker. */
    public static class Step {
        public String id, askfree_id, checker_id, checker_name, workrole_name, workrole_tag, created_at, updated_at;
        public int sort, check, on_check;
    }

    public static class Message {
        public String id, uid, type, title, content, created_at;
        public int read;
    }

    /** A past month's pay slip. */
    public static class Wage {
        public String uid, date, wage_base, wage_jijian, wage_other, deduction_clock, sum;
        public List<Other> others = new ArrayList<>();
    }
}
