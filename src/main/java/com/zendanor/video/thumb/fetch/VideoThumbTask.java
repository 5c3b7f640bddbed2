/*
 * Fetches a push message's encrypted snapshot and turns it into a PNG stream for Glide. run
 * requests message security tokens for the message's device and time, passes the result through
 * TokenSourceFunc and subscribes SourceSubscriber. createSource wraps a token result in a
 * ThumbnailDecodeSource, whose call downloads the first signed attachment of the first token,
 * decrypts it natively, writes the decrypted bytes next to the download and decodes them to PNG.
 * cancel sets that source's flag, which is checked between steps, and unsubscribes the chain.
 */
package com.zendanor.video.thumb.fetch;

import android.content.Context;
import android.os.OperationCanceledException;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.velravik.sdk.device.service.cmd.snap.DecodeSnap;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientProvider;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.thumb.PngFrameDecoder;
import com.zendanor.video.util.FileUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 下载推送消息的加密截图，解密后解码为图片流
 */
public class VideoThumbTask implements Runnable {

    private final static int TIMEOUT_MS = 9000;

    private static final String TAG = "VideoThumbTask";

    private final PushMsg pushMsg;
    private final Context appContext;
    private final OkHttpClient httpClient;

    /**
     * Set by createSource; a cancel that comes before it only unsubscribes.
     */
    private ThumbnailDecodeSource source;
    private Subscription subscription;

    DataCallback<? super InputStream> callback;

    public VideoThumbTask(DataCallback<? super InputStream> callback, PushMsg pushMsg) {
        this.callback = callback;
        this.pushMsg = pushMsg;
        appContext = VelravikApplication.getAppContext();
        httpClient = OkHttpClientProvider.getInstance().getClient();
    }

    @Override
    public void run() {
        Logger.info(TAG, "run " + pushMsg);
        long start = System.currentTimeMillis();

        // The logged duration covers this subscribe call; it includes the download and decode only
        // if the chain runs synchronously on the calling thread.
        subscription = CloudService.getService()
                .getMsgSecurityTokens(pushMsg.getDeviceId(), pushMsg.getCreateTime(), 1, 0L, 120000L, true)
                .toSingle()
                .flatMap(new TokenSourceFunc(this))
                .subscribe(new SourceSubscriber(this));

        long end = System.currentTimeMillis();
        Logger.info(TAG, "run done " + (end - start) + ",msg=" + pushMsg);
    }

    public void onFailure(Exception e) {
        callback.onLoadFailed(e);
    }

    /**
     * The native call fills the new info object in place; callers check snap_data for null to
     * detect failure.
     */
    private DecodedSnapInfo decodeSnap(String info) {
        DecodedSnapInfo decodedSnapInfo = new DecodedSnapInfo();
        DecodeSnap.danaclouddecodesnap(info, decodedSnapInfo);
        return decodedSnapInfo;
    }

    /**
     * Writes to encrypted/<filename>.h265; for "a/b/c.jpg" that is encrypted/a/b/c.jpg.h265, in
     * the directory the download already created. The path is checked before the file is opened,
     * and errors are logged and rethrown.
     */
    private void writeBytesToFile(byte[] data, String filename) throws IOException {
        FileOutputStream fos = null;
        File file = FileUtils.getFile(appContext, "encrypted" + File.separator + filename
                + ".h265");
        checkInEncryptedDir(file);
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (IOException e) {
            LogUtil.e(TAG, "file not found or write error:" + e);
            throw e;
        } finally {
            okhttp3.internal.Util.closeQuietly(fos);
        }
    }

    /**
     * Canonical paths resolve ".." segments and links before comparing. Appending the separator
     * stops a sibling such as "/x/encryptedOld/f" from passing the check against base
     * "/x/encrypted".
     */
    private void checkInEncryptedDir(File file) throws IOException {
        String base = FileUtils.getFile(appContext, "encrypted").getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!target.startsWith(base + File.separator)) {
            throw new IOException("file outside of encrypted folder: " + file);
        }
    }

    /**
     * Stores the source so cancel can reach it; each subscription to the returned Single runs
     * source.call.
     */
    Single<InputStream> createSource(GetMsgSecurityTokensResult result) {
        source = new ThumbnailDecodeSource(result);
        return Single.create(source);
    }

    public void cancel() {
        // Setting the flag first lets a call already in progress stop at its next check.
        if (source != null) {
            source.cancelDecoding();
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }


    private File downloadEncryptedFile(String filename, MsgSecurityToken token, SignInfo signInfo) throws IOException {

        // The URL is a direct concatenation: prefix + name + suffix + sign.
        String newUrl =
                token.getAtt_url_prefix() + signInfo.getName() + token.getAtt_url_suffix() + signInfo.getSign();
        Request request = new Request.Builder()
                .url(newUrl)
                .build();
        Response response = null;
        File file = null;
        InputStream is = null;
        BufferedOutputStream bos = null;
        try {
            response = httpClient.newCall(request).execute();
            // On a non-success response or an empty body nothing is written and null is returned,
            // which call reports as a failed download.
            if (response.isSuccessful() && response.body() != null) {
                is = response.body().byteStream();
                // The name must contain "/", otherwise substring(0, -1) throws. Example:
                // "a/b/c.jpg" gives path "a/b" and leafName "/c.jpg", which new File(dir, ...)
                // treats as a child of dir.
                int index = filename.lastIndexOf("/");
                String path = filename.substring(0, index);
                String leafName = filename.substring(index);

                File dir = FileUtils.getFile(appContext, "encrypted" + File.separator + path);
                file = new File(dir, leafName);
                // Checked before mkdirs, so no directory is created outside the encrypted folder.
                checkInEncryptedDir(file);

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                bos = new BufferedOutputStream(new FileOutputStream(file));

                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, length);
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, "download error", ex);
            throw ex;
        } finally {
            okhttp3.internal.Util.closeQuietly(is);
            // Closing the buffered stream writes out its last buffered bytes.
            okhttp3.internal.Util.closeQuietly(bos);
            okhttp3.internal.Util.closeQuietly(response);
        }


        return file;
    }


    @SuppressWarnings("ResultOfMethodCallIgnored")
    class ThumbnailDecodeSource implements Single.OnSubscribe<InputStream> {
        /**
         * Volatile because it is created on the decoding thread and read by cancelDecoding on
         * another thread.
         */
        private volatile PngFrameDecoder decoder;
        private final GetMsgSecurityTokensResult result;
        /**
         * Volatile so that a cancel from another thread is seen at the next check in call.
         */
        private volatile boolean canceled;

        protected ThumbnailDecodeSource(GetMsgSecurityTokensResult result) {
            this.result = result;
            canceled = false;
        }

        @Override
        public void call(SingleSubscriber<? super InputStream> sub) {
            Logger.info(TAG, "call");
            // Only the first token and its first SignInfo are used; any others are ignored.
            List<MsgSecurityToken> tokens = result.getMsgSecurityTokens();
            if (tokens == null || tokens.isEmpty()) {
                Logger.error(TAG, "no msgSecurityTokens");
                sub.onError(new IllegalStateException("no msgSecurityTokens"));
                return;
            }
            MsgSecurityToken token = tokens.get(0);
            List<SignInfo> infos = token.getAtt_info();
            if (infos == null || infos.isEmpty()) {
                Logger.error(TAG, "MsgSecurityToken: missing  att_info ");
                sub.onError(new IllegalStateException("MsgSecurityToken: missing  att_info "));
                return;
            }

            // The flag is checked between each costly step, and the error message names the stage
            // reached.
            if (canceled) {
                sub.onError(new OperationCanceledException("canceled before download file"));
                return;
            }

            SignInfo signInfo = infos.get(0);
            String filename = signInfo.getName();

            File file = null;
            try {
                file = downloadEncryptedFile(filename, token, signInfo);
            } catch (IOException e) {
                Logger.warn(TAG, "download encryptedFile failed", e);
                sub.onError(e);
                return;
            }

            if (canceled) {
                sub.onError(new OperationCanceledException("canceled after download file"));
                return;
            }

            if (file == null || !file.exists()) {
                Logger.error(TAG, "encryptedFile failed is not exists");
                sub.onError(new IllegalStateException("failed to download or save file"));
                return;
            }

            // Decryption reads the downloaded file by its absolute path.
            DecodedSnapInfo snapInfo = decodeSnap(file.getAbsolutePath());
            byte[] h265Bytes = snapInfo.snap_data;
            if (h265Bytes == null) {
                Logger.error(TAG, "JNI decrypt file return null");
                sub.onError(new IllegalStateException("failed to decrypt file"));
                return;
            }

            if (canceled) {
                sub.onError(new OperationCanceledException("canceled after decrypt file"));
                return;
            }

            try {
                // A write failure is reported as IllegalStateException rather than as the
                // IOException itself.
                writeBytesToFile(h265Bytes, filename);
            } catch (IOException e) {
                Logger.error(TAG, "failed to writeBytesToFile");
                sub.onError(new IllegalStateException("writeBytesToFile error."));
                return;
            }

            if (canceled) {
                sub.onError(new OperationCanceledException("canceled after write file"));
                return;
            }

            decoder = new PngFrameDecoder(appContext, 4);
            ByteArrayInputStream is = decoder.decodeToPng(snapInfo.clock_realtime, snapInfo.is_key_frame, h265Bytes);

            // Checked before the null result, so a cancelled decode is reported as cancelled
            // rather than as a decode error.
            if (canceled) {
                sub.onError(new OperationCanceledException("canceled when decoding file"));
                return;
            }

            if (is == null) {
                Logger.error(TAG, "decode h265 error ");
                sub.onError(new IllegalStateException("decode h265 error"));
                return;
            }

            sub.onSuccess(is);
        }

        /**
         * If the decoder has not been created yet, only the flag is set, and call stops at its
         * next check.
         */
        public void cancelDecoding() {
            Logger.info(TAG, "cancel decoder");
            canceled = true;
            if (decoder != null) {
                decoder.cancel();
            }
        }
    }
}
