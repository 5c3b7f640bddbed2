package com.velravik.sdk.device.bean;

/**
 * One preset slot of the pan-tilt; is_set is false for an empty slot.
 */
public class Psp_PspInfo {
    private int psp_id;
    private String psp_name;
    private boolean is_set;

    public Psp_PspInfo(int psp_id, String psp_name, boolean is_set) {
        this.psp_id = psp_id;
        this.psp_name = psp_name;
        this.is_set = is_set;
    }

    public int getPsp_id() {
        return psp_id;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public boolean is_set() {
        return is_set;
    }
}
