/*
 * Reply wrapper for the gift list: a numeric state plus the list of GiftBean entries.
 */
package com._8849.kefu.entity;

import java.util.List;

public class GiftList {
    private int state;
    private List<GiftBean> data;

    public int getState() {
        return state;
    }

    public List<GiftBean> getData() {
        return data;
    }
}
