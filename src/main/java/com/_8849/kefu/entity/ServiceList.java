/*
 * Reply wrapper with a numeric state and a single ServiceData payload.
 */
package com._8849.kefu.entity;

public class ServiceList {
    private int state;
    private ServiceData data;

    public int getState() {
        return state;
    }

    public ServiceData getData() {
        return data;
    }
}
