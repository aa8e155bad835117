/*
 * Runs the app's picture screens end to end from a web page, the privacy policy opened from the Me
 * tab, driving its bridge by feeding it messages as the page's script would. A class-wide
 * MockWebServer serves JPEGs coloured by path and a 404 for any path containing "missing";
 * DevicePictures is registered as the media provider and FeedingCamera hands the camera a prepared
 * shot. The tests cover the image viewer and its save, the large-picture screen opened by a
 * talxesapp link with its save to the album and its failure toast, a camera shot trimmed square,
 * and the album's multi-select with its limit and preview.
 */
package com.garrora.xes.app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.utils.imgscanner.ScannerActivity;
import com.garrora.xes.app.picker.album.model.PhotoInfo;
import com.garrora.xes.app.picker.album.model.PickerContract;
import com.garrora.xes.app.picker.album.ui.activity.PickerAlbumActivity;
import com.garrora.xes.app.picker.album.ui.activity.PickerAlbumPreviewActivity;
import com.garrora.xes.app.picker.photo.activity.CameraActivity;
import com.garrora.xes.app.picker.photo.activity.TrimPhotoActivity;
import com.garrora.xes.app.picker.photo.activity.WorkPictureDisplayActivity;
import com.garrora.xes.app.picker.photo.widget.PhotoUtil;
import com.garrora.xes.app.resource.widget.webview.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The pictures job, from a web page of the app (settings, privacy policy) whose bridge opens the
 * picture screens: the image viewer with its save (ScannerActivity), links through the scheme
 * router to the large-picture screen with its save to the album, to the camera and trim, and to
 * the album with its preview. The web's pictures come from a picture host (MockWebServer); the
 * device's camera and media store are Robolectric's, fed with pictures the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FeedingCamera.class, DevicePictures.Decoding.class})
public class PictureJobTest extends ServerTestBase {

    // Shared by all tests of the class; started once before them and shut once after.
    private static MockWebServer pictures;

    @BeforeClass
    public static void startPictureHost() throws Exception {
        pictures = new MockWebServer();
        pictures.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Lets a test reach the screens' load-failure path.
                if (request.getPath().contains("missing")) {
                    return new MockResponse().setResponseCode(404);
                }
                // Any other path gets a 320 x 240 JPEG, red when the path contains "red" and blue
                // otherwise, so a test can tell which URL a screen loaded.
                Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(request.getPath().contains("red") ? Color.RED : Color.BLUE);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(out.toByteArray()));
            }
        });
        pictures.start();
    }

    @AfterClass
    public static void stopPictureHost() throws Exception {
        pictures.shutdown();
    }

    /** The privacy policy page, opened from the Me tab's settings. */
    private static AppDriver webPage() {
        // Logs in, then taps Me, the settings icon and the policy row, waiting until the web
        // activity is on top.
        return new AppDriver().loginAsSeedAccount().tap("Me").tap("#setting_icon").tap("#layout_policy")
                .waitFor(AppWebViewActivity.class);
    }

    /** The page calls a native handler through the bridge, as its script does. */
    private static AppDriver pageCalls(AppDriver app, String handler, JsonObject data) {
        // A bridge message carries the handler's name and its data as a JSON string nested inside.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.addProperty("data", data.toString());
        // handleMessagesFromJs takes a JSON array of messages, hence the brackets; settle then
        // lets the app act on what the handler started.
        webView(app.top().getWindow().getDecorView()).handleMessagesFromJs("[" + message + "]");
        return app.settle();
    }

    private static AppDriver pageOpens(AppDriver app, String link) {
        JsonObject bean = new JsonObject();
        // The link travels in nativepath for the openNativeView handler.
        bean.addProperty("nativepath", link);
        return pageCalls(app, "openNativeView", bean);
    }

    // Depth-first search of the view tree; the first BridgeWebView in child order wins, and null
    // means none was found.
    private static BridgeWebView webView(View v) {
        if (v instanceof BridgeWebView) {
            return (BridgeWebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BridgeWebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theViewersShowThePagesPicturesAndSaveThem() {
        DevicePictures media = DevicePictures.install();
        // The device's storage: mounted, with room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100000 blocks with 50000 free and available, so the save finds room on storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        AppDriver app = webPage();
        String blue = pictures.url("/class/blue.jpg").toString();
        String red = pictures.url("/class/red.jpg").toString();
        JsonObject json = new JsonObject();
        // red is the second of the two urls, so the viewer must open at index 1.
        json.addProperty("current", red);
        json.add("urls", new com.google.gson.Gson().toJsonTree(new String[]{blue, red}));
        pageCalls(app, "scannerImg", json).waitFor(ScannerActivity.class);
        ViewPager pager = app.top().findViewById(R.id.vp_guide);
        assertEquals(1, pager.getCurrentItem());
        // The progress bar hides once the picture is shown.
        app.waitUntil("the picture shown", () -> !app.isShown("#probar"));

        app.tap("#iv_download").waitUntil("saved", () -> app.top().getString(R.string.im_save_succeed).equals(app.lastToast()));
        // The save announces its file to the media scanner; the intent's path must lead to a
        // written, non-empty file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        app.back().waitFor(AppWebViewActivity.class);
        pageOpens(app, "talxesapp://xes/app/WorkPictureDisplayActivity?PICTURE_URL=" + blue)
                .waitFor(WorkPictureDisplayActivity.class).waitForView("#WorkPictureDisplay_DownLoad");
        // The album save goes through DevicePictures.insert, which records the row in saved().
        app.tap("#WorkPictureDisplay_DownLoad").waitUntil("saved to the album", () -> media.saved().size() == 1);
        String saved = app.top().getString(com.garrora.xes.app.picker.R.string.hk_save_to_ablum);
        assertEquals(saved, app.lastToast());
        // Leaving the screen is no failure; a picture that cannot be loaded is one.
        app.back().waitFor(AppWebViewActivity.class);
        // The toast is still the save message, so leaving showed no failure.
        assertEquals(saved, app.lastToast());
        String failed = app.top().getString(com.garrora.xes.app.picker.R.string.hk_save_img_fail);
        // This URL answers 404, so the screen must tell the save failure.
        pageOpens(app, "talxesapp://xes/app/WorkPictureDisplayActivity?PICTURE_URL=" + pictures.url("/class/missing.jpg"))
                .waitFor(WorkPictureDisplayActivity.class).waitUntil("the failure told", () -> failed.equals(app.lastToast()));
    }

    @Test
    public void theCameraTakesAPictureThatIsTrimmedSquare() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera mounted at 90 degrees, which turns the shot upright.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Bitmap lens = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        lens.eraseColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        lens.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The 800 x 600 green JPEG that FeedingCamera hands to the picture callback.
        FeedingCamera.picture = jpeg.toByteArray();

        AppDriver app = pageOpens(webPage(), "talxesapp://xes/app/TrimPhotoActivity").waitFor(CameraActivity.class);
        // The display gives the preview its surface.
        SurfaceView preview = app.top().findViewById(com.garrora.xes.app.picker.R.id.Camera_SurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder's callbacks are invoked one by one here, as a display would on creating
        // the surface.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The sure button is enabled once the taken photo is shown for trimming.
        app.tap("#Camera_Photo").waitFor(TrimPhotoActivity.class).waitUntil("the photo shown",
                () -> app.find("#picker_trim_sure").isEnabled());

        Activity trim = app.top();
        app.tap("#picker_trim_sure").waitUntil("trimmed", trim::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        // The trimmed file's path comes back in the result intent under PhotoUtil.FILE_PATH.
        Bitmap trimmed = BitmapFactory.decodeFile(shadowOf(trim).getResultIntent().getStringExtra(PhotoUtil.FILE_PATH));
        // The shot was turned upright (600 x 800) and trimmed to the frame: a 600 x 600 square.
        assertEquals(600, trimmed.getWidth());
        assertEquals(600, trimmed.getHeight());
    }

    @Test
    public void theAlbumChoosesPicturesWithItsPreview() throws Exception {
        DevicePictures media = DevicePictures.install();
        // Three 200 x 150 pictures, shot1 to shot3, each with its own red level (60, 120, 180),
        // listed with ids 1 to 3.
        for (int i = 1; i <= 3; i++) {
            media.add(DevicePictures.make("shot" + i + ".jpg", 200, 150, Color.rgb(60 * i, 90, 120)));
        }
        AppDriver app = pageOpens(webPage(), "talxesapp://xes/app/PickerAlbumActivity?muti_select_mode=true&muti_select_size_limit=2")
                .waitFor(PickerAlbumActivity.class);
        // The grid lists all three media store rows.
        app.waitUntil("the pictures listed", () -> ((RecyclerView) app.find("#picker_album_grid")).getAdapter().getItemCount() == 3);
        Activity album = app.top();
        // Two chosen by their marks (the limit), the third refused in its preview; send returns the two.
        app.tap("#picker_album_item_select@1").tap("#picker_album_item_select@3")
                .tap("#picker_album_item_image@2").waitFor(PickerAlbumPreviewActivity.class);
        app.tap("#picker_image_preview_photos_select");
        // The preview refuses a third choice once two are marked.
        assertEquals("You can choose at most 2 pictures", app.lastToast());
        app.tap("#nim_tv_send_button").waitUntil("sent", album::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        List<PhotoInfo> chosen = PickerContract.getPhotos(shadowOf(album).getResultIntent());
        assertEquals(2, chosen.size());
        // DevicePictures.query returns rows newest first; the chosen list is expected with shot3
        // before shot1.
        assertTrue(chosen.get(0).getAbsolutePath().endsWith("shot3.jpg"));
        assertTrue(chosen.get(1).getAbsolutePath().endsWith("shot1.jpg"));
    }
}
