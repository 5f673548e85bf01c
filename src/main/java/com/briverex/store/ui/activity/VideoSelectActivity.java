/*
 * Picker for videos from the device media store. `start` opens it for a result with a maximum
 * count, and `initData` queries the media store newest first. Taps toggle entries in the
 * `selected` list, and the confirm button returns that list as parcelable `VideoItem` objects.
 * Both `start` overloads run through the logging aspect with an invoker that holds their arguments
 * and join point; the overload without a count fixes the maximum at 1. The adapter is built over
 * the same `selected` list, so after each notify call it draws selection state straight from the
 * activity's list.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.action.StatusAction;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.VideoSelectAdapter;
import app.ui.bridge.VideoSelectCallbackSink;
import app.ui.bridge.VideoSelectInvoker;
import app.ui.bridge.VideoSelectThrowingInvoker;

/**
 *    desc   : 选择视频（设备媒体库中的视频）
 */
public final class VideoSelectActivity extends BaseActivity implements StatusAction, BaseAdapter.OnItemClickListener {

    /**
     * The maximum travels in the launch intent and the chosen videos in the result intent.
     */
    private static final String MAX_SELECT_KEY = "maxSelect";
    private static final String VIDEOS_KEY = "videos";

    /** 选择一个视频 */
    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity activity, OnVideoSelectListener listener) {
        // The invoker's array puts 1 as `maxSelect` between the activity and the listener,
        // matching the parameter order of `startBody`.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, activity, listener);
        try {
            if (startAnnotation == null) {
                startAnnotation = VideoSelectActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, OnVideoSelectListener.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new VideoSelectInvoker(new Object[]{activity, 1, listener, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /** 最多选择 maxSelect 个视频 */
    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity activity, int maxSelect, OnVideoSelectListener listener) {
        // Follows the same pattern as the other overload but has its own static part and cached
        // annotation, so the two overloads are logged separately.
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startMaxJoinPoint, null, null, new Object[]{activity, maxSelect, listener});
        try {
            if (startMaxAnnotation == null) {
                startMaxAnnotation = VideoSelectActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, int.class, OnVideoSelectListener.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new VideoSelectThrowingInvoker(new Object[]{activity, maxSelect, listener, joinPoint}).linkClosureAndJoinPoint(65536), startMaxAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /**
     * The static block fills these when the class loads, before any `start` call reads them. The
     * annotations start as null and are looked up once.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart startMaxJoinPoint;
    private static LogAnnotation startAnnotation;
    private static LogAnnotation startMaxAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VideoSelectActivity.java", VideoSelectActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.VideoSelectActivity", "com.hjq.base.BaseActivity:com.briverex.store.ui.activity.VideoSelectActivity$OnVideoSelectListener", "activity:listener", "", "void"), 40);
        startMaxJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.VideoSelectActivity", "com.hjq.base.BaseActivity:int:com.briverex.store.ui.activity.VideoSelectActivity$OnVideoSelectListener", "activity:maxSelect:listener", "", "void"), 56);
    }

    /** 检查数量后打开 */
    public static final void startAdvisedBody(com.hjq.base.BaseActivity activity, int maxSelect, OnVideoSelectListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        // Rejects a zero or negative maximum before any intent is built.
        if (maxSelect < 1) {
            throw new IllegalArgumentException("maxSelect must be at least 1");
        }
        startBody(activity, maxSelect, listener, joinPoint);
    }

    public static final void startBody(com.hjq.base.BaseActivity activity, int maxSelect, OnVideoSelectListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra(MAX_SELECT_KEY, maxSelect);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // The read is guarded because the result intent is null when the picker is left
            // without confirming.
            ArrayList<VideoItem> videos = data == null ? null : data.getParcelableArrayListExtra(VIDEOS_KEY);
            // An empty list is also treated as a cancel, so `onSelected` always receives at least
            // one item.
            if (resultCode == RESULT_OK && videos != null && !videos.isEmpty()) {
                listener.onSelected(videos);
            } else {
                listener.onCancel();
            }
        });
    }

    private StatusLayout statusLayout;
    private VideoSelectAdapter adapter;
    /**
     * The activity owns this list and shares it with the adapter. Its items are compared by path.
     */
    private final ArrayList<VideoItem> selected = new ArrayList<>();
    private int maxSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.video_select_activity;
    }

    @Override
    protected void initView() {
        statusLayout = findViewById(R.id.hl_video_select_hint);
        RecyclerView recyclerView = findViewById(R.id.rv_video_select_list);
        adapter = new VideoSelectAdapter(this, selected);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The value is raised to at least 1, so a missing or non-positive extra still allows one
        // selection.
        maxSelect = Math.max(1, getInt(MAX_SELECT_KEY));
        List<VideoItem> videos = queryVideos();
        adapter.setData(videos);
        // An empty library shows a message layout, while the empty list stays set on the adapter.
        if (videos.isEmpty()) {
            showLayout(null, "没有找到视频", null);
        }
    }

    /** 媒体库中的视频，新的在前 */
    private List<VideoItem> queryVideos() {
        List<VideoItem> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        // try-with-resources closes the cursor even if reading a row throws. A null cursor ends
        // the loop at once and gives an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the `columns` array: 0 is the file path, 1 the duration
                // and 2 the size.
                videos.add(new VideoItem(cursor.getString(0), cursor.getLong(1), cursor.getLong(2)));
            }
        }
        return videos;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /** 点按条目：选中或取消选中 */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        VideoItem item = adapter.getItem(position);
        // Membership uses `VideoItem.equals`, so an item with the same path counts as selected
        // even if it is a different instance.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (maxSelect == 1) {
            selected.clear();
            selected.add(item);
            adapter.notifyDataSetChanged();
            return;
        } else if (selected.size() >= maxSelect) {
            toast("最多只能选择 " + maxSelect + " 个视频");
            return;
        } else {
            selected.add(item);
        }
        // In the remove and add cases only the tapped row has changed.
        adapter.notifyItemChanged(position);
    }

    /** 确定 */
    @Override
    public void onRightClick(View view) {
        if (selected.isEmpty()) {
            toast("请选择视频");
            return;
        }
        // The `selected` list itself goes into the result, in the order the items were tapped.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(VIDEOS_KEY, selected));
        finish();
    }

    /** 视频选择监听 */
    public interface OnVideoSelectListener {

        void onSelected(List<VideoItem> data);

        default void onCancel() {
            // Default cancel handling goes to `VideoSelectCallbackSink`, so implementers only have
            // to write `onSelected`.
            VideoSelectCallbackSink.accept(this);
        }
    }

    /** 一个视频：路径、时长（毫秒）、大小（字节） */
    public static final class VideoItem implements Parcelable {

        /**
         * Fields are read in the order `writeToParcel` writes them: path, duration, size.
         */
        public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
            @Override
            public VideoItem createFromParcel(Parcel in) {
                return new VideoItem(in.readString(), in.readLong(), in.readLong());
            }

            @Override
            public VideoItem[] newArray(int size) {
                return new VideoItem[size];
            }
        };

        private final String path;
        private final long duration;
        private final long size;

        public VideoItem(String path, long duration, long size) {
            this.path = path;
            this.duration = duration;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        public long getDuration() {
            return duration;
        }

        public long getSize() {
            return size;
        }

        @Override
        public boolean equals(Object o) {
            // Identity is the path alone, and duration and size are ignored. `hashCode` uses the
            // same field, so lookups in lists and hash sets agree.
            return o instanceof VideoItem && path.equals(((VideoItem) o).path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeLong(duration);
            dest.writeLong(size);
        }
    }
}
