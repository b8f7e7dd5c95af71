/*
 * Glide DataFetcher that loads a GlideUrl asynchronously through OkHttp and serves the response
 * body as an InputStream. loadData copies the URL and its headers into a request, keeps Glide's
 * callback and enqueues the call with this object as the OkHttp Callback. onResponse or onFailure
 * then reports back through that callback. cancel may run on another thread than loadData, and
 * cleanup closes the stream and body and drops the callback.
 */
package okhttp.glide;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
  private static final String TAG = "OkHttpFetcher";
  private final Call.Factory callFactory;
  private final GlideUrl url;
  private InputStream stream;
  private ResponseBody response;
  /**
   * Volatile because cancel can read it from a different thread than the one that set it in
   * loadData.
   */
  private volatile Call call;
    private DataFetcher.DataCallback<? super InputStream> callback;


    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl url) {
    this.callFactory = callFactory;
    this.url = url;
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public void cleanup() {
    try {
      if (stream != null) {
        stream.close();
      }
    } catch (IOException e) {
      // Ignored
    }
    if (response != null) {
      response.close();
    }
    callback = null;
  }

  @Override
  public void loadData(Priority priority,
                           DataFetcher.DataCallback<? super InputStream> callback) {
      final Request.Builder requestBuilder=new Request.Builder().url(url.toStringUrl());
      // Headers are added rather than set, so repeated names all reach the request.
      for (final Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
          requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
      }
      final Request request=requestBuilder.build();

    this.callback = callback;

    call = callFactory.newCall(request);

    // Returns at once; OkHttp later calls onResponse or onFailure on its own thread.
    call.enqueue(this);
  }

  @Override
  public void cancel() {
    // Reads the volatile field once, so the null check and the cancel act on the same Call.
    Call local = call;
    if (local != null) {
      local.cancel();
    }
  }

  @Override
  public DataSource getDataSource() {
    // REMOTE tells Glide the bytes came from the network, which its caching choices take into
    // account.
    return DataSource.REMOTE;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "OkHttp failed to obtain result", e);
    }

    callback.onLoadFailed(e);
  }

  @Override
  public void onResponse(Call call, Response response) {
    // The body is kept even for an unsuccessful response, so cleanup can close it.
    this.response = response.body();
    if (response.isSuccessful()) {
      long contentLength = Preconditions.checkNotNull(this.response).contentLength();
      // Glide's wrapper bases available() on contentLength and checks that reads return that many
      // bytes.
      stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
      callback.onDataReady(stream);
    } else {
      // For a status outside 2xx such as 404, Glide receives an HttpException carrying the status
      // message and code.
      callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
  }
}
