/*
 * Binds a list of presets to item tiles. The preset with id 0 is drawn as an add tile, and every
 * other preset shows its locally stored image. When no image file exists, a default image is shown
 * and a download starts from the matching visit point's URL. Selection is single: setItemSelect
 * clears the previous row through cancelSelect, and convert records the selected row in
 * selectedPosition when it rebinds. Clicks are reported to a PspItemListener. A long click opens a
 * rename and delete popup, and item clicks are ignored while that popup is showing.
 */
package com.garviza.video.plugin.c314.preset;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.foundation.file.FileUtil;
import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zendanor.video.localfile.LocalDevice;
import com.zendanor.video.tip.PopupHelper;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.util.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PspRecyclerAdapter extends CommonAdapter<PspPoint> implements MultiItemTypeAdapter.OnItemClickListener {
    String TAG = "RecyclePspAdapter";
    PspItemListener itemListener;
    /**
     * Scratch flag that holds the selected state of the row convert last bound.
     */
    private boolean selected;
    /**
     * -1 means no row is selected. The field is set by convert when it binds a selected row, and
     * cancelSelect resets it.
     */
    int selectedPosition = -1;
    /**
     * Server-side visit points, which convert searches for a preset's image URL. The field stays
     * null until setVisitPoints is called, and while it is null no download is started.
     */
    private List<VisitPoint> visitPoints;
    PopupWindow popupWindow;
    TipDialog menuHelper;
    /**
     * When false, the add tile is hidden and long clicks open no menu.
     */
    private boolean showAddButton;
    PopupHelper popupHelper;

    /**
     * Does nothing when no row is selected. Otherwise it clears the flag on the old row, rebinds
     * that row and resets the index.
     */
    public void cancelSelect() {
        Logger.info(TAG, "cancelSelect lastSelectPosition: " + selectedPosition);
        if (selectedPosition >= 0) {
            this.mDatas.get(selectedPosition).setSelect(false);
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Returns null when the application has no local device, and callers must handle that case.
     */
    public final String getPspImagePath(String pspId) {
        Context context = VelravikApplication.getInstance().getApplicationContext();
        LocalDevice device = VelravikApplication.getInstance().getLocalDevice();
        String pspImagePath = null;
        if (null != device) {
            pspImagePath = FileUtil.getPspImagePath(context, device.getDeviceId(), pspId);
        }
        return pspImagePath;
    }

    /**
     * mContext must be an Activity for this cast. The method lets code running off the main thread
     * refresh a row on the UI thread.
     */
    final void notifyItemChangedOnUi(final int position) {
        ((Activity) mContext).runOnUiThread(new ItemChangedRunnable(this, position));
    }

    /**
     * cancelSelect runs first, so at most one row is flagged. selectedPosition only becomes
     * position when notifyItemChanged makes convert rebind the row. For example, with row 2
     * selected, a click on 5 clears row 2 and sets the index to -1, then flags row 5, and convert
     * then sets the index to 5.
     */
    private void setItemSelect(int position) {
        Logger.info(TAG, "setItemSelect position: " + position);
        cancelSelect();
        this.mDatas.get(position).setSelect(true);
        notifyItemChanged(position);

    }

    /**
     * visitPoints must not be null, because it is logged through toString. The list is stored as a
     * reference, and rows that are already bound are not refreshed, so they use it only on their
     * next rebind.
     */
    public void setVisitPoints(List<VisitPoint> visitPoints) {
        Logger.info(TAG, "setVisitPoints :" + visitPoints.toString());
        Logger.info(TAG, "setVisitPoints equals:" + (this.visitPoints != null && this.visitPoints.equals(visitPoints)));
        this.visitPoints = visitPoints;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Item clicks are ignored while the rename and delete popup is open.
        if (!isPopupShowing()) {
            // Id 0 marks the add tile. Clicking it reports isAdd true and selects nothing, while
            // any other preset is reported first and then selected.
            if (mDatas.get(position).getPsp_pspInfo().getPsp_id() == 0) {
                if (itemListener != null)
                    itemListener.onItemAction(true, position);
            } else {
                if (itemListener != null)
                    itemListener.onItemAction(false, position);
                setItemSelect(position);
            }
        }
    }

    public interface PspItemListener {
        void onPspInfoChanged(int position, Psp_PspInfo pspInfo, boolean isDelete, boolean isDragChanged, boolean isRename, String changedPspImagePath);

        void onItemAction(boolean isAdd, int position);
    }

    public void setItemListener(PspItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public PspRecyclerAdapter(Context context, List<PspPoint> datas, boolean showAddButton) {
        super(context, R.layout.psp_item_layout, datas);
        this.showAddButton = showAddButton;
        // The adapter listens to its own item clicks and long clicks.
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, PspPoint pspInfo, int position) {
        // The resource id is only a placeholder for the string built below.
        RoundImageView img = holder.getView(R.id.img_psp_item);
        // A recycled add tile's holder may come with its image hidden.
        img.setVisibility(View.VISIBLE);
        // The id as a string serves both as the image file key and as the value matched against a
        // visit point's point_id, so preset 3 becomes "3".
        String pspID = mDatas.get(position).getPsp_pspInfo().getPsp_id() + "";
        String pspImagePath = getPspImagePath(pspID);
        Logger.debug(TAG, "mDatas :" + position + "  pspImagePath: " + pspImagePath);
        // With no local device there is no path, and the row is drawn as if nothing were cached.
        File pspImageFile = pspImagePath != null ? new File(pspImagePath) : null;
        // isFile already implies exists, so a missing path or a directory both fall through to the
        // default image.
        if (pspImageFile != null && pspImageFile.isFile() && pspImageFile.exists()) {
            // A preset's file is replaced under the same name, so it is read anew, never cached.
            com.bumptech.glide.Glide.with(VelravikApplication.getInstance()).load(pspImageFile)
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.psp_default).placeholder(R.drawable.psp_default)
                            .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(img);
            // A stored image gets the solid gray background, while the default image and the add
            // icon get the outlined one.
            img.setBackgroundResource(R.drawable.bg_corner_gray);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Logger.debug(TAG, "ImageExists   mDatas getPsp_name :" + mDatas.get(position).getPsp_pspInfo().getPsp_name());
        } else {
            // For a real preset with no file, the first visit point whose point_id matches starts
            // a download. The default image is shown meanwhile. Each rebind of such a row, before
            // a file exists, starts another download.
            if (mDatas.get(position).getPsp_pspInfo().getPsp_id() != 0) {
                if (null != visitPoints) {
                    for (int i = 0; i < visitPoints.size(); i++) {
                        if (visitPoints.get(i).getPoint_id().equals(pspID)) {
                            downloadImage(visitPoints.get(i), position);
                            break;
                        }
                    }

                }
                Logger.debug(TAG, "mDatas getPsp_name:" + mDatas.get(position).getPsp_pspInfo().getPsp_name());
                img.setImageResource(R.drawable.psp_default);
                img.setBackgroundResource(R.drawable.bg_corner_gray_line);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // The add icon is centered rather than stretched, and it is hidden entirely when
                // showAddButton is false.
                img.setImageResource(R.drawable.icon_add);
                img.setBackgroundResource(R.drawable.bg_corner_gray_line);
                img.setScaleType(ImageView.ScaleType.CENTER);
                if (!showAddButton) {
                    img.setVisibility(View.GONE);
                }
            }
        }


        if (mDatas.get(position).getPsp_pspInfo() != null) {
            holder.setText(R.id.tv_psp_name, mDatas.get(position).getPsp_pspInfo().getPsp_name());
        }

        // Only a selected row updates selectedPosition. Binding an unselected row leaves the index
        // unchanged.
        selected = mDatas.get(position).isSelect();
        if (selected) {
            selectedPosition = position;
        }
        holder.setVisible(R.id.img_psp_select, selected);
    }

    /**
     * Returns false when the path is not a regular file or the delete fails.
     */
    public boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long clicks do nothing when adding is disabled, and the add tile never gets a menu.
        if (!showAddButton) {
            return false;
        }
        if (this.mDatas.get(position).getPsp_pspInfo().getPsp_id() != 0)
            showPopupWindow(view, position);
        return false;
    }

    /**
     * The popup is 120 by 90 dp and drops below the tapped tile. The transparent background and
     * outside-touchable flag let a tap outside close it. Keeping it in popupWindow makes
     * isPopupShowing block item clicks until it closes. The position and pspInfo are captured when
     * the popup is shown.
     */
    public void showPopupWindow(View anchorView, final int position) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ir_popup_layout, null);
        popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(mContext, 120.0F), DensityUtil.dip2px(mContext, 90.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView);
        Logger.info(TAG, "showPopupWindow position: " + position);
        RelativeLayout ir_rename_rl = contentView.findViewById(R.id.ir_rename_rl);
        RelativeLayout ir_delete_rl = contentView.findViewById(R.id.ir_delete_rl);
        final Psp_PspInfo pspInfo = this.mDatas.get(position).getPsp_pspInfo();
        ir_rename_rl.setOnClickListener(new RenameClickListener(this, position, pspInfo));
        ir_delete_rl.setOnClickListener(new DeleteClickListener(this, position, pspInfo));
    }


    /**
     * Builds a new OkHttpClient for each call and enqueues the request asynchronously. The
     * response, the visit point and the row position go to an ImageDownloadCallback.
     */
    private void downloadImage(final VisitPoint item, final int position) {
        final OkHttpClient client = new OkHttpClient.Builder().build();
        final Request request = new Request.Builder().url(item.getImage_url()).build();
        Logger.info(TAG, "start download");
        client.newCall(request).enqueue(new ImageDownloadCallback(this, item, position));
    }

    /**
     * Decodes base64Data and writes the bytes to path. Invalid Base64 leaves the path as it was, with
     * no file created for it. Write failures are only logged.
     */
    public static void saveBase64File(String path, byte[] base64Data) {
        byte[] bytes = null;
        try {
            bytes = Base64.decode(base64Data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return;
        }
        File file = new File(path);
        // If the file cannot be created, the failure is only logged, and the write below is still
        // attempted.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bytes == null) {
            return;
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flush and close run in finally, so the stream is closed even when write fails.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
