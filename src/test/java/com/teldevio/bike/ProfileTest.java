/*
 * Covers the profile screens. The stored login is loaded into the form, a picture is picked from
 * the gallery or camera after permissions are granted, and the update is checked and uploaded. The
 * server's answer is then written back into the stored login. Around one submit the server's token
 * map is emptied and restored to check the failure path. Robolectric's shadows supply the
 * permission grants, the results of intents started for a result, and external storage.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teldevio.bike.activity.MyProfileActivity;
import com.teldevio.bike.activity.ReviewActivity;
import com.teldevio.bike.activity.UserProfileActivity;
import com.teldevio.bike.model.loginres.LoginResData;
import com.teldevio.bike.utils.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ProfileTest extends Harness {

    /** Opens the camera/gallery dialog with the storage and camera permissions granted. */
    private static ShadowActivity.IntentForResult choose(MyProfileActivity profile, int choice) {
        // Granting camera and storage permissions before the tap makes the dialog open instead of
        // a permission request. The method returns null when the chosen option started nothing for
        // a result.
        shadowOf((Application) profile.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.fabCamera);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    @Test
    public void profileUpdateUploadsTheGalleryPictureAndStoresTheResult() throws Exception {
        logIn("9000000001");
        MyProfileActivity profile = start(MyProfileActivity.class);
        assertEquals("Asha", textOf(profile.getWindow().getDecorView(), R.id.etUserName));
        assertEquals("9000000001", textOf(profile.getWindow().getDecorView(), R.id.etUserPhone));
        // With no permissions granted, the tap only requests them; camera is the third permission
        // in that request.
        click(profile, R.id.fabCamera);
        assertEquals(Manifest.permission.CAMERA, shadowOf(profile).getLastRequestedPermission().requestedPermissions[2]);

        ShadowActivity.IntentForResult pick = choose(profile, R.id.tvGallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The 40×40 PNG written here gives the upload real, non-empty bytes.
        File picture = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers a file URI back as the gallery result, as if the picker had returned it.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        type(profile, R.id.etUserName, "Asha Rao");
        type(profile, R.id.etAddress, "Indiranagar");
        // The tokens are copied first so the session can be restored after showing that a failed
        // update keeps the screen open.
        Map<String, String> tokens = new HashMap<>(server.tokens);
        server.tokens.clear();
        click(profile, R.id.btnUpdate);
        waitForToast(TRY_AGAIN);
        assertFalse(profile.isFinishing());
        server.tokens.putAll(tokens);
        click(profile, R.id.btnUpdate);
        waitFor(profile::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());

        JsonObject user = server.users.get(0);
        assertEquals("Asha Rao", user.get("first_name").getAsString());
        assertEquals("Indiranagar", user.get("address").getAsString());
        // The image URL ends in the file name the server stored the uploaded bytes under. Finding
        // non-empty bytes there proves the picture was sent.
        String imageUrl = user.get("image_url").getAsString();
        assertTrue(server.images.get(imageUrl.substring(imageUrl.lastIndexOf('/') + 1)).length > 0);
        // The stored login must carry the server's answer, so screens that read it later see the
        // new name, address and picture.
        LoginResData stored = Preferences.readObject(context, "login_data");
        assertEquals("Asha Rao", stored.getFirstName());
        assertEquals("Indiranagar", stored.getAddress());
        assertEquals(imageUrl, stored.getImage_url());
    }

    @Test
    public void profileUpdateNeedsANameAnAddressAndAPicture() throws Exception {
        logIn("9000000001");
        MyProfileActivity profile = start(MyProfileActivity.class);
        // A blank name, an empty address and a missing picture each get their own complaint, and
        // the server's user stays unchanged.
        type(profile, R.id.etUserName, " ");
        type(profile, R.id.etAddress, "");
        click(profile, R.id.btnUpdate);
        assertEquals("User Name is required", ((EditText) profile.findViewById(R.id.etUserName)).getError().toString());
        assertEquals("Address is required", ((EditText) profile.findViewById(R.id.etAddress)).getError().toString());
        assertEquals("upload profile pics", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha", server.users.get(0).get("first_name").getAsString());

        // The photo's folder can't be made when its path leads under a plain file (root may write anywhere else).
        File plain = new File(context.getCacheDir(), "plain");
        plain.createNewFile();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CameraDemo");
        // The link makes creating the picture folder fail, so the camera option starts nothing and
        // shows a toast.
        Files.createSymbolicLink(folder.toPath(), new File(plain, "CameraDemo").toPath());
        assertNull(choose(profile, R.id.tvCamera));
        assertEquals("Unable to save the picture", ShadowToast.getTextOfLatestToast());
        // Removing the link lets the next camera attempt create the folder.
        folder.delete();

        // On a device the public pictures folder lies inside external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ShadowActivity.IntentForResult camera = choose(profile, R.id.tvCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content URI from the app's file provider. Its path ends with the
        // same file name the intent carries as "FPath".
        assertEquals("com.teldevio.bike.provider", output.getAuthority());
        assertTrue(output.getPath().endsWith(new File(camera.intent.getStringExtra("FPath")).getName()));
    }

    @Test
    public void profileClosesWhenTheStoredLoginCannotBeRead() throws Exception {
        // Both an empty string and text that is not JSON must make the screen finish with the
        // retry toast rather than show an empty form.
        for (String stored : new String[]{"", "not json"}) {
            Preferences.saveString(context, "login_data", stored);
            MyProfileActivity profile = start(MyProfileActivity.class);
            assertTrue(profile.isFinishing());
            assertEquals(TRY_AGAIN, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void userProfileIsReadOnlyUntilEdit() throws Exception {
        logIn("9000000001");
        UserProfileActivity user = start(UserProfileActivity.class);
        EditText name = user.findViewById(R.id.et_FirstName);
        // TYPE_NULL keeps the field from being edited until Edit switches it to plain text input.
        assertEquals(InputType.TYPE_NULL, name.getInputType());
        click(user, R.id.btnEdit);
        assertEquals(InputType.TYPE_CLASS_TEXT, name.getInputType());
    }

    @Test
    public void reviewShowsTheFourServiceProviders() throws Exception {
        logIn("9000000001");
        ReviewActivity review = start(ReviewActivity.class);
        RecyclerView providers = review.findViewById(R.id.rclistsServiceProviders);
        // The provider list always has four entries, with the first one named as checked.
        assertEquals(4, providers.getAdapter().getItemCount());
        assertEquals("Bullet Bike Service", textOf(providers.getChildAt(0), R.id.tvServiceProvider));
    }
}
