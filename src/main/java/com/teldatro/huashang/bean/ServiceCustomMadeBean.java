/*
 * Holds a single String, csc, behind a plain getter and setter.
 */
package com.teldatro.huashang.bean;

public class ServiceCustomMadeBean {
    private String csc;

    public String getCsc() {
        return csc;
    }

    public void setCsc(String csc) {
        this.csc = csc;
    }
}
