/*
 * Wraps one int count, set at construction and replaceable through setNum.
 */
package com.briverex.store.http.api;

public class MessageNumBean {

    private int num;

    public MessageNumBean(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
