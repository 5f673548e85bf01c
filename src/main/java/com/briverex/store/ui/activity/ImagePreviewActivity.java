/*
 * Full-screen image viewer. start copies the URL list into an intent with a clamped start index.
 * initData feeds the list to a ViewPager2 adapter, keeps an "n/total" indicator in step with the
 * page and closes on any image tap. start calls the logging aspect itself, with no separate
 * advised-body method.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ImagePreviewAdapter;
import app.ui.bridge.ImagePreviewInvoker;
import org.aspectj.lang.JoinPoint;

/**
 *    desc   : 查看大图：左右滑动切换，点图片关闭
 */
public final class ImagePreviewActivity extends BaseActivity {

    private static final String INTENT_KEY_IN_IMAGE_LIST = "imageList";
    private static final String INTENT_KEY_IN_IMAGE_INDEX = "imageIndex";

    /**
     * The static join point descriptor is built once at class load; the annotation is filled
     * lazily on the first start call.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ImagePreviewActivity.java", ImagePreviewActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.ImagePreviewActivity", "android.content.Context:java.util.List:int", "context:urls:index", "", "void"), 40);
    }

    @LogAnnotation
    public static void start(Context context, List<String> urls, int index) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{context, urls, index});
        try {
            if (startAnnotation == null) {
                startAnnotation = ImagePreviewActivity.class.getDeclaredMethod("start", Context.class, List.class, int.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new ImagePreviewInvoker(new Object[]{context, urls, index, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            // Unchecked throwables pass through as they are; checked ones from the aspect are
            // wrapped so that start needs no throws clause.
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startBody(Context context, List<String> urls, int index, JoinPoint joinPoint) {
        // A null or empty list launches nothing, so the screen always opens with at least one
        // image.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // putStringArrayListExtra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST, new ArrayList<>(urls));
        // Clamps the index into the list: with 3 URLs, 7 becomes 2 and -1 becomes 0.
        intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, Math.max(0, Math.min(index, urls.size() - 1)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ViewPager2 viewPager;
    private TextView indicatorView;

    @Override
    protected int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_image_preview_pager);
        indicatorView = findViewById(R.id.tv_image_preview_indicator);
    }

    @Override
    protected void initData() {
        List<String> images = getIntent().getStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this);
        adapter.setData(images);
        adapter.setOnItemClickListener((recyclerView, view, position) -> finish());
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page numbers are shown counting from 1, so position 0 of 5 images reads "1/5".
                indicatorView.setText((position + 1) + "/" + images.size());
            }
        });
        int index = getInt(INTENT_KEY_IN_IMAGE_INDEX);
        // Jumps without animation and also sets the indicator directly, so the text is right even
        // if no page-selected callback fires, as when the index is 0.
        viewPager.setCurrentItem(index, false);
        indicatorView.setText((index + 1) + "/" + images.size());
    }
}
