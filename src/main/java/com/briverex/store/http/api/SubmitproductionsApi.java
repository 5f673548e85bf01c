/*
 * Sends a list of ResultBean rows to the endpoint named by CacheKeys.SUBMIT_PRODUCTIONS. Each
 * ResultBean is built through its six-argument constructor and can then be adjusted with setters;
 * it has no getters, and the outer Bean carries no fields.
 */
package com.briverex.store.http.api;

import com.hjq.http.config.IRequestApi;
import app.ui.common.CacheKeys;

import java.util.List;

public final class SubmitproductionsApi implements IRequestApi {
    /**
     * Stays null until withProductions is called; the list is stored as the same reference, so
     * later changes to it are seen by this request.
     */
    private List<ResultBean> productions;

    @Override
    public String getApi() {
        return CacheKeys.SUBMIT_PRODUCTIONS;
    }

    public SubmitproductionsApi withProductions(List<ResultBean> productions) {
        this.productions = productions;
        return this;
    }



    public static final class Bean {
    }

    public static final class ResultBean {

        private String produce_id;
        private String po;
        private String co;
        private String name;
        private String color_code;
        private String size;


        /**
         * The only constructor, so every row needs all six values up front, in the order
         * produce_id, po, co, name, color_code, size; null arguments are stored as null.
         */
        public ResultBean(String produce_id, String po, String co, String name, String color_code, String size) {
            this.produce_id = produce_id;
            this.po = po;
            this.co = co;
            this.name = name;
            this.color_code = color_code;
            this.size = size;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setColorCode(String color_code) {
            this.color_code = color_code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public void setProduceId(String produce_id) {
            this.produce_id = produce_id;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
