/*
 * Types a paged reply whose data is a ListBean carrying the items and the page counters.
 */
package com.briverex.store.http.model;

import java.util.List;

public class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static class ListBean<T> {

        /** 数据类 */
        private List<T> items;
        private int pageIndex;
        private int pageSize;
        private int totalNumber;

        public List<T> getItems() {
            return items;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        /**
         * Pages needed = ceil(totalNumber / pageSize): 45 items at 10 per page gives 5, so
         * pageIndex 5 is last and 4 is not. 0 items gives 0, so any pageIndex of 0 or more counts
         * as last. pageSize 0 gives Infinity or NaN, and then it never counts as last.
         */
        public boolean isLastPage() {
            // 总条数/每页条数
            double ceil = Math.ceil((float) totalNumber / (float) pageSize);
            // 是否是最后一页
            return ceil <= pageIndex;
        }
    }

}
