/*
 * Exercises app and library pieces one by one under Robolectric. It covers Glide's header-parser
 * dispatch over a list of parsers, including file-descriptor input, and an OkHttp-backed Glide
 * fetcher against a local MockWebServer. It also covers ColorScrim blending, a smooth-scrolling
 * layout manager, a custom message view, keyboard, package, status bar and emoji helpers, and the
 * web offer helper with its certificate-error dialog. Each test builds its own views or
 * activities; app is the Robolectric application from TestApp.
 */
package com.ralrafen.erick.app.changephotocontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HeaderParserDispatch;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.color.ColorScrim;
import app.utils.EmojiConverter;
import app.utils.KeyboardUtils;
import app.utils.PackageUtils;
import app.utils.StatusBarUtils;
import app.webdialog.ProgressChromeClient;
import app.webdialog.WebOfferHelper;
import eaat.app.viewcustom.scrolling.ScrollingLinearLayoutManager;
import eaat.app.viewcustom.viewMessage.ViewMessageCustom;
import okhttp.glide.OkHttpStreamFetcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Application app = TestApp.app();

    /**
     * setup drives a fresh activity through create, start and resume, so each call gives a
     * separate window with its own state.
     */
    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void headerParserDispatch() throws IOException {
        // APP1 Exif, big-endian, one IFD entry: orientation (0x0112) 6 as a signed short, which
        // Glide's parser reads and the ExifInterface one skips (-1) after reading the stream.
        byte[] jpeg = HexFormat.of().parseHex("ffd8ffe1001e4578696600004d4d002a000000080001011200080000000100060000");
        byte[] png = HexFormat.of().parseHex("89504e470d0a1a0a0000000d4948445200000001000000010806"); // RGBA
        // The ExifInterface parser knows no types: every answer is the second parser's.
        List<ImageHeaderParser> parsers = List.of(new ExifInterfaceImageHeaderParser(), new DefaultImageHeaderParser());
        // The pool lends the byte arrays the parsers read into while scanning a stream.
        LruArrayPool pool = new LruArrayPool();
        // The answer is 6 although the first parser has already read the stream, so the stream is
        // rewound before the second parser gets it.
        assertEquals(6, HeaderParserDispatch.getOrientation(parsers, new ByteArrayInputStream(jpeg), pool));
        assertEquals(ImageType.PNG_A, HeaderParserDispatch.getTypeFromStream(parsers, new ByteArrayInputStream(png), pool));
        // The ByteBuffer path reaches the same type from the same bytes.
        assertEquals(ImageType.PNG_A, HeaderParserDispatch.getTypeFromBuffer(parsers, ByteBuffer.wrap(png)));
        // A null stream gives -1 rather than an exception.
        assertEquals(-1, HeaderParserDispatch.getOrientation(parsers, null, pool));
        // A null buffer likewise gives UNKNOWN.
        assertEquals(ImageType.UNKNOWN, HeaderParserDispatch.getTypeFromBuffer(parsers, null));

        // The bytes go to a temporary file so they can be opened as a ParcelFileDescriptor;
        // deleteOnExit removes it when the JVM ends.
        File file = Files.write(Files.createTempFile(null, null), jpeg).toFile();
        file.deleteOnExit();
        int mode = ParcelFileDescriptor.MODE_READ_ONLY;
        // Glide's parser alone: on the JVM, closing a FileInputStream closes its descriptor.
        parsers = parsers.subList(1, 2);
        // Each call opens its own descriptor and rewinder, because reading the first one closes
        // it.
        assertEquals(6, HeaderParserDispatch.getOrientationFromFd(parsers,
                new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, mode)), pool));
        // The same file read as a type gives JPEG.
        assertEquals(ImageType.JPEG, HeaderParserDispatch.getTypeFromFd(parsers,
                new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, mode)), pool));
    }

    /** Loads (cancels if asked) and waits for the callback on OkHttp's thread. */
    private static Object load(OkHttpStreamFetcher fetcher, boolean cancel) throws Exception {
        // Either callback completes the future, with the stream on success or the exception on
        // failure, so callers cast to whichever they expect.
        CompletableFuture<Object> result = new CompletableFuture<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            public void onDataReady(InputStream data) {
                result.complete(data);
            }

            public void onLoadFailed(Exception e) {
                result.complete(e);
            }
        });
        // cancel comes right after loadData returns, while the request is still in flight on
        // OkHttp's thread.
        if (cancel) {
            fetcher.cancel();
        }
        // The 10 s bound turns a callback that never fires into a test failure instead of a hang.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void okHttpStreamFetcher() throws Exception {
        // The three queued responses are served in order to the three loads below: a body, a 404,
        // and a connection that never answers.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("hi"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        OkHttpClient client = new OkHttpClient();
        // The header set on the GlideUrl must be copied onto the OkHttp request; takeRequest
        // checks that below.
        GlideUrl url = new GlideUrl(server.url("/").toString(), new LazyHeaders.Builder().addHeader("X-Key", "k").build());
        OkHttpStreamFetcher fetcher = new OkHttpStreamFetcher(client, url);
        InputStream body = (InputStream) load(fetcher, false);
        assertEquals("k", server.takeRequest().getHeader("X-Key"));
        // The first byte of the body "hi".
        assertEquals('h', body.read());
        // cleanup closes the response body, so the stream handed out earlier fails on the next
        // read.
        fetcher.cleanup();
        assertThrows(IOException.class, body::read);
        // A non-success status comes back through onLoadFailed as an HttpException carrying the
        // code.
        assertEquals(404, ((HttpException) load(new OkHttpStreamFetcher(client, url), false)).getStatusCode());
        // The third response never arrives, so only cancel ends the call; OkHttp reports it as an
        // IOException with the message Canceled.
        assertEquals("Canceled", ((IOException) load(new OkHttpStreamFetcher(client, url), true)).getMessage());
        server.shutdown();
    }

    @Test
    public void colorScrim() {
        // The theme supplies the scrim attributes the scrim reads.
        ColorScrim scrim = new ColorScrim(new ContextThemeWrapper(app, R.style.AppTheme));
        // 8 px (mdpi): 11.9% black over the white target, then #1565C0 at alpha 5; alpha kept.
        assertEquals(0x80DDDEE0, scrim.applyScrim(0x80FFFFFF, 8));
        // At 0 px the colour comes back unchanged.
        assertEquals(0x80FFFFFF, scrim.applyScrim(0x80FFFFFF, 0));
        // Opaque red comes back unchanged at the same 8 px, so not every colour is blended.
        assertEquals(0xFFFF0000, scrim.applyScrim(0xFFFF0000, 8));
        // With false as the first constructor argument, the input comes back unchanged even at 16
        // px.
        assertEquals(-1, new ColorScrim(false, 0xFF000000, 0xFF1565C0, -1, 2).applyScrim(-1, 16));
    }

    @Test
    public void viewCustom() throws Exception {
        // A one-slot array lets the anonymous subclass hand back the scroller it was given.
        Object[] started = new Object[1];
        RecyclerView list = new RecyclerView(app);
        // Overriding startSmoothScroll captures the scroller instead of running it, so its timing
        // can be queried.
        list.setLayoutManager(new ScrollingLinearLayoutManager() {
            @Override
            public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
                started[0] = scroller;
            }
        });
        // A single attached row with bottom 100 gives the layout manager a row height to base its
        // timing on.
        View row = new View(app);
        list.addView(row);
        row.setBottom(100);
        list.smoothScrollToPosition(4);
        // calculateTimeForScrolling is protected in LinearSmoothScroller, hence the reflection.
        Method time = LinearSmoothScroller.class.getDeclaredMethod("calculateTimeForScrolling", int.class);
        time.setAccessible(true);
        // A 100 px row at no position (-1) to 4: 500 px take 78 ms at 160 dpi; 250 px, 39.
        assertEquals(39, time.invoke(started[0], 250));
        // From 10000 px on, the default duration: 201 rows of 100 px take 1000 ms.
        list.smoothScrollToPosition(200);
        assertEquals(1000, time.invoke(started[0], 20100));
        // With no attached row, the default smooth scroller.
        list.removeView(row);
        list.smoothScrollToPosition(4);
        // Exactly LinearSmoothScroller, not a subclass, is used once no row is attached.
        assertEquals(LinearSmoothScroller.class, started[0].getClass());

        // An empty attribute set is enough; the view inflates a card holding the message text.
        View message = new ViewMessageCustom(app, Robolectric.buildAttributeSet().build());
        assertTrue(message.findViewById(R.id.messageCard).findViewById(R.id.messageText) instanceof TextView);
    }

    @Test
    public void appUtils() throws Exception {
        AppCompatActivity activity = activity();
        Fragment fragment = new Fragment(R.layout.view_message);
        // commitNow creates the fragment's view at once, so getView is not null in the loop.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // hideKeyboard takes either an activity or a fragment as a plain Object, and both kinds
        // are checked.
        for (Object owner : new Object[] {activity, fragment}) {
            // The keyboard is shown again before each owner, so each call must hide it by itself.
            imm.showSoftInput(fragment.getView(), 0);
            KeyboardUtils.hideKeyboard(owner);
            assertFalse(shadowOf(imm).isSoftInputVisible());
        }

        // commit writes synchronously, so the value is readable on the next line.
        app.getSharedPreferences("p", 0).edit().putString("k", "v").commit();
        assertEquals("v", PackageUtils.getPreferenceString(app, "p", "k"));
        // The app's manifest has a launcher activity.
        String self = app.getPackageName();
        // The app's own package counts as installed.
        assertTrue(PackageUtils.isAppInstalled(app, self));
        // For an installed package the launch intent of that package is started; "x:y" is not
        // used.
        PackageUtils.openAppOrStore(app, self, "x:y");
        assertEquals(self, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // For this package name the given "x:y" is opened as the intent data.
        PackageUtils.openAppOrStore(app, "com.ea.gameinfo", "x:y");
        assertEquals("x:y", shadowOf(app).getNextStartedActivity().getDataString());
        // For an unknown package the intent data is instead a store details URI built from the
        // package name.
        PackageUtils.openAppOrStore(app, "com.none", "x:y");
        assertEquals("market://details?id=com.none", shadowOf(app).getNextStartedActivity().getDataString());

        // Mode; status and navigation bar colours, UI flags.
        String[] styles = {"STATUSBAR", "ffff8f00 ff000000 2000", "STATUSBAR_NAVBAR", "ffff8f00 ffff8f00 0",
            "POPUP", "ffff8f00 ff000000 500", "LANDSCAPE_STBAR_NAVBAR", "ffff8f00 ffff8f00 3606", "?", "ff0d47a1 ff000000 0"};
        // The array holds mode and expected result in pairs, so the index steps by two.
        for (int i = 0; i < styles.length; i += 2) {
            // A fresh activity per mode keeps flags and colours from an earlier mode out of the
            // result.
            AppCompatActivity styled = activity();
            StatusBarUtils.applyStatusBarStyle(styled, styles[i], R.color.colorAccent);
            Window w = styled.getWindow();
            // %x prints lowercase hex without leading zeros, so no flags show as 0.
            assertEquals(styles[i + 1], String.format("%x %x %x", w.getStatusBarColor(),
                    w.getNavigationBarColor(), w.getDecorView().getSystemUiVisibility()));
        }
        View view = new View(app);
        // false gives GONE, not INVISIBLE.
        StatusBarUtils.setViewVisible(view, false);
        assertEquals(View.GONE, view.getVisibility());
        StatusBarUtils.setViewVisible(view, true);
        assertEquals(View.VISIBLE, view.getVisibility());

        // The teeth entry maps to the grimacing emoji.
        assertEquals("😬", new EmojiConverter().toEmoji(EmojiConverter.EmojiType.teeth));
    }

    @Test
    public void webOfferHelper() {
        // An activity context is needed so the certificate-error dialog can be shown.
        AppCompatActivity activity = activity();
        WebView web = new WebView(activity);
        // loadOffer loads the URL into the given WebView, installs a ProgressChromeClient and
        // turns JavaScript on, as the next three lines check.
        WebOfferHelper.INSTANCE.loadOffer(activity, web, "x:y", new ProgressBar(activity));
        assertEquals("x:y", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebChromeClient() instanceof ProgressChromeClient);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        StringBuilder calls = new StringBuilder();
        // The handler records which of proceed and cancel the dialog's buttons call.
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() {
                calls.append("proceed ");
            }

            public void cancel() {
                calls.append("cancel");
            }
        };
        // The error is raised once per button, each time opening a new dialog.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // A null SslError is accepted by the client.
            shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's message is the app's ssl_error_message string.
            assertEquals(app.getString(R.string.ssl_error_message),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText());
            dialog.getButton(button).performClick();
            // Idling runs work the click posts to the main looper before the next round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A certificate error never lets the page load, whichever button is tapped.
        assertEquals("cancelcancel", calls.toString());
    }
}
