package com.garviza.video.plugin.c314.preset.presenter;

import android.util.Base64;

import app.VelravikApplication;

import com.garviza.foundation.file.FileUtil;
import com.garviza.foundation.log.Logger;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.request.CallPspRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.zendanor.video.core.action.NoOpErrorAction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A camera's presets: read, set, renamed, deleted and called on the camera (channel 1); their
 * pictures and names kept on the platform as visit points, their names also on the host. The
 * results reach the view on the main thread.
 */
public class PspPresenter {

    public interface PspView {
        void setPspList(ArrayList<Psp_PspInfo> pspList);

        void setVisitPoints(List<VisitPoint> visitPoints);

        /**
         * The camera's picture of the preset, as Base64 text.
         */
        void setPspImage(int pspId, byte[] image);

        void showError(String message);

        void onPspPointSet(boolean isDelete, boolean isChecked, boolean isRename);
    }

    final PspView view;
    final List<VisitPoint> visitPoints = new ArrayList<>();
    /**
     * The visit point lists sent to the platform, and those of them not yet answered: a reload that
     * one of them may have overtaken is older than the list kept here.
     */
    int visitPointSets;
    int visitPointSetsPending;

    public PspPresenter(PspView view) {
        this.view = view;
    }

    private static Command command() {
        return Velravik.get().getDeviceSdk().command();
    }

    public void obtainPspPoint(Device device) {
        GetPSPRequest request = new GetPSPRequest();
        request.setCh_no(1);
        command().getPsp(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObtainPspPointAction(this, device), new ObtainPspPointErrorAction(this));
    }

    void getVisitPoints(String deviceId, List<Psp_PspInfo> pspList) {
        IotDeviceService.getService().getDeviceVisitPoint(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadVisitPointsAction(this, pspList, visitPointSetsPending == 0 ? visitPointSets : -1),
                        new GetVisitPointsErrorAction(this));
    }

    /**
     * A new preset (neither delete nor rename) is stored at the camera's direction under its name;
     * a deleted one is cleared on the camera.
     */
    public void setPspPoint(Device device, Psp_PspInfo pspInfo, boolean isDelete, boolean isChecked, boolean isRename, String imagePath) {
        Psp_PspInfo sent = isDelete ? new Psp_PspInfo(pspInfo.getPsp_id(), pspInfo.getPsp_name(), false) : pspInfo;
        command().setPsp(device.getCmdDeviceInfo(), new SetPSPRequest(1, sent)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetPspPointAction(this, isDelete, isChecked, isRename, device, pspInfo, imagePath),
                        new SetPspPointErrorAction(this, !isDelete && !isRename, imagePath != null));
    }

    public void callPsp(Device device, int pspId) {
        command().callPsp(device.getCmdDeviceInfo(), new CallPspRequest(1, pspId))
                .subscribe(new CallPspAction(this, pspId), new NoOpErrorAction());
    }

    public void obtainPspImage(Device device, int pspId) {
        command().getPspImage(device.getCmdDeviceInfo(), new GetPspImageRequest(1, pspId)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObtainPspImageAction(this, pspId), new ObtainPspImageErrorAction(this));
    }

    /**
     * Where the preset's picture is kept on the phone, as the preset list reads it.
     */
    static String getPspImagePath(String pspId) {
        return FileUtil.getPspImagePath(VelravikApplication.getInstance(), VelravikApplication.getInstance().getLocalDevice().getDeviceId(), pspId);
    }

    /**
     * The new preset's picture becomes its own on the phone and goes up to the platform.
     */
    static void uploadPspImage(PspPresenter presenter, String deviceId, Psp_PspInfo pspInfo, String imagePath) {
        byte[] image;
        try (BufferedSource source = Okio.buffer(Okio.source(new File(imagePath)))) {
            image = source.readByteArray();
            Okio.buffer(Okio.sink(new File(getPspImagePath(String.valueOf(pspInfo.getPsp_id()))))).write(image).close();
        } catch (IOException e) {
            Logger.error("PspPresenter", "uploadPapImage, no picture " + imagePath, e);
            return;
        }
        IotDeviceService.getService().uploadDevicePositionSnap(deviceId, pspInfo.getPsp_id(), Base64.encodeToString(image, Base64.NO_WRAP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadImageAction(presenter, pspInfo, deviceId), new UploadImageErrorAction(presenter));
    }

    static void uploadVisitPoints(PspPresenter presenter, String deviceId, List<VisitPoint> visitPoints) {
        presenter.visitPointSets++;
        presenter.visitPointSetsPending++;
        IotDeviceService.getService().setDeviceVisitPoint(deviceId, visitPoints).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new SetVisitPointEndAction(presenter))
                .subscribe(new SetVisitPointAction(presenter), new SetVisitPointErrorAction(presenter));
    }

    static void deletePsp(PspPresenter presenter, String deviceId, Psp_PspInfo pspInfo) {
        for (Iterator<VisitPoint> it = presenter.visitPoints.iterator(); it.hasNext(); ) {
            if (it.next().getPoint_id().equals(String.valueOf(pspInfo.getPsp_id()))) {
                it.remove();
            }
        }
        uploadVisitPoints(presenter, deviceId, presenter.visitPoints);
    }

    static void deletePspImage(PspPresenter presenter, String pspId) {
        Logger.info("PspPresenter", "deletePspImage, id=" + pspId + ", deleted=" + new File(getPspImagePath(pspId)).delete());
    }

    static void renamePsp(PspPresenter presenter, String deviceId, Psp_PspInfo pspInfo) {
        for (VisitPoint point : presenter.visitPoints) {
            if (point.getPoint_id().equals(String.valueOf(pspInfo.getPsp_id()))) {
                point.setName(pspInfo.getPsp_name());
            }
        }
        uploadVisitPoints(presenter, deviceId, presenter.visitPoints);
    }

    /**
     * The host shows the camera's presets under the names it is given here.
     */
    static void renameHuaweiPsp(PspPresenter presenter, String pspId, String name) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance())
                .modifyPspName(VelravikApplication.getInstance().getSmartHomeDeviceId(), pspId, name, new ModifyNameCallback(presenter, pspId));
    }
}
