/*
 * A view that is handed a list of DeviceCloudInfo entries to show.
 */
package com.zendanor.video.core.view;

import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.common.view.BaseView;

import java.util.List;

public interface ICloudListView extends BaseView {

    void showCloudInfoList(List<DeviceCloudInfo> list);
}
