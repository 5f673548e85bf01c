// Stands in for Timber (timber.log.Timber): a logging facade that hands each message to the planted trees, which write it to android.util.Log.
package g.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

    private static final List<b_3> TREES = new ArrayList<>();
    private static final ThreadLocal<String> EXPLICIT_TAG = new ThreadLocal<>();

    private b_2() {
    }

    /** plant(Tree) */
    public static void o(b_3 tree) {
        synchronized (TREES) {
            TREES.add(tree);
        }
    }

    /** tag(String): the tag of the next message logged on this thread */
    public static void q(String tag) {
        EXPLICIT_TAG.set(tag);
    }

    /** i(String, Object...): logs at INFO level */
    public static void i(String message, Object... args) {
        String tag = EXPLICIT_TAG.get();
        EXPLICIT_TAG.remove();
        List<b_3> trees;
        synchronized (TREES) {
            trees = new ArrayList<>(TREES);
        }
        for (b_3 tree : trees) {
            tree.log(Log.INFO, tag, message, args);
        }
    }

    /** DebugTree: logs with a tag taken from the calling class, or the explicit tag */
    public static class b_3 {

        /** createStackElementTag(StackTraceElement) */
        protected String C(StackTraceElement element) {
            String tag = element.getClassName();
            tag = tag.substring(tag.lastIndexOf('.') + 1);
            int dollar = tag.indexOf('$');
            return dollar > 0 ? tag.substring(0, dollar) : tag;
        }

        void log(int priority, String explicitTag, String message, Object... args) {
            String tag = explicitTag;
            if (tag == null) {
                for (StackTraceElement element : new Throwable().getStackTrace()) {
                    if (!element.getClassName().startsWith(b_2.class.getName())) {
                        tag = C(element);
                        break;
                    }
                }
            }
            String text = args != null && args.length > 0 ? String.format(message, args) : message;
            Log.println(priority, tag == null ? "Timber" : tag, text);
        }
    }
}
