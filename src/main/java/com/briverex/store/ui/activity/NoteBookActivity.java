/*
 * Shows a paged, searchable list of notebooks fetched over HTTP and opens a details screen when a
 * row is tapped. Pull-to-refresh, load-more and the search button all go through loadNoteBooks,
 * and they differ only in how they set the shared pageNumber first: refresh and search reset it to
 * 1, while load-more adds one. The response callback reads pageNumber to decide whether to replace
 * the adapter's rows or append to them. It also steps the page back when a later page fails. start
 * passes its argument to the logging aspect, and launchActivity builds and fires the intent.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.NoteBookInvoker;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.http.api.NoteBookListApi;
import com.briverex.store.http.model.HttpData;
import app.ui.adapter.NoteBookListAdapter;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class NoteBookActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, StatusAction {
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private ArrayList<String> names = new ArrayList<>();
    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;

    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private EditText searchInput;
    private TextView searchButton;
    private NoteBookListAdapter adapter;

    @LogAnnotation
    public static void start(Context context) {
        // Builds a runtime join point from the static part prepared in the static block, with no
        // target and the context as its only argument, so LogAspect can see the call.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            // The annotation is looked up by reflection only on the first call and cached in the
            // static field afterwards.
            if (startAnnotation == null) {
                startAnnotation = NoteBookActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new NoteBookInvoker(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NoteBookActivity.java", NoteBookActivity.class);
        // The signature string describes start(Context) as a public static ("9" is PUBLIC 1 plus
        // STATIC 8 in reflect modifier bits) void method-execution join point.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.NoteBookActivity", "android.content.Context", "context", "", "void"), 55);
    }

    public static final void launchActivity(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, NoteBookActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an Application or Service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_notebook;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_bar);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        statusLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        searchInput = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);

        // Routes taps on the search button to onClick, which starts a fresh search from page 1.
        setOnClickListener(searchButton);

        refreshLayout.setOnRefreshLoadMoreListener(this);


        adapter = new NoteBookListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The clicked position indexes the adapter's current rows, and the row's id, no and name
        // become the details screen's id, style (its title) and brand extras.
        NoteBookListApi.Bean item = adapter.getItem(position);
        NoteBookDetailsActivity.start(this, item.getId(), item.getNo(), item.getName());
    }

    @Override
    public void initData() {
        loadNoteBooks();
    }


    /**
     * Shared paging state: the refresh, load-more and search handlers change pageNumber before
     * each request, and the callback reads it again when the response arrives.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    /**
     * Each request sends the search box's current text together with the page and size, so a
     * load-more keeps the active search term.
     */
    private void loadNoteBooks() {
        EasyHttp.post(this)
                .api(new NoteBookListApi().setSearch(searchInput.getText().toString()).setPage(pageNumber).setSize(pageSize))
                .request(new HttpCallback<HttpData<List<NoteBookListApi.Bean>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<NoteBookListApi.Bean>> data) {
                        // An empty first page shows the status hint and ends the refresh without
                        // touching the adapter; an empty later page falls through and is appended
                        // as nothing.
                        if (pageNumber == 1 && data.getData().size() == 0) {
                            refreshLayout.finishRefresh(true);
                            statusLayout.show();
                            statusLayout.setHint("暂无记录");
                            return;
                        }

                        statusLayout.hide();
                        // Page 1 replaces the list and ends the refresh, and any later page
                        // appends and ends the load-more.
                        if (pageNumber == 1) {
                            refreshLayout.finishRefresh(true);
                            adapter.setData(data.getData());
                        } else {
                            refreshLayout.finishLoadMore(true);
                            adapter.addData(data.getData());
                        }

                        // A page with fewer than 10 rows counts as the last one. For example, 10
                        // rows means more may follow, while 7 rows leads to finishLoadMoreWithNoMoreData. The literal 10
                        // matches pageSize's starting value but is not read from it.
                        if (data.getData().size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Both the refresh and the load-more are finished because the callback
                        // cannot tell which gesture started the request; finishLoadMore(false)
                        // marks the load as failed.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(false);
                        // A failed later page is asked for again on the next load-more.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onStart(Call call) {
                        // Clears an earlier no-more-data state so that a new search or refresh can
                        // page again; a short last page sets it again in onSucceed.
                        refreshLayout.resetNoMoreData();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, so onSucceed replaces the rows instead of appending.
        pageNumber = 1;
        loadNoteBooks();
    }

    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 have loaded, this asks for page 3; if that fails,
        // onFail returns pageNumber to 2.
        pageNumber++;
        loadNoteBooks();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == searchButton) {
            // Hides the keyboard before reloading so the results aren't covered.
            hideKeyboard(getCurrentFocus());
            pageNumber = 1;
            loadNoteBooks();
        }

    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarColor(R.color.white);
    }
}
