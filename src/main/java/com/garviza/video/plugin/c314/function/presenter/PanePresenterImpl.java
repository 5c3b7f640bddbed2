package com.garviza.video.plugin.c314.function.presenter;

import android.content.Context;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.preset.PspNameDialog;
import com.garviza.video.plugin.c314.preset.PspNameDialogListener;
import com.garviza.video.plugin.c314.preset.PspRecyclerAdapter;
import com.garviza.video.plugin.c314.preset.presenter.PspPresenter;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.garviza.video.plugin.playback.SpecialVideoFragment2;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.video.player.panorama.PanoramaPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pane's presets and panorama. The preset list shows the camera's presets and an add tile: a
 * tap turns the camera to the preset; the add tile captures the video, and the capture, once
 * named, becomes the new preset's picture; the long-press menu renames and deletes. A preset whose
 * picture is neither on the phone nor on the platform gets the camera's.
 */
public class PanePresenterImpl implements PanePresenter, PspPresenter.PspView, PspRecyclerAdapter.PspItemListener {
    private static final String TAG = "PanePresenterImpl";

    private final Context context;
    private final SpecialVideoFragment2 fragment;
    private final PspPresenter pspPresenter = new PspPresenter(this);
    private final PanoramaPresenter panoramaPresenter;
    private final List<PspPoint> points = new ArrayList<>();
    private final PspRecyclerAdapter adapter;
    private Device device;
    private boolean addingPsp;

    public PanePresenterImpl(Context context, SpecialVideoFragment2 fragment, PaneContainerView paneView) {
        this.context = context;
        this.fragment = fragment;
        adapter = new PspRecyclerAdapter(context, points, true);
        adapter.setItemListener(this);
        paneView.setPspAdapter(adapter);
        panoramaPresenter = new PanoramaPresenter(paneView);
        paneView.setPanoramaPresenter(panoramaPresenter);
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        panoramaPresenter.setDevice(device);
    }

    /**
     * The device's id comes with the device.
     */
    @Override
    public void setDeviceId(String deviceId) {
    }

    /**
     * The list has no editing mode: presets are renamed and deleted from their long-press menu.
     */
    @Override
    public void setEditing(boolean editing) {
    }

    @Override
    public void setDeleting(boolean deleting) {
    }

    /**
     * Shows the camera's panorama.
     */
    @Override
    public void refresh() {
        panoramaPresenter.getPanoramaPath();
    }

    @Override
    public void loadPsp() {
        pspPresenter.obtainPspPoint(device);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void destroy() {
        panoramaPresenter.destroy();
    }

    @Override
    public void onPaneShown() {
    }

    /**
     * Closing the pane gives up a preset being added.
     */
    @Override
    public void onPaneHidden() {
        addingPsp = false;
    }

    @Override
    public boolean isAddingPsp() {
        return addingPsp;
    }

    @Override
    public void prepareAddPsp() {
        addingPsp = true;
    }

    /**
     * The capture to become the new preset's picture: the preset is named first, in the free slot
     * with the lowest id.
     */
    @Override
    public void addPsp(String imagePath) {
        addingPsp = false;
        int pspId = 1;
        while (hasPsp(pspId)) {
            pspId++;
        }
        PspNameDialog.create(context).setImagePath(imagePath)
                .setListener(new PspNameDialogListener(adapter, -1, new Psp_PspInfo(pspId, "", true), imagePath, false))
                .show();
    }

    private boolean hasPsp(int pspId) {
        for (PspPoint point : points) {
            if (point.getPsp_pspInfo().getPsp_id() == pspId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPspList(ArrayList<Psp_PspInfo> pspList) {
        adapter.cancelSelect();
        points.clear();
        for (Psp_PspInfo pspInfo : pspList) {
            points.add(new PspPoint(pspInfo));
        }
        points.add(new PspPoint(new Psp_PspInfo(0, context.getString(R.string.psp_add), false)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVisitPoints(List<VisitPoint> visitPoints) {
        adapter.setVisitPoints(visitPoints);
        for (PspPoint point : points) {
            int pspId = point.getPsp_pspInfo().getPsp_id();
            if (pspId != 0 && !new File(adapter.getPspImagePath(String.valueOf(pspId))).isFile() && !hasVisitPoint(visitPoints, pspId)) {
                pspPresenter.obtainPspImage(device, pspId);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean hasVisitPoint(List<VisitPoint> visitPoints, int pspId) {
        for (VisitPoint point : visitPoints) {
            if (point.getPoint_id().equals(String.valueOf(pspId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPspImage(int pspId, byte[] image) {
        PspRecyclerAdapter.saveBase64File(adapter.getPspImagePath(String.valueOf(pspId)), image);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        Logger.error(TAG, "preset failed: " + message);
    }

    @Override
    public void onPspPointSet(boolean isDelete, boolean isChecked, boolean isRename) {
        loadPsp();
    }

    @Override
    public void onPspInfoChanged(int position, Psp_PspInfo pspInfo, boolean isDelete, boolean isDragChanged, boolean isRename, String changedPspImagePath) {
        pspPresenter.setPspPoint(device, pspInfo, isDelete, isDragChanged, isRename, changedPspImagePath);
    }

    /**
     * The add tile captures the video for the new preset; a preset turns the camera to it.
     */
    @Override
    public void onItemAction(boolean isAdd, int position) {
        if (isAdd) {
            addingPsp = true;
            fragment.onClickFunctionCapture();
        } else {
            pspPresenter.callPsp(device, points.get(position).getPsp_pspInfo().getPsp_id());
        }
    }
}
