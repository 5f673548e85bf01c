// Stands in for SmartRefreshLayout (pull-to-refresh container, obfuscated members): wraps its content view, shows a header while refreshing and a footer while loading more, calls its listeners and finishes on request.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import c.l.a.a.b.a.c_2;
import c.l.a.a.b.a.f_2;
import c.l.a.a.b.d.g_2;
import c.l.a.a.b.d.h_2;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

public class SmartRefreshLayout extends ViewGroup implements f_2 {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sInitializer;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View content;
    private RefreshHeader header;
    private c_2 footer;
    private g_2 refreshListener;
    private h_2 loadMoreListener;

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

    /** setDefaultRefreshHeaderCreator */
    public static void S0(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /** setDefaultRefreshFooterCreator */
    public static void R0(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /** setDefaultRefreshInitializer */
    public static void T0(DefaultRefreshInitializer initializer) {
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
    public f_2 Q(boolean enable) {
        headerTranslationContent = enable;
        return this;
    }

    @Override
    public f_2 X(boolean enable) {
        footerTranslationContent = enable;
        return this;
    }

    @Override
    public f_2 g0(boolean enable) {
        footerFollowWhenNoMoreData = enable;
        return this;
    }

    @Override
    public f_2 d(boolean enable) {
        loadMoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public f_2 n0(boolean enable) {
        overScrollDrag = enable;
        return this;
    }

    /** setOnRefreshListener */
    public f_2 J(g_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener */
    public f_2 z0(h_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener */
    public f_2 l0(h_2 listener) {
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
        findParts();
        state = REFRESHING;
        removeCallbacks(collapse);
        shown = 1;
        if (header != null) {
            int height = header.getView().getMeasuredHeight();
            header.l(this, height, height);
        }
        requestLayout();
        if (refreshListener != null) {
            refreshListener.R(this);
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
            footer.l(this, height, height);
        }
        requestLayout();
        loadMoreListener.k(this);
        return true;
    }

    /** finishRefresh(success) */
    public f_2 w(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            finish(header, success);
        }
        return this;
    }

    /** finishRefresh() */
    public f_2 u() {
        return w(true);
    }

    /** finishLoadMore(success) */
    public f_2 l(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            finish(footer, success);
        }
        return this;
    }

    /** finishLoadMoreWithNoMoreData() */
    public f_2 e0() {
        l(true);
        setNoMoreData(true);
        return this;
    }

    /** resetNoMoreData() */
    public f_2 j() {
        setNoMoreData(false);
        return this;
    }

    /** closeHeaderOrFooter(): finishes whichever of refresh and load-more is running */
    public f_2 s0() {
        w(true);
        l(true);
        return this;
    }

    private void finish(RefreshComponent component, boolean success) {
        int delay = component == null ? 0 : component.f(this, success);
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
            footer.c(value);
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
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof c_2) {
                footer = (c_2) child;
            } else if (content == null && !(child instanceof RefreshComponent)) {
                content = child;
            }
        }
        if (header == null && sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null && sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.c(noMoreData);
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
