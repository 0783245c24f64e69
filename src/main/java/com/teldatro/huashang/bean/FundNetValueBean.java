/*
 * Plain holder of two public String fields, name and type, with no behavior.
 */
package com.teldatro.huashang.bean;

/**
 * 基金产品净值信息
 */
public class FundNetValueBean {

    public String name;
    public String type;


}
