package com.dalladex.amazone_india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

public class StoreJobsTest extends AppTest {
    /**
     * The image browse buttons, in the order their URLs are read back: the main image first, then
     * screenshots one to five.
     */
    private static final int[] PICKS = {R.id.browsebtn, R.id.btnss1, R.id.btnss2, R.id.btnss3, R.id.btnss4, R.id.btnss5};
    /**
     * The seven text fields fillAndUpload sets; each gets "v" plus its id, except the title, which
     * gets the given text.
     */
    private static final int[] FIELDS = {R.id.etname, R.id.etemail, R.id.etpassword, R.id.etprice, R.id.etphone, R.id.ettitle, R.id.etdescrip};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Front front;
    private ShadowActivity shadow;
    private View page;

    private void openUploadPage() {
        front = Robolectric.buildActivity(Front.class).setup().get();
        shadow = shadowOf(front);
        // Index 1 is the upload fragment; its view exists only because setup has already run the
        // fragments' creation.
        page = front.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** Taps a browse button and answers the picker with a file holding the given text. */
    private File pick(int button, String content) throws Exception {
        page.findViewById(button).performClick();
        return answer(content);
    }

    private File answer(String content) throws Exception {
        // Each file is named after its own content, so the contents must differ within a test,
        // since TemporaryFolder.newFile throws on a name that already exists.
        File file = folder.newFile(content);
        Files.write(file.toPath(), content.getBytes());
        // Takes the next result request the activity started and answers it with RESULT_OK and the
        // file's Uri, as a picker would.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private void pickImages() throws Exception {
        for (int button : PICKS) {
            // Each image is named and filled with "file" plus its button id, which lets a later
            // test find one of them and delete it.
            pick(button, "file" + button);
        }
    }

    private File pickApk(int answer) throws Exception {
        page.findViewById(R.id.browse_apk_btn).performClick();
        // Browsing for the APK first asks for READ_EXTERNAL_STORAGE; the request shows up as a
        // started activity with ACTION_REQUEST_PERMISSIONS and is consumed here, so the picker is
        // next in line.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The answer is fed to Front with the request's own code and permission list, as the
        // system would after the dialog.
        front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        if (answer != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // The picker must be started only after a grant and must filter on the APK MIME type; peek
        // leaves it in place for answer to take.
        assertEquals("application/vnd.android.package-archive", shadow.peekNextStartedActivityForResult().intent.getType());
        // Writes a file both named and holding "app.apk", which the upload test later reads back
        // through the APK URL.
        return answer("app.apk");
    }

    private void fillAndUpload(String title) {
        for (int field : FIELDS) {
            ((EditText) page.findViewById(field)).setText(field == R.id.ettitle ? title : "v" + field);
        }
        page.findViewById(R.id.upload_btn).performClick();
    }

    private static String read(String url) throws Exception {
        return new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
    }

    /** Saves an upload's record as Upload_apk does. */
    private static void store(String title, String icon) {
        // push() makes a fresh key and child(getKey) points at that same place, so every call adds
        // one new record. The title feeds the title, the "about" text and the apk link, the icon
        // is passed as given, and the other fields are fixed.
        DatabaseReference uploader = FirebaseDatabase.getInstance().getReference("uploader");
        uploader.child(uploader.push().getKey()).setValue(new ImageUpload("n", "e", "p", "10", "9", title,
                "about " + title, icon, "s1", "s2", "s3", "s4", "s5", "file:///" + title + ".apk"));
    }

    @Test
    public void uploadStoresTheSevenFilesAndOneRecord() throws Exception {
        openUploadPage();
        pickImages();
        pickApk(PackageManager.PERMISSION_GRANTED);
        assertEquals("A file is selected : app.apk", ((TextView) page.findViewById(R.id.upload_apk_tv)).getText().toString());
        fillAndUpload("Calc");
        // Checked right after the click, before the main looper is idled, so the dialog must
        // already be showing.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Idling runs the queued upload callbacks; after that the dialog must be closed and the
        // success toast shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals("Image & Apk Uploaded", ShadowToast.getTextOfLatestToast());
        // children adds a listener and idles, so it returns what the database holds now; one
        // upload must give exactly one record.
        List<ImageUpload> uploads = children("uploader", ImageUpload.class);
        assertEquals(1, uploads.size());
        ImageUpload upload = uploads.get(0);
        assertEquals("Calc", upload.getApptitle());
        // Password and phone are checked against their own fields, which would catch two form
        // values swapped in the record.
        assertEquals("v" + R.id.etpassword, upload.getPassword());
        assertEquals("v" + R.id.etphone, upload.getPh());
        String[] urls = {upload.getUrl(), upload.getUrlss1(), upload.getUrlss2(), upload.getUrlss3(), upload.getUrlss4(), upload.getUrlss5()};
        for (int i = 0; i < PICKS.length; i++) {
            // Each URL must lead to a stored copy of the matching pick's content, so a mix-up in
            // screenshot order fails here.
            assertEquals("file" + PICKS[i], read(urls[i]));
        }
        assertEquals("app.apk", read(upload.getApkurl()));
    }

    @Test
    public void browseListsEachUploadAndHearsTheNext() throws Exception {
        File icon = folder.newFile("icon.png");
        // A real 8 by 8 PNG is written so the row's image can be decoded; the later "Notes" record
        // points at a missing file and is checked only by its title.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", icon);
        store("Calc", Uri.fromFile(icon).toString());
        Front front = Robolectric.buildActivity(Front.class).setup().get();
        View store = front.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = (RecyclerView) store.findViewById(R.id.recycler_view);
        // waitFor keeps idling the main looper until the stored record is bound as the only row.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.INVISIBLE, store.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Calc", ((TextView) list.getChildAt(0).findViewById(R.id.tvsinglelist)).getText().toString());
        // The image arrives apart from the title, so it is awaited on its own.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.ivsinglelist)).getDrawable() != null);

        // Stored while the list is showing, so a second row can appear only if the list keeps its
        // database listener.
        store("Notes", "file:///none.png");
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Notes", ((TextView) list.getChildAt(1).findViewById(R.id.tvsinglelist)).getText().toString());
    }

    @Test
    public void aClosedStoreListHearsNoMoreUploads() {
        // setup registers the list's listener; destroying the activity must remove it, so that a
        // record stored afterwards leaves the adapter with no items.
        ActivityController<Front> controller = Robolectric.buildActivity(Front.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        // Idling first delivers the initial, empty value while the activity is still alive.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        store("Calc", "file:///none.png");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsShowTheAppAndItsLinkOpensTheApk() throws Exception {
        store("Calc", "file:///none.png");
        Front front = Robolectric.buildActivity(Front.class).setup().get();
        final RecyclerView list = (RecyclerView) front.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        // Clicking the row starts List1, and the test builds List1 from that same intent, so the
        // details must travel in it.
        list.getChildAt(0).findViewById(R.id.relativelayout).performClick();

        List1 details = Robolectric.buildActivity(List1.class, shadowOf(front).getNextStartedActivity()).setup().get();
        assertEquals("Calc", ((TextView) details.findViewById(R.id.clicktv)).getText().toString());
        assertEquals("about Calc", ((TextView) details.findViewById(R.id.clicktv2)).getText().toString());
        assertEquals("10", ((TextView) details.findViewById(R.id.clicktv4)).getText().toString());
        details.findViewById(R.id.fetchtextview).performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("file:///Calc.apk"), opened.getData());
    }

    @Test
    public void registerSavesTheBuyerAndOpensPayment() throws Exception {
        // List1 is built with no intent, and its first button leads to DownloaderLogin, whose
        // login button saves the buyer.
        DownloaderLogin login = openLogin();
        fillLogin(login, "Asha", "98765", "Calc");
        List<DownloaderAdapter> buyers = children("Downloader", DownloaderAdapter.class);
        assertEquals(1, buyers.size());
        assertEquals("Asha/98765/Calc", buyers.get(0).getDname() + "/" + buyers.get(0).getDphno() + "/" + buyers.get(0).getDapptitle());
        // Right after saving the bar is still visible; the move to PaymentGateway comes later, so
        // it is awaited.
        assertEquals(View.VISIBLE, login.findViewById(R.id.dlprogress_bar).getVisibility());

        final ShadowActivity shadowLogin = shadowOf(login);
        waitFor(() -> shadowLogin.peekNextStartedActivity() != null);
        assertEquals(PaymentGateway.class.getName(), shadowLogin.getNextStartedActivity().getComponent().getClassName());
    }

    private static DownloaderLogin openLogin() {
        List1 details = Robolectric.buildActivity(List1.class).setup().get();
        details.findViewById(R.id.clickbtn1).performClick();
        return Robolectric.buildActivity(DownloaderLogin.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private static void fillLogin(DownloaderLogin login, String name, String phone, String title) {
        ((EditText) login.findViewById(R.id.dletname)).setText(name);
        ((EditText) login.findViewById(R.id.dletphone)).setText(phone);
        ((EditText) login.findViewById(R.id.dlettitle)).setText(title);
        login.findViewById(R.id.dllogin_btn).performClick();
    }

    // The rules these jobs rest on

    @Test
    public void registerWithAnEmptyFieldSavesNothing() {
        // A phone of one space must count as empty, so a toast is shown and nothing is saved.
        fillLogin(openLogin(), "Asha", " ", "Calc");
        assertEquals("Enter all informations", ShadowToast.getTextOfLatestToast());
        assertTrue(children("Downloader", DownloaderAdapter.class).isEmpty());
    }

    @Test
    public void uploadWithAPickMissingStoresNothing() throws Exception {
        openUploadPage();
        pickImages();
        // No APK was picked, so the upload must refuse before showing a progress dialog or writing
        // anything.
        fillAndUpload("Calc");
        assertEquals("Please select image & apk file", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(children("uploader", ImageUpload.class).isEmpty());
    }

    @Test
    public void unreadableApkReachesTheFailureListenerAndStoresNoRecord() throws Exception {
        openUploadPage();
        pickImages();
        // The APK is deleted after it is picked, so its Uri points at nothing; the failure message
        // must name app.apk, with no success toast and no record.
        assertTrue(pickApk(PackageManager.PERMISSION_GRANTED).delete());
        fillAndUpload("Calc");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("app.apk"));
        assertFalse(ShadowToast.showedToast("Image & Apk Uploaded"));
        assertTrue(children("uploader", ImageUpload.class).isEmpty());
    }

    @Test
    public void unreadableScreenshotIsReportedAndStoresNoRecord() throws Exception {
        openUploadPage();
        pickImages();
        pickApk(PackageManager.PERMISSION_GRANTED);
        // Deleting the third screenshot's file makes one of the image uploads fail; the dialog
        // must still be dismissed and no record written.
        assertTrue(new File(folder.getRoot(), "file" + R.id.btnss3).delete());
        fillAndUpload("Calc");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("file" + R.id.btnss3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(children("uploader", ImageUpload.class).isEmpty());
    }

    @Test
    public void deniedPermissionOpensNoApkPicker() throws Exception {
        openUploadPage();
        // On a denial pickApk returns null after passing the answer on; the page must toast and
        // start no picker.
        assertNull(pickApk(PackageManager.PERMISSION_DENIED));
        assertEquals("please provide permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
