/*
 * Shows a bottom sheet that lists albums with a cover, a name and a remark, and lets the user pick
 * one. The builder inflates the layout, passes a list of AlbumItem objects to AlbumAdapter, and
 * receives row clicks back from it. A click moves the checked flag to the tapped item and redraws
 * the list. After 300 ms it calls OnAlbumSelectedListener and dismisses the sheet. The checked
 * flag lives on the AlbumItem objects, so the adapter's rows and the builder read and write the
 * same state.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseAdapter;
import app.image.loader.ImageLoader;

import base.BottomDialog;
import com.hjq.base.BaseDialog;

import com.briverex.store.R;

import java.util.List;

/**
 *    desc   : 相册选择弹窗
 */
public final class AlbumDialog {

    public static final class AlbumDialogBuilder
            extends BaseDialog.Builder<AlbumDialogBuilder>
            implements com.hjq.base.BaseAdapter.OnItemClickListener {

        /** 列表控件 */
        private final RecyclerView recyclerView;
        /** 列表适配器 */
        private final AlbumAdapter adapter;

        /** 监听器 */
        @Nullable
        private OnAlbumSelectedListener listener;

        /**
         * The layout must be set before findViewById, because the list is looked up inside it; the
         * adapter is wired up before any data arrives through setAlbums.
         */
        public AlbumDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.album_dialog);

            recyclerView = findViewById(R.id.rv_album_list);

            adapter = new AlbumAdapter(context);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public @NonNull BaseDialog createDialog(Context context, int themeResId) {
            BottomDialog dialog = new BottomDialog(context, themeResId);
            // Opens at half the screen height using integer division, so a display 2400 px tall
            // gives a peek height of 1200 px.
            dialog.getBehavior().setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
            return dialog;
        }

        /**
         * Keeps a single checked item by clearing the first checked one it finds and then checking
         * the tapped one. If the tapped row was already checked, it is cleared and then checked
         * again. With no data set, the click is ignored.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View view, int position) {
            List<AlbumItem> data = adapter.getData();
            if (data == null) {
                return;
            }
            for (AlbumItem item : data) {
                if (item.isChecked()) {
                    item.setChecked(false);
                    break;
                }
            }
            // 选中新的item
            adapter.getItem(position).setChecked(true);
            // A full refresh, because both the old and the new checked rows change and the old
            // row's position is not kept.
            adapter.notifyDataSetChanged();
            // 延迟300毫秒再回调
            postDelayed(() -> {
                if (listener != null) {
                    listener.onAlbumSelected(getDialog(), position, adapter.getItem(position));
                }
                dismiss();
            }, 300);
        }

        /**
         * 设置相册
         */
        public AlbumDialogBuilder setAlbums(List<AlbumItem> data) {
            // Scrolls to the first item already marked checked, so a preselected album is in view.
            adapter.setData(data);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
            return this;
        }

        /**
         * 设置监听
         */
        public AlbumDialogBuilder setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Receives the dialog, the tapped position and its AlbumItem after the selection delay; the
     * dialog is dismissed right after this returns.
     */
    public interface OnAlbumSelectedListener {

        /**
         * 相册选择
         *
         * @param position          相册选择项索引
         */
        void onAlbumSelected(BaseDialog dialog, int position, AlbumItem item);
    }

    public static final class AlbumAdapter extends BaseAdapter<AlbumItem> {
        private AlbumAdapter(Context context) {
            super(context);
        }

        @Override
        public @NonNull AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder inflates album_item itself, so parent and viewType are not used here.
            return new AlbumViewHolder();
        }

        public final class AlbumViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final ImageView coverImage;
            private final TextView nameText;
            private final TextView remarkText;
            private final CheckBox checkBox;

            private AlbumViewHolder() {
                super(R.layout.album_item);
                coverImage = findViewById(R.id.iv_album_icon);
                nameText = findViewById(R.id.tv_album_name);
                remarkText = findViewById(R.id.tv_album_remark);
                checkBox = findViewById(R.id.rb_album_check);
            }

            @Override
            public void bind(int position) {
                AlbumItem item = AlbumAdapter.this.getItem(position);
                ImageLoader.with(AlbumAdapter.this.getContext()).asBitmap().load(item.getCoverUrl()).into(coverImage);
                nameText.setText(item.getName());
                remarkText.setText(item.getRemark());
                checkBox.setChecked(item.isChecked());
                // INVISIBLE rather than GONE keeps the checkbox's space in the row even when the
                // row is unchecked.
                checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        }

    }

    /**
     * Album row model whose checked flag the dialog changes in place to track the current
     * selection.
     */
    public static class AlbumItem {

        private String coverUrl;
        private String name;
        private String remark;
        private boolean checked;

        public AlbumItem(String coverUrl, String name, String remark, boolean checked) {
            this.coverUrl = coverUrl;
            this.name = name;
            this.remark = remark;
            this.checked = checked;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setName(String name) {
            this.name = name;}

        public void setChecked(boolean checked) {
            this.checked = checked;
        }


    }

}
