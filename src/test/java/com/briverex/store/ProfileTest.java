/*
 * Drives the personal-data screen under Robolectric. A MediaStore provider lists noise PNGs
 * written to the public Pictures folder. Helpers answer each startActivityForResult request by
 * building the requested child activity from the captured intent, then hand the child's result
 * back to the host. The tests check the shown views and the server's store, always read under the
 * store's own lock. The screen is prefilled from the profile that cacheProfile writes to MMKV, so
 * a test caches before it opens the screen. setUpMedia empties the listed paths before each test,
 * and picture must run before a picker is opened for its file to be listed.
 */
package com.briverex.store;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.store.ui.activity.CameraActivity;
import com.briverex.store.ui.activity.ImageCropActivity;
import com.briverex.store.ui.activity.ImagePreviewActivity;
import com.briverex.store.ui.activity.ImageSelectActivity;
import com.briverex.store.ui.activity.PersonalDataActivity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.ui.common.CacheKeys;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Bitmap compression and decoding real, which the width checks and the crop
 * size check depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestCase {

    /** The device's picture library: the rows MediaStore answers with. */
    public static final class MediaProvider extends ReadOnlyProvider {
        /**
         * Static and shared by every provider instance; rows come back in the order paths were
         * added, and setUpMedia clears the list before each test.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Selection, arguments and sort order are ignored, so every query returns all listed
            // paths using the caller's own projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The SIZE column gets the file's real length, and every other requested
                    // column gets the full path. For example, a projection of a data column and
                    // SIZE gives a row of the path and its length in bytes.
                    row[i] = projection[i].equals(MediaStore.MediaColumns.SIZE) ? new File(path).length() : path;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    @Before
    public void setUpMedia() {
        MediaProvider.PATHS.clear();
        // Registering under MediaStore.AUTHORITY routes the screen's media queries to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** A 1500 x 1000 noise picture (a few MB as PNG) in the given picture folder, listed in MediaStore. */
    private static File picture(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // Passes when the folder already exists, so a second picture in the same folder does not
        // fail.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        int[] pixels = new int[1500 * 1000];
        // Seeding with the name's hash gives the same pixels on every run. The random noise
        // defeats PNG compression, so the file stays large.
        Random random = new Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced opaque, and only the 24 colour bits are random.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1500, 1000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // Listed only after the bytes are written, so the SIZE column reports the full file
        // length.
        MediaProvider.PATHS.add(file.getPath());
        return file;
    }

    private Store.User user(String id) {
        synchronized (server.store()) {
            return server.store().user(id);
        }
    }

    /** Logs the user in and caches the profile as the home tab does after MyInfoApi. */
    private void cacheProfile(String id) {
        loginAs(id);
        synchronized (server.store()) {
            // Serialises the store's own user object with Gson, so the screen opens with exactly
            // the server's values for that id.
            MMKV.defaultMMKV().encode(CacheKeys.USER_INFO, new Gson().toJson(server.store().user(id)));
        }
    }

    private static PersonalDataActivity openProfile() {
        PersonalDataActivity.start(RuntimeEnvironment.getApplication());
        // start only records the launch intent; the activity is built from that intent so its
        // extras arrive as the app would send them.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalDataActivity.class, intent).setup().get();
    }

    private static <A extends Activity> A answer(Activity host, Class<A> type, ShadowActivity.IntentForResult request) {
        // Fails unless the host asked for exactly this activity class. The child is then built
        // from the request intent so that it sees the host's extras.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    private static void deliver(Activity host, ShadowActivity.IntentForResult request, Activity child) {
        // The child must have finished itself before its result code and intent are read.
        assertTrue(child.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs the work that the host's result handler posted, such as loading or
        // uploading, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The cell at a position of a three-column grid. */
    private static View cell(RecyclerView grid, int position) {
        // Each child of the grid is a row holding three cells; position 4, for example, gives row
        // 1 and column 1.
        return ((ViewGroup) grid.getChildAt(position / 3)).getChildAt(position % 3);
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Handles a plain TextView, or a container whose first child is the TextView, as the sex
        // row is.
        return String.valueOf(view instanceof TextView ? ((TextView) view).getText() : ((TextView) ((ViewGroup) view).getChildAt(0)).getText());
    }

    private static int shownWidth(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Gives -1 when no decoded bitmap is shown. The 1500-pixel pictures are expected to show
        // 750 pixels wide.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    /** Taps an ID photo and picks the first picture of the picker's grid. */
    private static void pickFromAlbum(PersonalDataActivity profile, int photoId) {
        click(profile.findViewById(photoId));
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        ImageSelectActivity picker = answer(profile, ImageSelectActivity.class, request);
        // Cell 0 holds the first listed picture, so the caller controls the choice through the
        // order of the picture calls.
        click(cell(picker.findViewById(R.id.rv_image_select_list), 0));
        deliver(profile, request, picker);
    }

    private static byte[] uploaded(Store store, String url) {
        synchronized (store) {
            // Uploaded bytes are keyed by the URL's last path segment, so a URL ending in
            // files/x.jpg looks up x.jpg; it gives null if nothing was stored.
            return store.images.get(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    @Test
    public void profileFilledWithPhotosIsSubmittedAndShownOnReopening() throws IOException {
        cacheProfile("1002");
        picture("Screenshots", "front.png");
        // The back photo is expected to come from the camera, so CameraActivity.SOURCE_KEY holds
        // back.png's path before the camera is opened.
        MMKV.defaultMMKV().encode(CameraActivity.SOURCE_KEY, picture("Camera", "back.png").getPath());
        PersonalDataActivity profile = openProfile();
        assertEquals("李秀英", text(profile, R.id.et_name));
        assertEquals("女", text(profile, R.id.sb_sex));

        // Front from the album, after switching to its folder
        click(profile.findViewById(R.id.iv_front));
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        ImageSelectActivity picker = answer(profile, ImageSelectActivity.class, request);
        RecyclerView grid = picker.findViewById(R.id.rv_image_select_list);
        // The picker's right title button opens the album list dialog.
        picker.onRightClick(null);
        RecyclerView albums = ShadowDialog.getLatestDialog().findViewById(R.id.rv_album_list);
        // Two folders hold pictures, so the three rows are those two plus one more entry; the
        // title check below confirms that row 1 is Screenshots.
        assertEquals(3, albums.getChildCount());
        click(albums.getChildAt(1));
        // Lets delayed work posted by the album choice run before the title and grid are read.
        shadowOf(picker.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Screenshots", picker.getTitle().toString());
        click(cell(grid, 0));
        deliver(profile, request, picker);
        awaitToast("上传成功");
        assertEquals(750, shownWidth(profile, R.id.iv_front));

        // Back from the camera, through the picker
        click(profile.findViewById(R.id.iv_negative));
        request = shadowOf(profile).getNextStartedActivityForResult();
        picker = answer(profile, ImageSelectActivity.class, request);
        click(picker.findViewById(R.id.btn_image_select_camera));
        ShadowActivity.IntentForResult cameraRequest = shadowOf(picker).getNextStartedActivityForResult();
        deliver(picker, cameraRequest, answer(picker, CameraActivity.class, cameraRequest));
        // Clears the earlier upload toast so that the wait below can only be met by the back
        // photo's upload.
        ShadowToast.reset();
        deliver(profile, request, picker);
        awaitToast("上传成功");

        click(profile.findViewById(R.id.sb_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_men));
        assertEquals("男", text(profile, R.id.sb_sex));
        click(profile.findViewById(R.id.iv_stay));
        type(profile, R.id.et_card, "330102199001011234");
        type(profile, R.id.et_gongling, "5");
        type(profile, R.id.et_address, "杭州市余杭区1号");
        type(profile, R.id.et_urgent_phone, "13900000002");
        type(profile, R.id.et_stay_num, "B101");
        click(profile.findViewById(R.id.btn_commit));
        awaitToast("操作成功");
        await(profile::isFinishing);

        Store.User saved = user("1002");
        assertEquals("330102199001011234", saved.idcard);
        // The option chosen above is saved as sex 1, and an unchanged female profile is saved as 2
        // in the later test.
        assertEquals(1, saved.sex);
        assertTrue(saved.is_stay);
        assertEquals("B101", saved.room_num);
        assertEquals(1, saved.is_edit);
        // Both photos were uploaded and the returned URLs were submitted
        for (String url : Arrays.asList(saved.frontcard, saved.backcard)) {
            assertNotNull(url, uploaded(server.store(), url));
        }
        assertFalse(saved.frontcard.equals(saved.backcard));

        PersonalDataActivity reopened = openProfile();
        assertEquals("330102199001011234", text(reopened, R.id.et_card));
        assertEquals("男", text(reopened, R.id.sb_sex));
        // Once submitted, the profile reopens read-only: the card field is disabled and the commit
        // button is gone.
        assertFalse(reopened.findViewById(R.id.et_card).isEnabled());
        assertEquals(View.GONE, reopened.findViewById(R.id.btn_commit).getVisibility());
        // Waits, because the saved photos load asynchronously after the screen opens.
        await(() -> shownWidth(reopened, R.id.iv_front) == 750 && shownWidth(reopened, R.id.iv_negative) == 750);
    }

    @Test
    public void uncachedProfileStillTakesSexAndStay() {
        // No login and no cached profile, yet the sex and stay controls must still respond.
        PersonalDataActivity profile = openProfile();
        click(profile.findViewById(R.id.sb_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_women));
        assertEquals("女", text(profile, R.id.sb_sex));
        click(profile.findViewById(R.id.iv_stay));
        // Constant states are compared, because separate drawable instances of the same resource
        // are never equal.
        assertEquals(profile.getDrawable(R.drawable.checkbox_checked_ic).getConstantState(),
                ((ImageView) profile.findViewById(R.id.iv_stay)).getDrawable().getConstantState());
    }

    @Test
    public void missingFieldsAreRefusedInOrder() {
        cacheProfile("1002");
        PersonalDataActivity profile = openProfile();
        // Expected refusals in the order the screen checks fields. There are eight messages but
        // only seven fields, so the last message, about the front photo, comes after every field
        // is filled.
        String[] messages = {"请输入您的真实姓名", "请输入您的民族", "请输入您的身份证号", "请输入您的工龄", "请输入您的家庭住址",
                "请输入您的手机号码", "请输入您的紧急联系人电话", "请选择身份证正面照片"};
        int[] fields = {R.id.et_name, R.id.et_group, R.id.et_card, R.id.et_gongling, R.id.et_address, R.id.et_phone,
                R.id.et_urgent_phone};
        // These three come filled from the cached profile, so they are emptied to make the checks
        // start with the name.
        type(profile, R.id.et_name, "");
        type(profile, R.id.et_group, "");
        type(profile, R.id.et_phone, "");
        for (int i = 0; i < messages.length; i++) {
            click(profile.findViewById(R.id.btn_commit));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // Filling field i makes the next commit stop at message i + 1; for example, after the
            // name is filled, the next commit asks for the group.
            if (i < fields.length) {
                type(profile, fields[i], "1");
            }
        }

        // A kept front photo counts as chosen; the back one is still asked for
        synchronized (server.store()) {
            // A stored front-photo URL, cached and reopened, must count as already chosen.
            server.store().user("1002").frontcard = server.url() + "files/none.jpg";
        }
        cacheProfile("1002");
        profile = openProfile();
        for (int id : new int[]{R.id.et_card, R.id.et_gongling, R.id.et_address, R.id.et_urgent_phone}) {
            type(profile, id, "1");
        }
        click(profile.findViewById(R.id.btn_commit));
        assertEquals("请选择身份证反面照片", ShadowToast.getTextOfLatestToast());
        // A refused commit leaves the server's edit flag at 0.
        assertEquals(0, user("1002").is_edit);
    }

    @Test
    public void untouchedSexAndStayAreSubmittedAsShown() {
        // Both photos already exist for this user, so commit can succeed without picking or
        // uploading anything.
        synchronized (server.store()) {
            server.store().user("1004").frontcard = server.url() + "files/a.jpg";
            server.store().user("1004").backcard = server.url() + "files/b.jpg";
        }
        cacheProfile("1004");
        PersonalDataActivity profile = openProfile();
        assertEquals("女", text(profile, R.id.sb_sex));
        click(profile.findViewById(R.id.btn_commit));
        await(profile::isFinishing);
        Store.User saved = user("1004");
        assertEquals(2, saved.sex);
        // Stay was never tapped, so the checked state shown from the cached profile is the one
        // submitted.
        assertTrue(saved.is_stay);
        assertEquals(1, saved.is_edit);
    }

    @Test
    public void brokenPictureIsRefusedAndCancelKeepsThePhoto() throws IOException {
        cacheProfile("1002");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File broken = new File(dir, "broken.jpg");
        // 200 KB of seeded random bytes under a jpg name; this file will not decode as a picture.
        byte[] junk = new byte[200 * 1024];
        new Random(1).nextBytes(junk);
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(junk);
        }
        MediaProvider.PATHS.add(broken.getPath());
        PersonalDataActivity profile = openProfile();
        pickFromAlbum(profile, R.id.iv_front);
        // The undecodable pick leaves the front photo without a bitmap.
        assertEquals(-1, shownWidth(profile, R.id.iv_front));

        click(profile.findViewById(R.id.iv_negative));
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        ImageSelectActivity picker = answer(profile, ImageSelectActivity.class, request);
        // Backing out of the picker must be reported as a cancel, and nothing may reach the
        // server.
        picker.onBackPressed();
        deliver(profile, request, picker);
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertTrue(server.store().images.isEmpty());
        }
    }

    @Test
    public void pickerKeepsToItsLimitAndReturnsTheChosenPictures() throws IOException {
        cacheProfile("1002");
        File a = picture("DCIM", "a.png");
        File b = picture("DCIM", "b.png");
        picture("DCIM", "c.png");
        PersonalDataActivity host = openProfile();
        List<String> chosen = new ArrayList<>();
        // The limit is 2, and chosen::addAll collects the paths that the callback receives.
        ImageSelectActivity.start(host, 2, chosen::addAll);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ImageSelectActivity picker = answer(host, ImageSelectActivity.class, request);
        RecyclerView grid = picker.findViewById(R.id.rv_image_select_list);
        click(picker.findViewById(R.id.btn_image_select_commit));
        // Committing with nothing chosen is refused.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            // Three taps against a limit of 2: the third is refused with the limit toast, and the
            // counter stays at 2/2.
            click(cell(grid, i));
        }
        assertEquals("最多只能选择 2 张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(2/2)", text(picker, R.id.btn_image_select_commit));
        click(picker.findViewById(R.id.btn_image_select_commit));
        deliver(host, request, picker);
        // Only the first two pictures come back, in the order they were tapped.
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), chosen);
    }

    @Test
    public void previewOpensAtTheChosenPicture() throws IOException {
        File a = picture("DCIM", "a.png");
        File b = picture("DCIM", "b.png");
        // Index 1 is the second picture, so the indicator reads 2/2, the index plus one over the
        // count.
        ImagePreviewActivity.start(RuntimeEnvironment.getApplication(), Arrays.asList(a.getPath(), b.getPath()), 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals("2/2", text(preview, R.id.tv_image_preview_indicator));
    }

    @Test
    public void cropCutsTheCentredRatio() throws IOException {
        File a = picture("DCIM", "a.png");
        cacheProfile("1002");
        PersonalDataActivity host = openProfile();
        // A one-element array lets the callback lambda store the result file.
        File[] result = new File[1];
        // A 1:1 ratio on a 1500 x 1000 picture keeps the full 1000-pixel height and cuts a centred
        // 1000-pixel width.
        ImageCropActivity.start(host, a, 1, 1, file -> result[0] = file);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        deliver(host, request, answer(host, ImageCropActivity.class, request));
        byte[] bytes = java.nio.file.Files.readAllBytes(result[0].toPath());
        Bitmap cropped = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(1000, cropped.getWidth());
        assertEquals(1000, cropped.getHeight());
    }
}
