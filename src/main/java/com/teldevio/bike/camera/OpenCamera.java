/*
 * Lets an activity get a picture from the camera or the gallery through a small chooser dialog.
 * For the camera, takePicture reserves a timestamped JPEG file in the public Pictures folder and
 * turns it into a FileProvider content URI. It hands that file's path to the GetCameraPath
 * callback, then starts the capture with request code 100. The gallery path starts a pick with
 * request code 200, so the activity's result handler tells the two apart by code.
 */
package com.teldevio.bike.camera;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.teldevio.bike.R;
import com.teldevio.bike.utils.ConstantValue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OpenCamera implements ConstantValue {
    private AppCompatActivity context;
    /**
     * Set again on every takePicture call, so it always refers to the most recent capture target.
     */
    private File photoFile;
    private Uri fileUri;
    /**
     * May be null; takePicture checks it before use.
     */
    GetCameraPath getCameraPath;

    public interface GetCameraPath {
        void getPath(String profile_pic);
    }

    public OpenCamera(AppCompatActivity context, GetCameraPath getCameraPath) {
        this.context = context;
        this.getCameraPath = getCameraPath;
    }

    /**
     * Each option starts its action first and then dismisses the dialog; Cancel only dismisses.
     */
    public void showCameraGalaryPopup() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_camera_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        TextView tvCamera = dialog.findViewById(R.id.tvCamera);
        TextView tvGallery = dialog.findViewById(R.id.tvGallery);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
                dialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoFromGallary();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = getOutputMediaFile();
        if (photoFile == null) {
            // The picture folder could not be made, so there is nowhere for the photo to go.
            Toast.makeText(context, "Unable to save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match a provider declared for it, or FileProvider.getUriForFile
        // throws IllegalArgumentException instead of returning.
        fileUri = getOutputMediaFileUri(photoFile);
        if (fileUri != null) {
            intent.putExtra("FPath", photoFile.getAbsolutePath());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Lets the camera app open the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (getCameraPath != null) {
            // The path goes to the caller now, before the camera opens, so the caller knows which
            // file to read when result code 100 comes back.
            getCameraPath.getPath(photoFile.getAbsolutePath());
        }
        context.startActivityForResult(intent, 100);
        context.setResult(100, intent);
    }

    /**
     * Create a file for saving an image
     */
    private static File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CameraDemo");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // The name is precise only to the second, so two calls within the same second produce the
        // same path.
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    private Uri getOutputMediaFileUri(File photoFile) {
        // Builds the authority as the package name plus ".provider".
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile);
    }

    private void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (context instanceof AppCompatActivity) {
            // Code 200 separates a gallery pick from a camera capture (code 100) in the result
            // handler.
            context.startActivityForResult(galleryIntent, 200);
        }
    }

}
