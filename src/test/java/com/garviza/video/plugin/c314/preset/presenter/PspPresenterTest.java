package com.garviza.video.plugin.c314.preset.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.service.IotDeviceService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.platform.PlatformData;

/**
 * The camera's visit points on the platform when a reload of them and the presenter's own lists
 * cross.
 */
public class PspPresenterTest extends PlatformTestBase implements PspPresenter.PspView {
    private static final String ID = "C314000001";
    private final List<List<VisitPoint>> shown = new ArrayList<>();

    @Test
    public void reloadAnsweredBeforeAnUploadKeepsTheUploadedPoint() throws Exception {
        login("hms-code-alice");
        Psp_PspInfo porch = new Psp_PspInfo(1, "Porch", true);
        VisitPoint terrace = new VisitPoint();
        terrace.setPoint_id("3");
        terrace.setName("Terrace");
        IotDeviceService.getService().setDeviceVisitPoint(ID, Collections.singletonList(terrace)).toBlocking().single();
        PspPresenter presenter = new PspPresenter(this);
        List<Psp_PspInfo> presets = Arrays.asList(porch, new Psp_PspInfo(3, "Terrace", true));
        presenter.getVisitPoints(ID, presets);
        idleMainUntil(() -> shown.size() == 1);

        // The platform answers a reload with Terrace alone; the answer waits on the main thread
        // while the new preset's picture is uploaded and its point sent.
        presenter.getVisitPoints(ID, presets);
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        new UploadImageAction(presenter, porch, ID).call(IotDeviceService.getService().uploadDevicePositionSnap(ID, 1, "AAAA").toBlocking().single());
        idleMainUntil(() -> shown.size() == 2 && "{1=Porch, 3=Terrace}".equals(PlatformData.visitPoints(server, ID)));

        // A later change sends the presenter's list, which still has the new point.
        PspPresenter.renamePsp(presenter, ID, new Psp_PspInfo(3, "Garden", true));
        idleMainUntil(() -> PlatformData.visitPoints(server, ID).contains("3=Garden"));
        assertEquals("{1=Porch, 3=Garden}", PlatformData.visitPoints(server, ID));
    }

    @Override
    public void setPspList(ArrayList<Psp_PspInfo> pspList) {
    }

    @Override
    public void setVisitPoints(List<VisitPoint> visitPoints) {
        shown.add(new ArrayList<>(visitPoints));
    }

    @Override
    public void setPspImage(int pspId, byte[] image) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onPspPointSet(boolean isDelete, boolean isChecked, boolean isRename) {
    }
}
