/*
 * Requests one page of notifications and describes each item. page and size are set through
 * chained setters before the call, getApi supplies the endpoint key, and each returned entry fills
 * a Bean whose text getters replace null with "".
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

public final class NotifyListApi implements IRequestApi {
    /**
     * Both start at 0; each setter returns this, so they can be chained in any order.
     */
    private int page;
    private int size;

    public NotifyListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public NotifyListApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.NOTIFY_LIST;
    }

    public static final class Bean {
        private String type;
        private String title;
        private String content;
        private String created_at;
        /**
         * Read state kept as an int; a missing value reads 0, and callers decide what each number
         * means.
         */
        private int read;
        private String id;

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
