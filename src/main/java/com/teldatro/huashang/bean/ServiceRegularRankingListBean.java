/*
 * Holds one row of a ranking list as five String fields with plain accessors, and implements
 * Serializable so whole instances can be written with Java serialization.
 */
package com.teldatro.huashang.bean;

import java.io.Serializable;

public class ServiceRegularRankingListBean implements Serializable {
    /**
     * Fixed version id; bump it if a field change makes older serialized rows incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String shengou;
    private String dintou;
    /**
     * Kept as text, so sorting or comparing by time is left to the caller.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShengou() {
        return shengou;
    }

    public void setShengou(String shengou) {
        this.shengou = shengou;
    }

    public String getDintou() {
        return dintou;
    }

    public void setDintou(String dintou) {
        this.dintou = dintou;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
