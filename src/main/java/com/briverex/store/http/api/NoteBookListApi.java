/*
 * Pages through stock-in product numbers that match a search term. The caller chains setPage,
 * setSize and setSearch, the path comes from getApi, and each reply item fills a Bean. Unlike the
 * detail reply, the three counts here arrive as ints.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

/**
 * desc          : 入库产品编号列表搜索
 */
public final class NoteBookListApi implements IRequestApi {
    /**
     * page and size default to 0 when their setters are never called, so set both before sending.
     */
    private int page;
    private int size;
    private String search;

    public NoteBookListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public NoteBookListApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public NoteBookListApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return CacheKeys.NOTE_BOOK_LIST;
    }

    /**
     * One matched product. A null id, no or name reads as "", while a missing count reads 0 and
     * can be used in arithmetic directly.
     */
    public static final class Bean {
        private String id;
        private String no;
        private int store_num;
        private int receive_num;
        private int finish_num;
        private String name;

        public int getFinishNum() {
            return finish_num;
        }

        public void setFinishNum(int finish_num) {
            this.finish_num = finish_num;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no == null ? "" : no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public int getReceiveNum() {
            return receive_num;
        }

        public void setReceiveNum(int receive_num) {
            this.receive_num = receive_num;
        }

        public int getStoreNum() {
            return store_num;
        }

        public void setStoreNum(int store_num) {
            this.store_num = store_num;
        }
    }
}
