package app.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k0;

import c.i.b.e_2;
import c.l.a.a.b.d.h_2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.ActivityCallbacks;
import com.briverex.store.action.ActivityDelegates;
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
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.Call;

/**
 * Paged list of leave records. The type argument sets the request's check filter, and only type 0
 * opens the agree or refuse dialog on item tap.
 */
public final class ApproveFragment extends BaseFragment<ApproveActivity>
        implements h_2,
        ActivityCallbacks,
        e_2.c_2 {
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickPointcut;
    private static String typeKey;

    static {
        final Factory factory = new Factory("ApproveFragment.java", ApproveFragment.class);
        // Describes onClick for the single-click check. It is built once per class load and reused
        // for every click.
        ApproveFragment.onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "c.m.a.i.d.k", "android.view.View", "view", "", "void"), 198);
        ApproveFragment.typeKey = "type";
    }

    private SmartRefreshLayout refreshLayout;
    /**
     * Pages start at 1. Page 1 replaces the adapter data and later pages append to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private AskLeaveAdapter adapter;
    private int type;

    /**
     * The type goes into the arguments so it is still there when the fragment is recreated;
     * initData reads it back.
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
        // The tag is the declaring class, the method name and each argument's string form, for
        // example "Cls.onClick(<view>)". Clicks on two different views give different tags, so
        // only repeats on the same view are dropped.
        Signature signature = (MethodSignature) proceedingJoinPoint.getSignature();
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
        long currentTimeMillis = System.currentTimeMillis();
        // A click is dropped only when it comes within the annotation's interval and has the same
        // tag. Time and tag are stored only for accepted clicks, so a run of dropped clicks does
        // not extend the window.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(aspect))) {
            timber.log.Timber.tag("SingleClick");
            timber.log.Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        onClickBody(approveFragment, view, proceedingJoinPoint);
    }

    /**
     * Needs an attached ApproveActivity, because the cast reads the search text from it. Sends the
     * current type, search text, pageIndex and pageSize.
     */
    private void loadHistory() {
        ((c.i.d.n.k) c.i.d.b_2.j(this).a(new ApproveAskLeaveApi().setCheck(this.type).
                setSearch(((ApproveActivity) this.getAttachActivity()).getSearchView().
                        getText().toString()).
                setPage(this.pageIndex).setSize(this.pageSize))).s(new c.i.d.l.a_2<HttpData<List<AskLeaveHistoryApi.Bean>>>(this) {
            public void J0(final Call call) {
                ApproveFragment.this.refreshLayout.j();
            }

            public void X(final HttpData<List<AskLeaveHistoryApi.Bean>> list) {
                // An empty first page shows the status layout with a hint instead of the list.
                if (ApproveFragment.this.pageIndex == 1 && list.getData().size() == 0) {
                    ApproveFragment.this.refreshLayout.w(true);
                    ApproveFragment.this.statusLayout.show();
                    ApproveFragment.this.statusLayout.setHint("暂无审批记录");
                    return;
                }
                ApproveFragment.this.statusLayout.hide();
                // Page 1 replaces the data and ends the refresh. Later pages are appended and end
                // the load-more.
                if (ApproveFragment.this.pageIndex == 1) {
                    ApproveFragment.this.refreshLayout.w(true);
                    ApproveFragment.this.adapter.setData(list.getData());
                } else {
                    ApproveFragment.this.refreshLayout.l(true);
                    ApproveFragment.this.adapter.addData(list.getData());
                }
                // A page with fewer than 10 items marks the end of the list.
                if (list.getData().size() < 10) {
                    ApproveFragment.this.refreshLayout.e0();
                }
            }

            public void a0(final Exception ex) {
                super.a0(ex);
                ApproveFragment.this.refreshLayout.w(false);
                ApproveFragment.this.refreshLayout.l(false);
                // A failed later page is asked for again on the next load-more.
                if (ApproveFragment.this.pageIndex > 1) {
                    --ApproveFragment.this.pageIndex;
                }
                ApproveFragment.this.toast(ex.getMessage());
                // The toast always shows. A message equal to exactly this text also calls
                // finish().
                if (TextUtils.equals("权限不足", ex.getMessage())) {
                    ApproveFragment.this.finish();
                }
            }

            public void l(final Call call) {
            }
        });
    }

    /**
     * Sends one decision for a record; the dialog passes 1 for agree and 2 for refuse. Only code
     * 200 shows the success toast and reloads from the first page. A null response or any other
     * code does nothing.
     */
    private void submitApproval(final String checkId, final int check) {
        ((c.i.d.n.k) c.i.d.b_2.j(this).a(new AskLeaveApproveApi().
                setCheckId(checkId).setCheck(check))).s(new c.i.d.l.a_2<HttpData<CancelAskFreeApi.Bean>>(this) {
            public void J0(final Call call) {
            }

            public void X(final HttpData<CancelAskFreeApi.Bean> httpData) {
                if (httpData == null) {
                    return;
                }
                if (httpData.getCode() == 200) {
                    ApproveFragment.this.toast("操作成功");
                    ApproveFragment.this.pageIndex = 1;
                    ApproveFragment.this.loadHistory();
                }
            }

            public void a0(final Exception ex) {
                super.a0(ex);
                ApproveFragment.this.toast(ex.getMessage());
            }

            public void l(final Call call) {
            }
        });
    }

    @Override
    public void F(final RecyclerView recyclerView, final View view, final int position) {
        // Taps are ignored for any type other than 0.
        if (this.type == 0) {
            new LeaveRevokeDialogs.LeaveRevokeDialog(this.getContext()).bindRecord(this.adapter.getItem(position), "1").setListener(new LeaveRevokeDialogs.LeaveRevokeListener() {
                @Override
                public void onRefuse(final c.i.b.f_2 dialog) {
                    // The item is looked up by position when the button is pressed, so the id is
                    // whatever sits at that position at that moment.
                    ApproveFragment.this.submitApproval(ApproveFragment.this.adapter.getItem(position).getId(), 2);
                }

                @Override
                public void onAgree(final c.i.b.f_2 dialog) {
                    ApproveFragment.this.submitApproval(ApproveFragment.this.adapter.getItem(position).getId(), 1);
                }
            }).show();
        }
    }

    @Override
    public void showEmpty() {
        ActivityDelegates.showEmpty(this);
    }

    @Override
    public void R(@k0 final c.l.a.a.b.a.f_2 layout) {
        // Goes back to page 1 before loading, so the result replaces the list.
        this.pageIndex = 1;
        this.loadHistory();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {
        // The type must be set before the first load because the request filters by it.
        this.type = this.getInt(ApproveFragment.typeKey);
        this.loadHistory();
    }

    @Override
    public void initView() {
        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.rl_status_refresh);
        this.statusLayout = (StatusLayout) this.findViewById(R.id.hl_status_hint);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv_status_list);
        this.refreshLayout.l0(this);
        this.adapter = new AskLeaveAdapter(this.getAttachContext());
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void showLoading() {
        ActivityDelegates.showLoading(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approve;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return this.statusLayout;
    }

    @Override
    public void k(@k0 final c.l.a.a.b.a.f_2 layout) {
        // The page is advanced before loading, so the result is appended. A failed request steps
        // pageIndex back.
        ++this.pageIndex;
        this.loadHistory();
    }

    @Override
    public void showLayout(final int drawableId, final int stringId, final StatusLayout.OnRetryListener onRetryListener) {
        ActivityDelegates.showLayout(this, drawableId, stringId, onRetryListener);
    }

    @Override
    public void showError(final StatusLayout.OnRetryListener onRetryListener) {
        ActivityDelegates.showError(this, onRetryListener);
    }

    @Override
    @SingleClick
    public void onClick(final View view) {
        // Builds the join point by hand and runs the single-click check. The SingleClick
        // annotation is found by reflection once and cached in a static field.
        try {
            final JoinPoint joinPoint = Factory.makeJP(ApproveFragment.onClickPointcut, (Object) this, (Object) this, view);
            final SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ApproveFragment.onClickAnnotation;
            if (annotation == null) {
                annotation = ApproveFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ApproveFragment.onClickAnnotation = annotation;
            }
            checkSingleClick(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showComplete() {
        ActivityDelegates.showComplete(this);
    }

    @Override
    public void showLoading(final int id) {
        ActivityDelegates.showLoading(this, id);
    }

    @Override
    public void showLayout(final Drawable drawable, final CharSequence charSequence, final StatusLayout.OnRetryListener onRetryListener) {
        ActivityDelegates.showLayout(this, drawable, charSequence, onRetryListener);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
