/*
 * Robolectric tests of the student information screen, each reached by a fresh login through the
 * Me tab and the student card. The first test reads the masked phone and e-mail and copies the
 * card id through a long-press menu. It then changes sex and grade, checking each change against
 * the server's account for s2001. The two avatar tests hand the screen a picture by answering the
 * activity it starts for a result: either with a gallery Uri or with a photo written to the
 * camera's output Uri. Both avatar tests then share cropAndUpload, which crops the picture and
 * checks the stored URL and the served image.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ClipActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYStudentInfoActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.picker.DevicePictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The student information job: the seed student's fields, copying the card id, changing sex and
 * grade, the e-mail state, and a new avatar from the album or the camera, cropped square in
 * ClipActivity and uploaded to the server, which then serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoJobTest extends ServerTestBase {

    /**
     * Each call builds a new AppDriver logged in as the seed account, so every test starts from
     * the Me tab and ends on PYStudentInfoActivity.
     */
    private static AppDriver studentInfo() {
        return new AppDriver().loginAsSeedAccount().tap("Me").tap("#rl_top_user_center")
                .waitFor(StudentCardActivity.class).tap("#view_content").waitFor(PYStudentInfoActivity.class);
    }

    /**
     * Works only for specs that resolve to a TextView; any other view throws ClassCastException.
     */
    private static String text(AppDriver app, String spec) {
        return ((TextView) app.find(spec)).getText().toString();
    }

    @Test
    public void showsTheProfileCopiesTheCardAndChangesSexAndGrade() {
        AppDriver app = studentInfo();
        assertEquals("Alex Chen", text(app, "#xes_uc_name"));
        // The phone shows its first three and last four digits with the middle masked, and the
        // e-mail keeps only its first three letters and its domain.
        assertEquals("415****0100", text(app, "#xes_uc_cellphone_text"));
        assertEquals("Verified", text(app, "#email_label"));
        assertEquals("par****@example.com", text(app, "#xes_email_text"));

        // The long press goes to the view itself; the Copy option it offers then puts the card id
        // on the system clipboard.
        app.top().findViewById(com.elbevio.america.activity.R.id.xes_uc_student_num).performLongClick();
        app.tap("Copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the id as the plain string XS20001.
        assertEquals("XS20001", clipboard.getText().toString());

        // Choosing the woman option shows Female, and the server stores sex as the string "0".
        app.tap("#xes_uc_sex").tap("#select_woman").waitUntil("sex saved", () -> "Female".equals(text(app, "#xes_uc_xes_text")));
        assertEquals("0", server.state().accountByStudentId("s2001").sex);

        // Grade 6 is saved only once the top bar's right-hand text is tapped, after which the
        // server holds gradeId "6".
        app.tap("#xes_uc_grade").waitForView("Grade 6").tap("Grade 6").tap("#tv_top_bar_right_text")
                .waitFor(PYStudentInfoActivity.class).waitUntil("grade shown", () -> "Grade 6".equals(text(app, "#xes_uc_grade_text")));
        assertEquals("6", server.state().accountByStudentId("s2001").gradeId);

        // Back after picking another grade asks to save it, over the still open grade screen; OK saves.
        app.waitMs(1100).tap("#xes_uc_grade").waitForView("Grade 5").tap("Grade 5").back();
        assertEquals(GradActivity.class, app.top().getClass());
        assertTrue(app.isShown(app.top().getString(com.elbevio.america.activity.R.string.save_this_change)));
        // The dialog's positive button saves the pending grade and returns to the info screen,
        // where Grade 5 appears and the server stores gradeId "5".
        app.tap("#btn_commondialog_pos").waitFor(PYStudentInfoActivity.class)
                .waitUntil("grade shown", () -> "Grade 5".equals(text(app, "#xes_uc_grade_text")));
        assertEquals("5", server.state().accountByStudentId("s2001").gradeId);
    }

    @Test
    public void anAlbumPictureIsCroppedSquareAndUploaded() throws Exception {
        // A 900×600 picture is made and added to the device pictures, and the returned Uri is what
        // the gallery answer carries.
        DevicePictures media = DevicePictures.install();
        Uri picture = media.add(DevicePictures.make("beach.jpg", 900, 600, Color.rgb(30, 140, 200)));
        AppDriver app = studentInfo().tap("#xes_user_avatar").tap("#xes_avatar_album");

        // The gallery app answers with the picture the user picked.
        ShadowActivity.IntentForResult pick = shadowOf(app.top()).getNextStartedActivityForResult();
        // The album option must start an ACTION_PICK activity for a result; the test reads that
        // request and answers it directly.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A RESULT_OK answer whose data is the picture's Uri stands for the user's pick.
        shadowOf(app.top()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        cropAndUpload(app);
    }

    @Test
    public void aCameraPhotoIsCroppedSquareAndUploaded() throws Exception {
        AppDriver app = studentInfo().tap("#xes_user_avatar").tap("#xes_avatar_photo");
        app.tap("#xes_avatar_photo"); // once the camera permission is granted

        // The camera app writes its photo where it is asked to, and answers OK.
        ShadowActivity.IntentForResult capture = shadowOf(app.top()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera request names, through EXTRA_OUTPUT, the Uri where the screen expects the
        // photo.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = DevicePictures.make("photo.jpg", 600, 800, Color.rgb(200, 80, 40));
        // The 600×800 photo file is copied byte by byte into that Uri through the activity's
        // content resolver.
        try (OutputStream out = app.top().getContentResolver().openOutputStream(output);
             InputStream in = new java.io.FileInputStream(photo)) {
            byte[] buffer = new byte[8192];
            // A read of -1 at the end of the file ends the copy; each chunk writes only the n
            // bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The answer has no data intent, so the screen can find the photo only at the output Uri.
        shadowOf(app.top()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropAndUpload(app);
    }

    /** ClipActivity opens with the picture; "use" crops it, the server keeps and serves a square. */
    private static void cropAndUpload(AppDriver app) throws Exception {
        // The previous avatar value is kept so that the wait below cannot pass on an old URL.
        String before = PreferenceUtil.getStr("py_avatar");
        // Tapping the clip action returns to the info screen, and the wait holds until the stored
        // avatar is an http URL that differs from the one before.
        app.waitFor(ClipActivity.class).tap("#id_action_clip").waitFor(PYStudentInfoActivity.class)
                .waitUntil("avatar uploaded", () -> PreferenceUtil.getStr("py_avatar").startsWith("http")
                        && !PreferenceUtil.getStr("py_avatar").equals(before));
        String url = PreferenceUtil.getStr("py_avatar");
        // The URL in preferences must be the same one the server saved on the account.
        assertEquals(url, server.state().accountByStudentId("s2001").avatar);
        Bitmap served;
        // The avatar is downloaded from the served URL and decoded to check its size.
        try (InputStream in = new URL(url).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // Both pictures have 600 as their shorter side (900×600 and 600×800), and the served
        // square is 600×600 in each case.
        assertEquals(600, served.getWidth());
        assertEquals(600, served.getHeight());
        // Only the presence of a toast after the upload is checked, not its wording.
        assertTrue(app.lastToast() != null);
    }
}
