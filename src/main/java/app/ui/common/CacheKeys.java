/*
 * Holds string constants and fixed switches and keeps no state of its own. The one storage read is
 * getHost, which opens the MMKV instance whose id and key are both HOST_KEY. It falls back to
 * DEFAULT_HOST when nothing is stored there. Each path constant is module/action, grouped by
 * server module.
 */
package app.ui.common;

import com.tencent.mmkv.MMKV;

/**
 * App-wide settings: MMKV keys, the API paths (relative to getHost() + "api/") and build switches.
 */
public final class CacheKeys {

    /** MMKV instance and key of the server base URL (ends with "/"), apart from the store that logout clears; read on every request. */
    public static final String HOST_KEY = "host";
    /**
     * Used only when the host key has no stored value; like a stored host, it ends with "/" so
     * "api/" can be appended directly.
     */
    private static final String DEFAULT_HOST = "http://localhost:8080/";

    /** MMKV key of the login token sent as "authorization: Bearer <token>". */
    public static final String TOKEN_KEY = "token";
    /** The cached profile (MyInfoApi.Bean JSON); the three names share one key. */
    public static final String USER_INFO = "user_info";
    /**
     * Aliases of USER_INFO: reading or writing any of the three names touches the same stored
     * value.
     */
    public static final String USER_KEY = USER_INFO;
    public static final String INFO_KEY = USER_INFO;

    // user
    public static final String LOGIN = "user/login";
    public static final String PASSWORD = "user/password";
    public static final String MY_INFO = "user/myinfo";
    public static final String UP_INFO = "user/upinfo";
    public static final String UP_IMAGE = "upload/image";
    // wages
    public static final String MY_CURRENT_WAGE = "wage/current";
    public static final String MY_WAGE = "wage/history";
    // attendance
    public static final String WORK_WIFI = "clock/wifi";
    public static final String CHECK_IN = "clock/in";
    public static final String CHECK_IN_HISTORY = "clock/history";
    public static final String CHECK_WORKES = "clock/workers";
    // leave
    public static final String ASK_LEAVE = "askfree/create";
    public static final String ASK_LEAVE_HISTORY = "askfree/list";
    public static final String CANCEL_ASK_FREE = "askfree/cancel";
    public static final String APPROVE_ASK_LEAVE = "askfree/approve_list";
    public static final String ASK_LEAVE_APPROVE = "askfree/check";
    // messages
    public static final String NOTIFY_LIST = "message/list";
    public static final String NOTIFY_READ = "message/read";
    public static final String NOTIFY_NUM = "message/unread";
    // orders, plans, packages
    public static final String PRODUCE_ORDERS = "produce/list";
    public static final String PLAN_PRODUCT = "plan/list";
    public static final String PLAN_PRODUCT_DETAILS = "plan/detail";
    public static final String PLAN_SHIP = "plan/ship";
    public static final String REMOVE_PO = "plan/remove";
    public static final String WORK_GROUPS = "plan/workgroups";
    public static final String PICK_PRODUCT = "pick/list";
    public static final String RECEIVE = "pick/receive";
    // work
    public static final String WORKBENCH = "work/list";
    public static final String WORK_INFO = "work/info";
    public static final String WORK_SUBMIT = "work/submit";
    // delivery, inspection, defects, warehouse
    public static final String WORK_DELIVERY = "delivery/list";
    public static final String SUBMIT_PRODUCTIONS = "delivery/submit";
    public static final String TEST_HALF = "test/half";
    public static final String TEST_ALL = "test/all";
    public static final String TEST_HISTORY = "test/history";
    public static final String DEAL_DEFECT = "defect/list";
    public static final String CODE_DEAL_DEFECT = "defect/deal";
    public static final String WAREHOUSING = "store/list";
    public static final String WAREHOUSED = "store/submit";
    // notebook
    public static final String NOTE_BOOK_LIST = "notebook/list";
    public static final String NOTE_BOOK_DETAILS = "notebook/detail";

    private CacheKeys() {
    }

    /** The server base URL, read from the stored setting on every call. */
    public static String getHost() {
        // Only the instance named HOST_KEY is read, so a host saved under another MMKV id is never
        // seen here.
        return MMKV.mmkvWithID(HOST_KEY).decodeString(HOST_KEY, DEFAULT_HOST);
    }

    public static boolean isDebug() {
        // Fixed to true; callers get the same answer in every build, as isLogEnabled does.
        return true;
    }

    public static boolean isLogEnabled() {
        return true;
    }

    public static String getBuglyAppId() {
        // A fixed string, not read from storage or resources.
        return "bugly-app-id";
    }
}
