/*
 * Shows a grid of share targets and either sends the configured content through the share SDK or
 * copies a link to the clipboard. The caller creates ShareDialog with an Activity and sets content
 * through one of the with* methods. Each of those methods also adds or removes the copy-link
 * entry, depending on the share type. ShareItem holds one entry, and ShareAdapter renders each
 * item as an icon and a label. A click on a platform entry passes the ShareAction and the optional
 * ShareListener to ShareUtils.share, and every click dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.briverex.store.R;

import java.util.ArrayList;
import java.util.List;

import app.common.BaseAdapter;
import com.hjq.base.BaseDialog;
import core.share.ShareManager;
import core.share.SharePlatform;
import core.share.ShareUtils;
import core.toast.ToastUtils;

public final class ShareDialogs {

    /**
     * One grid entry. A null platform marks the copy-link entry, which onItemClick treats
     * specially.
     */
    public static class ShareItem {

        public final Drawable icon;
        public final String label;
        public final SharePlatform platform;

        private ShareItem(Drawable icon, String label, SharePlatform platform) {
            this.icon = icon;
            this.label = label;
            this.platform = platform;
        }
    }

    /**
     * Binds ShareItems to the share_item layout through ShareItemHolder. The constructor is
     * private, so only ShareDialog creates it.
     */
    public static class ShareAdapter extends BaseAdapter<ShareItem> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareAdapter.ShareItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareItemHolder();
        }

        public final class ShareItemHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final ImageView imageView;
            private final TextView textView;

            private ShareItemHolder() {
                super(R.layout.share_item);

                imageView = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            /**
             * Reads the item at the adapter position, so the icon and label follow the adapter's
             * current list, including the copy-link entry when it is present.
             */
            @Override
            public void bind(int position) {
                ShareItem item = getItem(position);
                imageView.setImageDrawable(item.icon);
                textView.setText(item.label);
            }
        }
    }

    public final static class ShareDialog extends BaseDialog.Builder<ShareDialog>
            implements com.hjq.base.BaseAdapter.OnItemClickListener {

        /**
         * Built once and kept out of the list until updateLinkItem finds share type 16. Reusing
         * the same instance lets contains and remove find it by identity.
         */
        private final ShareItem linkItem;
        private final ShareAction shareAction;
        private final ShareAdapter adapter;
        private final RecyclerView list;

        @Nullable
        private ShareManager.ShareListener callback;

        public ShareDialog(Activity activity) {
            super(activity);

            setContentView(R.layout.share_dialog);
            // There are four fixed platform entries. The copy-link entry is created separately
            // below and is not added here.
            List<ShareItem> items = new ArrayList<>();
            items.add(new ShareItem(getDrawable(R.drawable.share_wechat_ic), getString(R.string.share_platform_wechat), SharePlatform.WECHAT));
            items.add(new ShareItem(getDrawable(R.drawable.share_moment_ic), getString(R.string.share_platform_moment), SharePlatform.CIRCLE));
            items.add(new ShareItem(getDrawable(R.drawable.share_qq_ic), getString(R.string.share_platform_qq), SharePlatform.QQ));
            items.add(new ShareItem(getDrawable(R.drawable.share_qzone_ic), getString(R.string.share_platform_qzone), SharePlatform.QZONE));
            linkItem = new ShareItem(getDrawable(R.drawable.share_link_ic), getString(R.string.share_platform_link), null);

            adapter = new ShareAdapter(activity);
            adapter.setData(items);
            adapter.setOnItemClickListener(this);

            list = findViewById(R.id.rv_share_list);
            // The span count equals the item count, so all entries sit in one row. With the four
            // platforms that gives four columns.
            list.setLayoutManager(new GridLayoutManager(activity, items.size()));
            list.setAdapter(adapter);
            shareAction = new ShareAction(activity);
        }

        /**
         * The adapter's item click listener.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The platform is read from the adapter rather than from the local list, because
            // updateLinkItem may have appended the copy-link entry at position 4.
            SharePlatform platform = adapter.getItem(position).platform;
            if (platform != null) {
                ShareUtils.share(getActivity(), platform, shareAction, callback);
            } else if (shareAction.getShareContent().getShareType() == 16) {
                ClipboardManager clipboard = getSystemService(ClipboardManager.class);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", shareAction.getShareContent().mMedia.toUrl()));
                ToastUtils.show(R.string.share_platform_copy_hint);
            }
            // Dismissal runs on every path, including after a share has been started.
            dismiss();
        }

        public ShareDialog setCallback(ShareManager.ShareListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each with* method replaces the content on shareAction and then re-evaluates the
         * copy-link entry. The last call made before showing decides whether that entry appears.
         */
        public ShareDialog withEmoji(UMEmoji emoji) {
            shareAction.withMedia(emoji);
            updateLinkItem();
            return this;
        }

        public ShareDialog withImage(UMImage image) {
            shareAction.withMedia(image);
            updateLinkItem();
            return this;
        }

        public ShareDialog withWeb(UMWeb web) {
            shareAction.withMedia(web);
            updateLinkItem();
            return this;
        }

        public ShareDialog withMiniProgram(UMMin min) {
            shareAction.withMedia(min);
            updateLinkItem();
            return this;
        }

        public ShareDialog withQQMiniProgram(UMQQMini mini) {
            shareAction.withMedia(mini);
            updateLinkItem();
            return this;
        }

        public ShareDialog withMusic(UMusic music) {
            shareAction.withMedia(music);
            updateLinkItem();
            return this;
        }

        public ShareDialog withText(String text) {
            shareAction.withText(text);
            updateLinkItem();
            return this;
        }

        public ShareDialog withVideo(UMVideo video) {
            shareAction.withMedia(video);
            updateLinkItem();
            return this;
        }

        // The copy-link item is only offered while the share type is 16
        private void updateLinkItem() {
            if (shareAction.getShareContent().getShareType() != 16) {
                // The contains checks make repeated calls harmless, so the same entry is never
                // added twice or removed when it is absent.
                if (adapter.contains(linkItem)) {
                    adapter.remove(linkItem);
                    list.setLayoutManager(new GridLayoutManager(getActivity(), adapter.getItemCount()));
                }
            } else {
                if (!adapter.contains(linkItem)) {
                    adapter.addItem(linkItem);
                    list.setLayoutManager(new GridLayoutManager(getActivity(), adapter.getItemCount()));
                }
            }
        }
    }
}
