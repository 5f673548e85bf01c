/*
 * Empty body that ListListener.onCancel delegates to, so cancelling does nothing unless an
 * implementer overrides it.
 */
package app.store.core.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 列表对话框取消的默认实现（不做处理）
 */
public final class ListListenerDefaults {

    public static void onCancel(ListDialog.ListListener listener, BaseDialog dialog) {
    }
}
