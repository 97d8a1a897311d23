/*
 * Shows the user's profile inside LatestBaseActivity's frame, with the name, email, password and
 * mobile fields. The fields open read-only by switching their input type to TYPE_NULL, and the
 * Edit button switches them back to text input. Helper methods check and request storage and
 * camera permissions with the same request code that onRequestPermissionsResult tests.
 */
package com.teldevio.bike.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.teldevio.bike.R;
import com.teldevio.bike.custom.ProgressBarHandler;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.ServiceGenerator;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity extends LatestBaseActivity implements View.OnClickListener {
    Button btnEdit, btnSave;
    EditText etName, etlastName,etPassword, etEmail, etMobile;
    CircleImageView imgUser;
    String[] REQUEST_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Must match the value tested in onRequestPermissionsResult.
     */
    private int REQUEST_PERMISION_CODE = 101;
    private LinearLayout llLocationSearch;
    ProgressBarHandler progressBarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into LatestBaseActivity's frameLayout instead of replacing the content view, so the
        // base layout stays.
        getLayoutInflater().inflate(R.layout.activity_user_profile, frameLayout);
        initalize();
    }

    private void initalize() {
        etName = findViewById(R.id.et_FirstName);
        etlastName = findViewById(R.id.et_LastName);
        etEmail = findViewById(R.id.et_Email);
        etPassword = findViewById(R.id.et_Password);
        etMobile = findViewById(R.id.et_Mobile);
        btnEdit = findViewById(R.id.btnEdit);
        btnSave = findViewById(R.id.btnSave);
        imgUser = findViewById(R.id.imgProfile);

        btnSave.setOnClickListener(this);

        // Runs before any listener can fire, so the profile opens with no field taking keyboard
        // input.
        makeDisableEdittext();
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEnableEditext();
            }
        });

    }
    /**
     * Gives every field the plain text input class so the keyboard opens on them. Calling
     * makeDisableEdittext afterwards locks them again.
     */
    public void getEnableEditext() {
        etName.setInputType(InputType.TYPE_CLASS_TEXT);
        etlastName.setInputType(InputType.TYPE_CLASS_TEXT);
        etMobile.setInputType(InputType.TYPE_CLASS_TEXT);
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void makeDisableEdittext() {
        // With TYPE_NULL the field takes no soft-keyboard input.
        etName.setInputType(InputType.TYPE_NULL);
        etlastName.setInputType(InputType.TYPE_NULL);
        etMobile.setInputType(InputType.TYPE_NULL);
        etEmail.setInputType(InputType.TYPE_NULL);
        etPassword.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void updateProfileApi()
    {

    }
    public void getUserDataApi() {
        progressBarHandler = new ProgressBarHandler(this);
        progressBarHandler.show();
        IRetrofit destinationAPI =
                ServiceGenerator.createService(IRetrofit.class, "https://bikeservice.example/bikeapp/api/index.php/");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Exactly three granted results do nothing here. Any other outcome shows a toast and
        // closes the screen.
        if (requestCode == REQUEST_PERMISION_CODE && grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED){

        } else {
            Toast.makeText(this, "Please Grant permissions", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Returns false at the first missing permission, and true only when all three are granted.
     */
    public boolean checkPermission() {
        if (REQUEST_PERMISSION != null) {
            for (String permission : REQUEST_PERMISSION) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, REQUEST_PERMISSION, REQUEST_PERMISION_CODE);
    }
}
