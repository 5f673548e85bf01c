/*
 * Shows a paged list of leave records for approval, filtered by a type taken from the fragment
 * arguments and by the search text of the attached ApproveActivity. Pull-to-refresh resets to page
 * one and load-more moves to the next page; loadHistory then either replaces or appends the
 * adapter data, and an empty first page shows a hint instead. When type is 0, tapping a record
 * opens a dialog whose agree or refuse button sends a decision and then reloads from page one.
 * pageIndex is the state shared by the refresh, load-more and request callbacks. onClick runs a
 * repeated-click check, whose last time and tag live in the SingleClickAspect instance, before its
 * body.
 */
package app.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.action.StatusActionDefaults;
import app.aop.SingleClick;
import com.briverex.store.aop.SingleClickAspect;
import app.base.BaseFragment;
import com.briverex.store.http.api.ApproveAskLeaveApi;
import com.briverex.store.http.api.AskLeaveApproveApi;
import com.briverex.store.http.api.AskLeaveHistoryApi;
import com.briverex.store.http.api.CancelAskFreeApi;
import com.briverex.store.http.model.HttpData;
import com.briverex.store.ui.activity.ApproveActivity;
import com.briverex.store.ui.activity.HomeActivity;
import app.ui.adapter.AskLeaveAdapter;
import app.ui.dialog.LeaveRevokeDialogs;
import com.briverex.store.widget.StatusLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.Call;

public final class ApproveFragment extends BaseFragment<ApproveActivity>
        implements OnRefreshLoadMoreListener,
        StatusAction,
        BaseAdapter.OnItemClickListener {
    /**
     * SingleClick annotation of onClick, looked up by reflection on the first click and reused on
     * every later one.
     */
    private static Annotation onClickAnnotation;
    /**
     * Join point description for onClick, built once in the static block and reused for each
     * click's join point.
     */
    private static JoinPoint.StaticPart onClickPointcut;
    /**
     * Bundle key under which newInstance stores the type and initData reads it back.
     */
    private static String typeKey;

    static {
        final Factory factory = new Factory("ApproveFragment.java", ApproveFragment.class);
        ApproveFragment.onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "c.m.a.i.d.k", "android.view.View", "view", "", "void"), 198);
        ApproveFragment.typeKey = "type";
    }

    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request: refresh sets it to 1, load-more raises it, and
     * a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size of each request.
     */
    private int pageSize = 10;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private AskLeaveAdapter adapter;
    /**
     * Record type read from the arguments; it is sent as the check filter, and only 0 lets a
     * tapped record open the approve dialog.
     */
    private int type;

    /**
     * The type goes into the arguments Bundle, so it is still there when Android re-creates the
     * fragment, and initData reads it back.
     */
    public static ApproveFragment newInstance(final int type) {
        final ApproveFragment fragment = new ApproveFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final void onClickBody(final ApproveFragment approveFragment, final View view, final JoinPoint joinPoint) {
    }

    // Drops the click when the same method was clicked again within the annotation's interval.
    private static final void checkSingleClick(final ApproveFragment approveFragment, final View view, final JoinPoint joinPoint,
                                               final SingleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint,
                                               final SingleClick singleClick) {
        // The tag joins the declaring class, the method name and each argument's text, for example
        // Name.onClick(viewText), so clicks on different views never block each other.
        Signature signature = proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (index != 0) {
                builder.append(", ");
            }
            builder.append(arg);
        }
        String tag = builder.append(")").toString();
        // For example, with value() of 500, a second click with the same tag 300 ms after the last
        // accepted one gives 300 < 500 and is dropped, while one 600 ms later goes through.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(aspect))) {
            // The log line reads "fast click within N ms: tag".
            timber.log.Timber.tag("SingleClick");
            timber.log.Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        // Time and tag are stored only for accepted clicks, so the interval always counts from the
        // last click that went through, not from a dropped one.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        onClickBody(approveFragment, view, proceedingJoinPoint);
    }

    /**
     * Needs an attached ApproveActivity, because the search text is read from it. Sends the
     * current type, search text, pageIndex and pageSize.
     */
    private void loadHistory() {
        ((com.hjq.http.request.PostRequest) com.hjq.http.EasyHttp.post(this).api(new ApproveAskLeaveApi().setCheck(this.type).
                setSearch(this.getAttachActivity().getSearchView().
                        getText().toString()).
                setPage(this.pageIndex).setSize(this.pageSize))).request(new com.hjq.http.listener.HttpCallback<HttpData<List<AskLeaveHistoryApi.Bean>>>(this) {
            // Clears an earlier no-more-data state, so a list that was exhausted can be paged
            // again after this request.
            public void onStart(final Call call) {
                ApproveFragment.this.refreshLayout.resetNoMoreData();
            }

            public void onSucceed(final HttpData<List<AskLeaveHistoryApi.Bean>> data) {
                // An empty first page ends the refresh and shows the status layout with the hint
                // "no approval records yet", leaving the adapter's old data in place.
                if (ApproveFragment.this.pageIndex == 1 && data.getData().size() == 0) {
                    ApproveFragment.this.refreshLayout.finishRefresh(true);
                    ApproveFragment.this.statusLayout.show();
                    ApproveFragment.this.statusLayout.setHint("暂无审批记录");
                    return;
                }
                ApproveFragment.this.statusLayout.hide();
                // Page 1 replaces the adapter data; any later page is appended to it.
                if (ApproveFragment.this.pageIndex == 1) {
                    ApproveFragment.this.refreshLayout.finishRefresh(true);
                    ApproveFragment.this.adapter.setData(data.getData());
                } else {
                    ApproveFragment.this.refreshLayout.finishLoadMore(true);
                    ApproveFragment.this.adapter.addData(data.getData());
                }
                // A page shorter than 10 records, for example 4 on page 3, marks the list as
                // complete, so load-more stops until the next request's onStart resets it.
                if (data.getData().size() < 10) {
                    ApproveFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            public void onFail(final Exception ex) {
                super.onFail(ex);
                // Both are ended because the failed request may have come from either a refresh or
                // a load-more.
                ApproveFragment.this.refreshLayout.finishRefresh(false);
                ApproveFragment.this.refreshLayout.finishLoadMore(false);
                // A failed later page is asked for again on the next load-more.
                if (ApproveFragment.this.pageIndex > 1) {
                    --ApproveFragment.this.pageIndex;
                }
                ApproveFragment.this.toast(ex.getMessage());
                // The message "insufficient permission" also closes the screen through finish().
                if (TextUtils.equals("权限不足", ex.getMessage())) {
                    ApproveFragment.this.finish();
                }
            }

            public void onEnd(final Call call) {
            }
        });
    }

    /**
     * Sends one decision for a record; the dialog passes 1 for agree and 2 for refuse. Only code
     * 200 shows the success toast and reloads from the first page. A null response or any other
     * code does nothing.
     */
    private void submitApproval(final String checkId, final int check) {
        ((com.hjq.http.request.PostRequest) com.hjq.http.EasyHttp.post(this).api(new AskLeaveApproveApi().
                setCheckId(checkId).setCheck(check))).request(new com.hjq.http.listener.HttpCallback<HttpData<CancelAskFreeApi.Bean>>(this) {
            public void onStart(final Call call) {
            }

            public void onSucceed(final HttpData<CancelAskFreeApi.Bean> httpData) {
                if (httpData == null) {
                    return;
                }
                if (httpData.getCode() == 200) {
                    ApproveFragment.this.toast("操作成功");
                    ApproveFragment.this.pageIndex = 1;
                    ApproveFragment.this.loadHistory();
                }
            }

            public void onFail(final Exception ex) {
                super.onFail(ex);
                ApproveFragment.this.toast(ex.getMessage());
            }

            public void onEnd(final Call call) {
            }
        });
    }

    @Override
    public void onItemClick(final RecyclerView recyclerView, final View view, final int position) {
        // Records of any other type ignore taps.
        if (this.type == 0) {
            // Each button reads the item at position again at the moment it is pressed, so the id
            // sent comes from the adapter data of that moment.
            new LeaveRevokeDialogs.LeaveRevokeDialog(this.getContext()).bindRecord(this.adapter.getItem(position), "1").setListener(new LeaveRevokeDialogs.LeaveRevokeListener() {
                @Override
                public void onRefuse(final com.hjq.base.BaseDialog dialog) {
                    ApproveFragment.this.submitApproval(ApproveFragment.this.adapter.getItem(position).getId(), 2);
                }

                @Override
                public void onAgree(final com.hjq.base.BaseDialog dialog) {
                    ApproveFragment.this.submitApproval(ApproveFragment.this.adapter.getItem(position).getId(), 1);
                }
            }).show();
        }
    }

    @Override
    public void showEmpty() {
        StatusActionDefaults.showEmpty(this);
    }

    @Override
    public void onRefresh(@NonNull final com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // Starting again at page 1 makes onSucceed replace the adapter data rather than append to
        // it.
        this.pageIndex = 1;
        this.loadHistory();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class setting for this fragment.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {
        // Must run after initView, because the callbacks of loadHistory use refreshLayout,
        // statusLayout and adapter.
        this.type = this.getInt(ApproveFragment.typeKey);
        this.loadHistory();
    }

    @Override
    public void initView() {
        this.refreshLayout = this.findViewById(R.id.rl_status_refresh);
        this.statusLayout = this.findViewById(R.id.hl_status_hint);
        this.recyclerView = this.findViewById(R.id.rv_status_list);
        // This fragment handles both pull-down refresh and load-more of the list.
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
        this.adapter = new AskLeaveAdapter(this.getAttachContext());
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void showLoading() {
        StatusActionDefaults.showLoading(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approve;
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns the same layout that loadHistory shows and hides for an empty first page.
        return this.statusLayout;
    }

    @Override
    public void onLoadMore(@NonNull final com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // The page is advanced before loading, so the result is appended. A failed request steps
        // pageIndex back.
        ++this.pageIndex;
        this.loadHistory();
    }

    @Override
    public void showLayout(final int drawableId, final int stringId, final StatusLayout.OnRetryListener onRetryListener) {
        StatusActionDefaults.showLayout(this, drawableId, stringId, onRetryListener);
    }

    @Override
    public void showError(final StatusLayout.OnRetryListener onRetryListener) {
        StatusActionDefaults.showError(this, onRetryListener);
    }

    @Override
    @SingleClick
    public void onClick(final View view) {
        try {
            // Each click gets its own join point carrying this fragment and the clicked view.
            final JoinPoint joinPoint = Factory.makeJP(ApproveFragment.onClickPointcut, this, this, view);
            final SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ApproveFragment.onClickAnnotation;
            if (annotation == null) {
                // getDeclaredMethod can throw, and the catch below rethrows that unchecked.
                annotation = ApproveFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ApproveFragment.onClickAnnotation = annotation;
            }
            // Hands the annotation's interval and the shared aspect to checkSingleClick, which
            // decides whether the body runs.
            checkSingleClick(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showComplete() {
        StatusActionDefaults.showComplete(this);
    }

    @Override
    public void showLoading(final int id) {
        StatusActionDefaults.showLoading(this, id);
    }

    @Override
    public void showLayout(final Drawable drawable, final CharSequence charSequence, final StatusLayout.OnRetryListener onRetryListener) {
        StatusActionDefaults.showLayout(this, drawable, charSequence, onRetryListener);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
