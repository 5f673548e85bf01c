package app.store.core.ui.dialog;

import c.i.b.f_2;

/**
 *    desc   : 列表对话框取消的默认实现（不做处理）
 */
public final class ListListenerDefaults {

    public static void onCancel(ListDialog.ListListener listener, f_2 dialog) {
    }
}
