/*
 * Image picker. initData queries MediaStore for images, newest first, and groups existing
 * non-empty files into albums keyed by parent folder name, with an all-images album kept first.
 * The adapter gets a copy of the current album's paths but is handed the selected list itself, so
 * taps and camera shots change that shared list. The result is an ArrayList of paths under the
 * imageList extra; startBody's callback turns RESULT_OK with a non-empty list into onSelected and
 * anything else into onCancel.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import com.briverex.store.R;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import com.briverex.store.app.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.ImageSelectAdapter;
import app.ui.bridge.ImageSelectCallbackSink;
import app.ui.bridge.ImageSelectInvoker;
import app.ui.bridge.ImageSelectThrowingInvoker;
import app.ui.dialog.AlbumDialog;
import org.aspectj.lang.JoinPoint;

/**
 *    desc   : 选择图片：相册里的图片按文件夹分组，点选后返回路径列表；也可以拍照
 */
public final class ImageSelectActivity extends BaseActivity implements BaseAdapter.OnItemClickListener {

    private static final String INTENT_KEY_IN_MAX_SELECT = "amount";
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";
    private static final String ALL_ALBUM = "所有图片";

    /** 图片选择监听 */
    public interface OnPhotoSelectListener {

        /** 选择结果（至少一张） */
        void onSelected(List<String> data);

        /** 取消选择 */
        default void onCancel() {
            // The default cancel hands the listener to ImageSelectCallbackSink.accept; override it
            // to react to a cancel itself.
            ImageSelectCallbackSink.accept(this);
        }
    }

    private static JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ImageSelectActivity.java", ImageSelectActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.ImageSelectActivity", "com.hjq.base.BaseActivity:int:com.briverex.store.ui.activity.ImageSelectActivity$OnPhotoSelectListener", "activity:maxSelect:listener", "", "void"), 62);
    }

    public static void start(com.hjq.base.BaseActivity activity, OnPhotoSelectListener listener) {
        // Single-image form: with maxSelect set to 1, the first tap returns at once.
        start(activity, 1, listener);
    }

    @LogAnnotation
    public static void start(com.hjq.base.BaseActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, maxSelect, listener});
        try {
            // The outer advice isn't woven in this build: its closure runs the advised body at once.
            new ImageSelectThrowingInvoker(new Object[]{activity, maxSelect, listener, joinPoint}).run(null);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final void startAdvisedBody(com.hjq.base.BaseActivity activity, int maxSelect, OnPhotoSelectListener listener, JoinPoint joinPoint) throws NoSuchMethodException {
        if (startAnnotation == null) {
            // Looked up once and cached. The parameter list must match the annotated
            // three-argument start, not the two-argument overload.
            startAnnotation = ImageSelectActivity.class.getDeclaredMethod("start", com.hjq.base.BaseActivity.class, int.class, OnPhotoSelectListener.class).getAnnotation(LogAnnotation.class);
        }
        try {
            LogAspect.aspectOf().aroundJoinPoint(new ImageSelectInvoker(new Object[]{activity, maxSelect, listener, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static final void startBody(com.hjq.base.BaseActivity activity, int maxSelect, OnPhotoSelectListener listener, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        // Values below 1 are raised to 1 here and again in initData, so a count of 0 or -5 picks
        // one image.
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, Math.max(1, maxSelect));
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            List<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            // An empty or missing list counts as a cancel even when the result is RESULT_OK.
            if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    private RecyclerView recyclerView;
    private TextView emptyView;
    private TextView commitView;
    private View cameraView;

    private int maxSelect;
    /**
     * The same instance is handed to ImageSelectAdapter in initView. Being final, it is only ever
     * mutated, never replaced, and it is copied when the result is returned.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /** 相册名 -> 图片路径（新的在前），第一项是所有图片 */
    private final Map<String, List<String>> albums = new LinkedHashMap<>();
    /**
     * Name of the album on screen. onRightClick marks it as checked, and the camera callback
     * redraws it.
     */
    private String album = ALL_ALBUM;
    private ImageSelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_image_select_list);
        emptyView = findViewById(R.id.tv_image_select_empty);
        commitView = findViewById(R.id.btn_image_select_commit);
        cameraView = findViewById(R.id.btn_image_select_camera);
        adapter = new ImageSelectAdapter(this, selected);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setOnClickListener(commitView, cameraView);
    }

    @Override
    protected void initData() {
        maxSelect = Math.max(1, getInt(INTENT_KEY_IN_MAX_SELECT));
        // Put first so that LinkedHashMap insertion order keeps it at the top of the album dialog.
        albums.put(ALL_ALBUM, new ArrayList<>());
        // Column order matters: the loop reads DATA as column 0 and SIZE as column 1.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor from the query leaves the all-images album empty, and
            // try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = path == null ? null : new File(path);
                // Rows with no path, with no regular file behind the path, or with a size of 0 or
                // less are skipped.
                if (file == null || !file.isFile() || cursor.getLong(1) <= 0) {
                    continue;
                }
                addImage(path, false);
            }
        }
        showAlbum(ALL_ALBUM);
    }

    /** 把图片加到所有图片和它所在文件夹的相册里 */
    private void addImage(String path, boolean first) {
        // Albums are keyed by folder name only, so /a/Camera/x.jpg and /b/Camera/y.jpg land in the
        // same "Camera" album.
        String folder = new File(path).getParentFile().getName();
        if (!albums.containsKey(folder)) {
            albums.put(folder, new ArrayList<>());
        }
        for (String name : new String[]{ALL_ALBUM, folder}) {
            List<String> list = albums.get(name);
            // With first set, as for a fresh camera shot, the path goes in at index 0; otherwise
            // it is appended, which keeps the query's newest-first order.
            list.add(first ? 0 : list.size(), path);
        }
    }

    private void showAlbum(String name) {
        album = name;
        setTitle(name);
        List<String> images = albums.get(name);
        // The adapter gets a copy, so later addImage calls change nothing on screen until
        // showAlbum runs again.
        adapter.setData(new ArrayList<>(images));
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        updateCommit();
    }

    private void updateCommit() {
        // Shows the count against the limit; 2 selected out of 9 reads 确定(2/9).
        commitView.setText("确定(" + selected.size() + "/" + maxSelect + ")");
    }

    /** 标题栏右边：切换相册 */
    @Override
    public void onRightClick(View view) {
        List<AlbumDialog.AlbumItem> items = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : albums.entrySet()) {
            List<String> images = entry.getValue();
            // Each entry uses its first, newest image as the cover (null for an empty album) and
            // is checked when it is the album on screen.
            items.add(new AlbumDialog.AlbumItem(images.isEmpty() ? null : images.get(0), entry.getKey(),
                    images.size() + " 张", entry.getKey().equals(album)));
        }
        new AlbumDialog.AlbumDialogBuilder(this)
                .setAlbums(items)
                .setOnAlbumSelectedListener((dialog, position, item) -> showAlbum(item.getName()))
                .show();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        String path = adapter.getItem(position);
        // Tapping a selected image always deselects it, even at the limit; a full selection blocks
        // only new picks.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (maxSelect == 1) {
            selected.add(path);
            finishWithSelection();
            return;
        } else if (selected.size() >= maxSelect) {
            toast("最多只能选择 " + maxSelect + " 张图片");
            return;
        } else {
            selected.add(path);
        }
        // Only the tapped item is redrawn, followed by the count on the commit button.
        adapter.notifyItemChanged(position);
        updateCommit();
    }

    @Override
    public void onClick(View view) {
        if (view == commitView) {
            if (selected.isEmpty()) {
                toast("请选择图片");
                return;
            }
            finishWithSelection();
        } else if (view == cameraView) {
            CameraActivity.start(this, file -> {
                // 拍到的照片排在最前，有空位就直接选中
                addImage(file.getPath(), true);
                if (selected.size() < maxSelect) {
                    selected.add(file.getPath());
                }
                // In single mode the shot is returned at once. With a higher limit, the current
                // album is redrawn so that the new photo and its selection show up.
                if (maxSelect == 1) {
                    finishWithSelection();
                } else {
                    showAlbum(album);
                }
            });
        }
    }

    private void finishWithSelection() {
        // Copies selected, so the result holds its own ArrayList that later changes to the field
        // don't touch.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, new ArrayList<>(selected)));
        finish();
    }
}
