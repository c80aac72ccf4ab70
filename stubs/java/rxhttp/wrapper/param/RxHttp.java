/**
 * Stand-in for RxHttp (rxhttp.wrapper.param): real HTTP on OkHttp and RxJava2.
 * postForm/postJson/get(url, formatArgs...) start a request; add/addAll/addHeader/addFile fill it; asString()
 * runs it on Schedulers.io() when subscribed and emits the body text, asDownload(path) saves the body to the
 * file and emits its path (non-2xx: HttpStatusCodeException).
 * postJson sends the params as one JSON object (application/json); postForm sends a form; added files make
 * either request multipart. init(client) sets the OkHttpClient of every request.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class RxHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static volatile OkHttpClient client;

    private enum Kind { FORM, JSON, GET }

    private final Kind kind;
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    private RxHttp(Kind kind, String url, Object... formatArgs) {
        this.kind = kind;
        this.url = formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    /** Sets the client used by every request; without it a default OkHttpClient is used. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (RxHttp.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
                c = client;
            }
        }
        return c;
    }

    public static RxHttp postForm(String url, Object... formatArgs) {
        return new RxHttp(Kind.FORM, url, formatArgs);
    }

    public static RxHttp postJson(String url, Object... formatArgs) {
        return new RxHttp(Kind.JSON, url, formatArgs);
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp(Kind.GET, url, formatArgs);
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return this;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Adds every member of a JSON object text. */
    public RxHttp addAll(String jsonObject) {
        JsonObject obj = new JsonParser().parse(jsonObject).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        return this;
    }

    public RxHttp addFile(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return this;
    }

    /** Adds each file under the same key. */
    public RxHttp addFile(String key, List<File> fileList) {
        for (File f : fileList) {
            addFile(key, f);
        }
        return this;
    }

    /** The request as it will be sent. */
    public Request buildRequest() {
        Request.Builder b = new Request.Builder().headers(headers.build()).url(url);
        // GET requests drop the added params and files here; RxHttp itself appends added params to
        // the URL as a query string.
        if (kind == Kind.GET) {
            return b.build();
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                m.addFormDataPart(e.getKey(), text(e.getValue()));
            }
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                String type = URLConnection.guessContentTypeFromName(f.getName());
                MediaType mt = MediaType.parse(type != null ? type : "application/octet-stream");
                m.addFormDataPart(fileKeys.get(i), f.getName(), RequestBody.create(mt, f));
            }
            return b.post(m.build()).build();
        }
        if (kind == Kind.JSON) {
            JsonObject obj = new JsonObject();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                obj.add(e.getKey(), GSON.toJsonTree(e.getValue()));
            }
            return b.post(RequestBody.create(JSON, obj.toString())).build();
        }
        FormBody.Builder f = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            f.add(e.getKey(), text(e.getValue()));
        }
        return b.post(f.build()).build();
    }

    /** Runs the request when subscribed (on Schedulers.io()) and emits the response body text. */
    public Observable<String> asString() {
        return run(new BodyReader() {
            @Override
            public String read(ResponseBody body) throws IOException {
                return body.string();
            }
        });
    }

    /** Runs the request when subscribed (on Schedulers.io()), saves the body to the file and emits its path. */
    public Observable<String> asDownload(final String destPath) {
        return run(new BodyReader() {
            @Override
            public String read(ResponseBody body) throws IOException {
                File file = new File(destPath);
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(body.source());
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
                return destPath;
            }
        });
    }

    private interface BodyReader {
        String read(ResponseBody body) throws IOException;
    }

    private Observable<String> run(final BodyReader reader) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                final Call call = getOkHttpClient().newCall(buildRequest());
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try {
                    Response r = call.execute();
                    try {
                        ResponseBody body = r.body();
                        if (!r.isSuccessful()) {
                            String text = body != null ? body.string() : "";
                            throw new HttpStatusCodeException(r.code(), r.request().url().toString(), text);
                        }
                        emitter.onNext(reader.read(body));
                        emitter.onComplete();
                    } finally {
                        r.close();
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /** A param value as form text (JSON text for objects and arrays). */
    private static String text(Object v) {
        if (v == null || v instanceof JsonNull) {
            return "";
        }
        if (v instanceof JsonPrimitive) {
            return ((JsonPrimitive) v).getAsString();
        }
        if (v instanceof JsonElement) {
            return v.toString();
        }
        if (v instanceof CharSequence || v instanceof Number || v instanceof Boolean) {
            return v.toString();
        }
        return GSON.toJson(v);
    }
}
