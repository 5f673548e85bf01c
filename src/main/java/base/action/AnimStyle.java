package base.action;

/**
 *    desc   : 对话框和弹窗的动画样式
 */
public interface AnimStyle {

    /** 缩放动画 */
    int SCALE = android.R.style.Animation_Toast;

    /** 居中弹出 */
    int CENTER = android.R.style.Animation_Dialog;

    /** 底部弹出 */
    int BOTTOM = android.R.style.Animation_InputMethod;
}
