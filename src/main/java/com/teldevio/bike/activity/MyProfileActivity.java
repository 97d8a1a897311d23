/*
 * Lets the signed-in user change their name, address and profile photo. The stored login under
 * "login_data" prefills the form and the current picture, and the camera button checks three
 * permissions, then opens the OpenCamera chooser with this activity as both image listener and
 * path callback. The chosen image path ends up in realPath, either through getPath or through the
 * gallery branch of onActivityResult. The Update button checks the form, then sends the compressed
 * image, the name and the address as multipart data. On success it writes the returned avatar,
 * name and address back into the stored login and closes the screen.
 */
package com.teldevio.bike.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldevio.bike.R;
import com.teldevio.bike.camera.GetRealPathUtil;
import com.teldevio.bike.camera.OpenCamera;
import com.teldevio.bike.camera.TakeImageListener;
import com.teldevio.bike.model.loginres.LoginResData;
import com.teldevio.bike.model.profileupdate.ProfileUpdate;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends LatestBaseActivity implements TakeImageListener, OpenCamera.GetCameraPath {

     ImageView imgBack;
      String userIds,mobileno,userName,address,token,emailid;
      private EditText etUserName,etUserEmail,etUserPhone,etAddress;
      private CircleImageView ivProfile;
      private FloatingActionButton fabCamera;
      TakeImageListener takeImageListener;
      View setImageView;
      private Button btnUpdate;
      String imgPic;
      /**
       * checkPermission loops over this array, and onRequestPermissionsResult expects exactly
       * three results in this order.
       */
      String[] REQUEST_PERMISSION={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
      private  int REQUEST_PERMISION_CODE=101;
      /**
       * Starts empty, so Update is refused until a camera or gallery image has set a path.
       */
      String realPath="";
      String userId,mobileNo;
       /**
        * Stays null if the stored login cannot be read; onCreate stops early in that case, before
        * any view is bound.
        */
       LoginResData loginResData=null;
      String profilePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        getSupportActionBar().hide();

        // If the stored login cannot be read, loginResData stays null and the screen closes, as
        // it has nothing to show or update.
        try {
            loginResData= Preferences.readObject(this,"login_data");
            token = loginResData.getToken();
            userIds=loginResData.getId();
            emailid=loginResData.getEmailId();
            mobileno=loginResData.getMobileNumber();
            userName=loginResData.getFirstName();
            address=loginResData.getAddress();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (loginResData == null) {
            Toast.makeText(this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        initialize();
        etUserEmail.setText(emailid);
        etUserPhone.setText(mobileno);
        etUserName.setText(userName);
        etAddress.setText(address);

        // Placeholder and error use the same drawable, so a missing or failing image URL shows the
        // default picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.man)
                .error(R.drawable.man);
        Glide.with(this).setDefaultRequestOptions(options).load(loginResData.getImage_url()).into(ivProfile);

         imgBack=findViewById(R.id.imgBack);
         imgBack.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });
         fabCamera.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // When any permission is missing, only the request is made; the chooser does not
                 // open after a grant, so the user must tap again.
                 if (checkPermission()==false){
                     requestPermission();
                 }else {
                     // Goes through the listener interface to this activity's own
                     // setImageListener, which opens the chooser for ivProfile.
                     takeImageListener=MyProfileActivity.this;
                     takeImageListener.setImageListener(ivProfile);
                 }

             }
         });
         btnUpdate.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Every check runs before the result is decided, so an empty name and a missing
                 // photo show the field error and the toast together.
                 boolean cancel=false;

                 if (etUserName.getText().toString().trim().length()==0) {
                     etUserName.setError("User Name is required");
                     cancel=true;
                 }
                 if (etAddress.getText().toString().trim().length()==0){
                    etAddress.setError("Address is required");
                     cancel=true;
                 }
                 if(realPath.equalsIgnoreCase("")){
                     Toast.makeText(MyProfileActivity.this,"upload profile pics",Toast.LENGTH_SHORT).show();
                     cancel=true;
                 }
                 if (!cancel) {
                     updateUserProfile();
                 }
             }
         });
    }



    private void initialize() {
        etUserName=findViewById(R.id.etUserName);
        etUserEmail=findViewById(R.id.etUserEmail);
        etUserPhone=findViewById(R.id.etUserPhone);
        ivProfile=findViewById(R.id.ivProfile);
        etAddress=findViewById(R.id.etAddress);
        fabCamera=findViewById(R.id.fabCamera);
        btnUpdate=findViewById(R.id.btnUpdate);

    }

    /**
     * Compresses the chosen image, then uploads it together with the name and address, sending the
     * token as a "token" header. The progress dialog is dismissed on every path: compression
     * failure, reply and network failure.
     */
    private void updateUserProfile() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.show();
        MultipartBody.Part part = null;

        File compressedImage = null;
        try {
            // The photo is compressed before upload; if compression throws, the user is told and
            // nothing is sent.
            compressedImage = new Compressor(this).compressToFile(new File(realPath));

            // The form field is "files". The part's file name is the full original path, while its
            // content is the compressed file.
            part = MultipartBody.Part.createFormData("files", realPath,
                    RequestBody.create(MediaType.parse("image/*"), compressedImage));
        } catch (IOException e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            return;
        }

        // The name is trimmed before sending, but the address is sent exactly as typed, with any
        // outer spaces.
        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"),
                etUserName.getText().toString().trim());
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"),
                etAddress.getText().toString());


        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        Call<ProfileUpdate> call = iRetrofit.addProfileData(headerMap,part, firstName,  address);
        call.enqueue(new Callback<ProfileUpdate>() {
            @Override
            public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {
                pd.dismiss();
                // Rereads the stored login and then overwrites only avatar, name and address, so
                // its other fields, such as the token, are kept. Other screens that read
                // "login_data" then see the new values.
                if (response.isSuccessful()){
                    try {
                        loginResData= Preferences.readObject(MyProfileActivity.this,"login_data");
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    loginResData.setImage_url(response.body().getData().getAvtar());
                    loginResData.setFirstName(response.body().getData().getFirstName());
                    loginResData.setAddress(response.body().getData().getAddress());
                    try {
                        Preferences.writeObject(MyProfileActivity.this,"login_data",loginResData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // An error status reaches onFailure instead (ApiClient), so the screen stays open there.
                Toast.makeText(MyProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                // The screen closes after any reply that reaches onResponse, whether or not it was
                // successful.
                finish();
            }

            @Override
            public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(MyProfileActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    public void getPath(String realPath) {
        this.realPath=realPath;
    }

    @Override
    public void setImageListener(View imageView) {
        // Keeps the target view, then opens the camera/gallery popup with this activity as both
        // context and path callback.
        this.setImageView=imageView;
        OpenCamera openCamera=new OpenCamera(this,this);
        openCamera.showCameraGalaryPopup();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // 100: photo taken with the camera, 200: image picked from the gallery
            if (requestCode==100){
                Glide.with(this).load(realPath).into(ivProfile);


            }else if (requestCode==200){
                 realPath = GetRealPathUtil.getPath(this,data.getData());
                 Glide.with(this).load(realPath).into(ivProfile);
                Log.e("realPath",realPath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The toast appears for a different request code, a result count other than three, or any
        // denial; a full grant does nothing here.
        if (requestCode!=REQUEST_PERMISION_CODE || grantResults.length!=3 || grantResults[0]!=PackageManager.PERMISSION_GRANTED || grantResults[1]!=PackageManager.PERMISSION_GRANTED ||grantResults[2]!=PackageManager.PERMISSION_GRANTED ){
            Toast.makeText(this, "Please Grant permissions", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns false at the first permission not granted, and true when all are granted or when the
     * array is null.
     */
    public boolean checkPermission(){
        if (REQUEST_PERMISSION!=null){
            for (String permission:REQUEST_PERMISSION){
                if (ActivityCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }
        return true;
    }

    private void requestPermission(){
        ActivityCompat.requestPermissions(this,REQUEST_PERMISSION,REQUEST_PERMISION_CODE);
    }
}
