package com.velravik.sdk.platform.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientProvider;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Sends a request to the platform: the request as JSON, posted to {platformUrl}/v5 with the
 * signed-in user's token in the "token" header. The answer is parsed into the result class; a
 * code other than 0 becomes a PlatformApiError with that code. The members of an object "body"
 * are also read at the top level, so a result may declare them directly.
 */
public class PlatformClient {

    public static final String PATH = "/v5";
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static final Gson GSON = new Gson();

    /**
     * The call runs on the io scheduler when subscribed.
     */
    public static <T extends BaseResponse> Observable<T> call(V5BaseRequest request, Class<T> resultClass) {
        return Observable.fromCallable(new PlatformCall<>(request, resultClass)).subscribeOn(Schedulers.io());
    }

    static class PlatformCall<T extends BaseResponse> implements Callable<T> {
        final V5BaseRequest request;
        final Class<T> resultClass;

        PlatformCall(V5BaseRequest request, Class<T> resultClass) {
            this.request = request;
            this.resultClass = resultClass;
        }

        @Override
        public T call() throws IOException {
            if (!request.verifyParameters()) {
                throw new IllegalArgumentException("invalid parameters of " + request.cmd);
            }
            String url = Velravik.getPluginConfigManager().getPluginConfigInfo().getPlatformUrl() + PATH;
            String token = UserCache.getCache().getUser().getUserToken();
            Request httpRequest = new Request.Builder().url(url)
                    .header("token", token == null ? "" : token)
                    .post(RequestBody.create(JSON, GSON.toJson(request)))
                    .build();
            try (Response response = OkHttpClientProvider.getInstance().getClient().newCall(httpRequest).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.cmd);
                }
                JsonObject answer = GSON.fromJson(response.body().string(), JsonObject.class);
                BaseResponse frame = GSON.fromJson(answer, BaseResponse.class);
                if (frame.code != 0) {
                    throw new PlatformApiError(frame.code, frame.msg);
                }
                JsonElement body = answer.get("body");
                if (body != null && body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> member : body.getAsJsonObject().entrySet()) {
                        if (!answer.has(member.getKey())) {
                            answer.add(member.getKey(), member.getValue());
                        }
                    }
                }
                return GSON.fromJson(answer, resultClass);
            }
        }
    }
}
