/*
 * Callback that receives the list of loaded push message models.
 */
package com.garviza.video.plugin.c314.message.contentpickview;

import com.zendanor.video.message.model.PushMessageModel;

import java.util.List;

public interface TagsLoadListener {
    public void onTagsLoaded(List<PushMessageModel> messageList);
}
