package com.garviza.video.plugin.c314.psp.model;

import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * A preset as the preset list shows it: the camera's slot, and whether the row is the one picked.
 */
public class PspPoint {
    private final Psp_PspInfo psp_pspInfo;
    private boolean select;

    public PspPoint(Psp_PspInfo psp_pspInfo) {
        this.psp_pspInfo = psp_pspInfo;
    }

    public Psp_PspInfo getPsp_pspInfo() {
        return psp_pspInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
