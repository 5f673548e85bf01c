/*
 * Demo screen with six buttons, each opening one kind of dialog or popup and reporting what
 * happens through toasts. onClick picks the action by view id. The copy dialog and the two popups
 * get listener objects from app.ui.bridge, built with this screen, and these are wired to the
 * dialog's own show, dismiss, cancel and key events. onDialogKey toasts the key code of a key
 * event.
 */
package com.briverex.store.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.base.BasePopupWindow;

import com.briverex.store.R;
import com.briverex.store.app.BaseActivity;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import app.ui.bridge.DialogCancelListener;
import app.ui.bridge.DialogCreatedListener;
import app.ui.bridge.DialogDestroyedListener;
import app.ui.bridge.DialogKeyListener;
import app.ui.bridge.DialogPopupListener;
import app.ui.bridge.DialogShownListener;
import app.ui.bridge.PopupDestroyedListener;
import app.ui.dialog.CopyDialog;
import app.ui.dialog.SelectDialog;
import app.ui.dialog.ShareDialogs;
import app.ui.dialog.WaitDialogs;
import app.ui.popup.CopyPopup;
import app.ui.popup.ListPopup;
import core.share.ShareManager;
import core.share.SharePlatform;

/**
 *    desc   : 对话框和弹窗示例
 */
public final class DialogActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity;
    }

    @Override
    protected void initView() {
        setOnClickListener(findViewById(R.id.btn_dialog_select), findViewById(R.id.btn_dialog_share),
                findViewById(R.id.btn_dialog_wait), findViewById(R.id.btn_dialog_copy),
                findViewById(R.id.btn_dialog_list_popup), findViewById(R.id.btn_dialog_copy_popup));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A chain of if-else checks on the id; a click from any other view does nothing.
        if (id == R.id.btn_dialog_select) {
            new SelectDialog.Builder(this)
                    .setTitle("请选择你的性别")
                    .setItemsByText("男", "女")
                    .resetLimits()
                    .setListener(new SelectDialog.OnSelectListener<String>() {
                        @Override
                        public void onConfirm(BaseDialog dialog, HashMap<Integer, String> map) {
                            toast("确定了：" + map.values());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            toast("取消了");
                        }
                    })
                    .show();
        } else if (id == R.id.btn_dialog_share) {
            new ShareDialogs.ShareDialog(this)
                    .withWeb(new UMWeb("https://github.com/"))
                    .setCallback(new ShareManager.ShareListener() {
                        @Override
                        public void onSucceed(SharePlatform platform) {
                            toast("分享成功");
                        }

                        @Override
                        public void onError(SharePlatform platform, Throwable t) {
                            toast("分享出错：" + t.getMessage());
                        }

                        @Override
                        public void onCancel(SharePlatform platform) {
                            toast("分享取消");
                        }
                    })
                    .show();
        } else if (id == R.id.btn_dialog_wait) {
            WaitDialogs.WaitDialog wait = new WaitDialogs.WaitDialog(this).setMessage("加载中…");
            wait.show();
            // This wait dialog is not tied to the request counter in BaseActivity; it closes
            // itself after 2000 ms.
            postDelayed(wait::dismiss, 2000);
        } else if (id == R.id.btn_dialog_copy) {
            CopyDialog.CopyDialogBuilder builder = new CopyDialog.CopyDialogBuilder(this)
                    .addOnShowListener(new DialogShownListener(this))
                    .addOnDismissListener(new DialogDestroyedListener(this));
            // The dialog is created first so that the cancel and key listeners can be attached to
            // that instance; builder.show comes last, after they are set.
            BaseDialog dialog = builder.create();
            new DialogCreatedListener(this).onCreate(dialog);
            DialogCancelListener cancelListener = new DialogCancelListener(this);
            // These adapters ignore the DialogInterface passed in and hand on the created
            // BaseDialog instead. The key adapter drops keyCode and passes only the event; its
            // boolean result decides whether the key is consumed.
            dialog.setOnCancelListener(d -> cancelListener.onCancel(dialog));
            DialogKeyListener keyListener = new DialogKeyListener(this);
            dialog.setOnKeyListener((d, keyCode, event) -> keyListener.onKey(dialog, event));
            builder.show();
        } else if (id == R.id.btn_dialog_list_popup) {
            ListPopup.Builder builder = new ListPopup.Builder(this)
                    .setDataStrings("选择拍照", "选取相册")
                    .setOnItemSelectListener((ListPopup.OnItemSelectListener<String>) (popup, position, item) -> toast("点击了：" + item));
            showPopup(builder.getPopupWindow(), view);
        } else if (id == R.id.btn_dialog_copy_popup) {
            showPopup(new CopyPopup.Builder(this).getPopupWindow(), view);
        }
    }

    /** 在控件下方显示弹窗，显示和销毁时提示 */
    private void showPopup(BasePopupWindow popup, View anchor) {
        // The dismiss listener is set before the popup is shown, so every dismissal is reported;
        // the show notice follows showAsDropDown.
        PopupDestroyedListener destroyedListener = new PopupDestroyedListener(this);
        popup.setOnDismissListener(() -> destroyedListener.onDismiss(popup));
        popup.showAsDropDown(anchor);
        new DialogPopupListener(this).onShow(popup);
    }

    /** 对话框按键 */
    public void onDialogKey(BaseDialog dialog, KeyEvent event) {
        // Toasts the event's numeric key code; the dialog argument is not used.
        toast("按键代码：" + event.getKeyCode());
    }
}
