// Stands in for SmartRefreshLayout (pull-to-refresh container): wraps its content view, shows a header while refreshing and a footer while loading more, calls its listeners and finishes on request.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sInitializer;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;

    private int state = IDLE;
    private boolean noMoreData;
    /** which of header (1) and footer (-1) is shown; it stays shown for a while after finishing */
    private int shown;
    private int dragOffset;
    private boolean dragging;
    private float downY;
    private final int touchSlop;
    private final Runnable collapse = () -> {
        shown = 0;
        requestLayout();
    };

    private boolean headerTranslationContent = true;
    private boolean footerTranslationContent = true;
    private boolean footerFollowWhenNoMoreData;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean overScrollDrag = true;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sInitializer != null) {
            sInitializer.initialize(context, this);
        }
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        headerTranslationContent = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enable) {
        footerTranslationContent = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enable) {
        footerFollowWhenNoMoreData = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enable) {
        loadMoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enable) {
        overScrollDrag = enable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnRefreshLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    // ---------------------------------------------------------------- start and finish

    /** Starts a refresh as a pull down would: shows the header and calls the refresh listener. False if busy. */
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        // The header shows at full height at once, with no animation, where the library first
        // slides it down.
        findParts();
        state = REFRESHING;
        removeCallbacks(collapse);
        shown = 1;
        if (header != null) {
            int height = header.getView().getMeasuredHeight();
            header.onStartAnimator(this, height, height);
        }
        requestLayout();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull up at the end would: shows the footer and calls the load-more listener. False if busy, without a listener or with no more data. */
    public boolean autoLoadMore() {
        if (state != IDLE || loadMoreListener == null || noMoreData) {
            return false;
        }
        findParts();
        state = LOADING;
        removeCallbacks(collapse);
        shown = -1;
        if (footer != null) {
            int height = footer.getView().getMeasuredHeight();
            footer.onStartAnimator(this, height, height);
        }
        requestLayout();
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            finish(header, success);
        }
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            finish(footer, success);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    /** finishes whichever of refresh and load-more is running */
    public RefreshLayout closeHeaderOrFooter() {
        finishRefresh(true);
        finishLoadMore(true);
        return this;
    }

    /**
     * Collapsing is a jump back after the header's or footer's delay, not the library's closing
     * animation.
     */
    private void finish(RefreshComponent component, boolean success) {
        int delay = component == null ? 0 : component.onFinish(this, success);
        removeCallbacks(collapse);
        if (delay > 0) {
            postDelayed(collapse, delay);
        } else {
            collapse.run();
        }
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) {
            footer.setNoMoreData(value);
        }
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    /** Takes the header, footer and content among the children; makes the missing header and footer with the default creators. */
    private void findParts() {
        // More than three children are accepted here: a second header, footer or content is
        // measured but never laid out, where the library throws on more than three children.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null && !(child instanceof RefreshComponent)) {
                content = child;
            }
        }
        // Without a creator no header or footer is made here, so the layout runs without one,
        // where the library falls back to built-in ones of its own.
        if (header == null && sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null && sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(noMoreData);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int offset = dragging ? dragOffset : shown > 0 && header != null ? header.getView().getMeasuredHeight()
                : shown < 0 && footer != null ? -footer.getView().getMeasuredHeight() : 0;
        int contentOffset = (offset > 0 && !headerTranslationContent) || (offset < 0 && !footerTranslationContent) ? 0 : offset;
        if (content != null) {
            content.layout(left, top + contentOffset, right, bottom + contentOffset);
        }
        if (header != null) {
            View view = header.getView();
            int height = view.getMeasuredHeight();
            int headerBottom = top + Math.max(offset, 0);
            view.layout(left, headerBottom - height, right, headerBottom);
        }
        if (footer != null) {
            View view = footer.getView();
            int footerTop = bottom + Math.min(offset, 0);
            view.layout(left, footerTop, right, footerTop + view.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canStartDrag(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging) {
                    dragging = canStartDrag(dy);
                }
                // Only the layout moves while dragging: the header and footer get no onMoving or
                // state-change calls here, unlike the library, which reports drag progress to
                // them.
                if (dragging) {
                    // 拖动距离减半，像有阻力一样
                    dragOffset = downY < event.getY() ? Math.max((int) (dy / 2), 0) : Math.min((int) (dy / 2), 0);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int offset = dragOffset;
                    dragOffset = 0;
                    boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && header != null && refreshListener != null && offset > 0
                            && offset >= header.getView().getMeasuredHeight()) {
                        autoRefresh();
                    } else if (released && footer != null && offset < 0 && -offset >= footer.getView().getMeasuredHeight()
                            && canLoadMore()) {
                        autoLoadMore();
                    }
                    requestLayout();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A pull down at the top of the content starts a refresh drag; a pull up at its end starts a load-more drag. */
    private boolean canStartDrag(float dy) {
        if (state != IDLE || content == null) {
            return false;
        }
        if (dy > touchSlop) {
            return !content.canScrollVertically(-1) && (refreshListener != null || overScrollDrag);
        }
        // Here the flag only lets a pull-up drag start, where the library also keeps the footer
        // shown below the end of the content once no more data is left.
        if (dy < -touchSlop) {
            // 没有更多数据时，若设置了 footer 跟随，仍可拉出 footer 看到提示
            return !content.canScrollVertically(1)
                    && (canLoadMore() || noMoreData && footerFollowWhenNoMoreData || overScrollDrag);
        }
        return false;
    }

    private boolean canLoadMore() {
        boolean full = content.canScrollVertically(-1) || content.canScrollVertically(1);
        return loadMoreListener != null && !noMoreData && (full || loadMoreWhenContentNotFull);
    }
}
