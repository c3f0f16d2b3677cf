/*
 * Reply wrapper for my gifts: a numeric state plus the list of MyGiftBean entries.
 */
package com._8849.kefu.entity;

import java.util.List;

public class MyGiftList {
    private int state;
    private List<MyGiftBean> data;

    public int getState() {
        return state;
    }

    public List<MyGiftBean> getData() {
        return data;
    }
}
