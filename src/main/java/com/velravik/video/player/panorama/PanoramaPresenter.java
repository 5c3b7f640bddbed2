package com.velravik.video.player.panorama;

import android.util.Base64;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.foundation.file.FileUtil;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.ExtendDispatcher;
import com.velravik.sdk.device.service.request.DrawPanoramaRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientProvider;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.video.player.panoramaview.IPanoramaView;
import com.zendanor.video.core.action.NoOpCmdAction;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import okhttp3.Request;
import okio.BufferedSource;
import okio.Okio;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A camera's panorama. The camera draws it by a sweep and sends its picture as an extend-data
 * packet (flag 2, the draw's request id); the picture is kept on the phone, shown and uploaded.
 * A drawing that brings no picture within four minutes fails. The platform's panorama is fetched
 * when its MD5 differs from the picture kept. A tap on the panorama turns the camera there.
 */
public class PanoramaPresenter {
    static final String TAG = "PanoramaPresenter";
    static final long DRAW_TIMEOUT_MS = 240 * 1000L;
    /**
     * Packet: length (4 bytes), 0, flag, request id (4 bytes), 0, 4 zeros, then the picture.
     */
    static final int HEADER_LENGTH = 15;
    static final byte PANORAMA_FLAG = 2;

    IPanoramaView panoramaView;
    String deviceId;
    private Device device;
    private DrawPanoramaTimer timer;
    private PanoramaDataCallback dataCallback;
    private int requestId;

    public PanoramaPresenter(IPanoramaView panoramaView) {
        this.panoramaView = panoramaView;
    }

    public void setDevice(Device device) {
        this.device = device;
        deviceId = device == null ? null : device.getDeviceId();
    }

    private static ExtendDispatcher extend() {
        return Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher();
    }

    /**
     * Shows the platform's panorama: the one kept when its MD5 is the platform's, else downloaded.
     */
    public void getPanoramaPath() {
        String md5 = "";
        File kept = new File(getImagePath(deviceId));
        if (kept.isFile()) {
            try (BufferedSource source = Okio.buffer(Okio.source(kept))) {
                md5 = source.readByteString().md5().hex();
            } catch (IOException e) {
                Logger.error(TAG, "getPanoramaPath, unreadable " + kept, e);
            }
        }
        IotDeviceService.getService().getDevicePanorama(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetPanoramaPathAction(this, md5, deviceId), new GetPanoramaPathFailureAction(this));
    }

    void download(String imageUrl) {
        OkHttpClientProvider.getInstance().getClient().newCall(new Request.Builder().url(imageUrl).build())
                .enqueue(new DownloadPanoramaCallback(this));
    }

    public void drawPanorama() {
        stopDrawing();
        AnalyticsLogCache reporter = AnalyticsLogCache.getInstance();
        long startTime = System.currentTimeMillis();
        reporter.addDrawingLog("drawPanorama start, requestId=" + (requestId + 1));
        dataCallback = new PanoramaDataCallback(this, ++requestId);
        extend().register(deviceId, dataCallback);
        timer = new DrawPanoramaTimer(this, DRAW_TIMEOUT_MS, 1000, reporter, startTime);
        timer.start();
        Velravik.get().getDeviceSdk().command().drawPanorama(device.getCmdDeviceInfo(), new DrawPanoramaRequest(1, requestId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DrawPanoramaSuccessAction(this, reporter), new DrawPanoramaErrorAction(this, reporter, startTime));
    }

    synchronized void stopDrawing() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (dataCallback != null) {
            extend().unregister(deviceId, dataCallback);
            dataCallback = null;
        }
    }

    /**
     * Turns the camera to the place of the panorama at these fractions of its width and height:
     * pan -180 to 180 degrees across, tilt -90 to 90 down.
     */
    public void setDevDirection(float x, float y) {
        SetDevDirectionRequest request = new SetDevDirectionRequest();
        request.setCh_no(1);
        request.setAngle_x(Math.round(x * 360) - 180);
        request.setAngle_y(Math.round(y * 180) - 90);
        Velravik.get().getDeviceSdk().command().setDevDirection(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpCmdAction(), new SetDevDirectionErrorAction(this));
    }

    public void destroy() {
        stopDrawing();
        panoramaView = null;
    }

    String getDirPath(String deviceId) {
        return FileUtil.getUserDir(VelravikApplication.getInstance(), "panorama").getPath();
    }

    String getImagePath(String deviceId) {
        return new File(getDirPath(deviceId), DeviceIdConverter.convert(deviceId) + ".png").getPath();
    }

    static void saveFile(String dirPath, String imagePath, byte[] data) throws IOException {
        new File(dirPath).mkdirs();
        Okio.buffer(Okio.sink(new File(imagePath))).write(data).close();
    }

    /**
     * Whether the packet carries a panorama picture.
     */
    static boolean isPanoramaData(PanoramaPresenter presenter, byte[] data) {
        return data.length > HEADER_LENGTH && data[5] == PANORAMA_FLAG;
    }

    /**
     * The picture of this drawing ends it: kept, shown and uploaded. A picture of another drawing
     * is left.
     */
    static void onPanoramaData(PanoramaPresenter presenter, String callId, byte[] data, int requestId) {
        if (ByteBuffer.wrap(data).getInt(6) != requestId) {
            Logger.info(TAG, "panorama of another drawing, skip");
            return;
        }
        presenter.stopDrawing();
        byte[] image = Arrays.copyOfRange(data, HEADER_LENGTH, data.length);
        String imagePath = presenter.getImagePath(presenter.deviceId);
        try {
            saveFile(presenter.getDirPath(presenter.deviceId), imagePath, image);
        } catch (IOException e) {
            Logger.error(TAG, "drawPanorama, not saved", e);
        }
        AnalyticsLogCache.getInstance().addDrawingLog("drawPanorama picture received, " + image.length);
        IPanoramaView panoramaView = presenter.panoramaView;
        if (panoramaView != null) {
            panoramaView.showPanorama(imagePath);
        }
        IotDeviceService.getService().uploadDevicePanorama(presenter.deviceId, Base64.encodeToString(image, Base64.NO_WRAP))
                .subscribe(new UploadPanoramaSuccessAction(presenter), new UploadPanoramaFailureAction(presenter));
    }
}
