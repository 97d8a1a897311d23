/*
 * Shows a splash layout, then after a fixed delay picks the next screen from the saved "is_login"
 * flag. A logged-in user goes to the home screen, anyone else to the welcome pages, and the splash
 * is finished either way. Helpers check and request storage and camera permissions. A grant result
 * that covers all three permissions starts the delay again.
 */
package com.teldevio.bike.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.teldevio.bike.R;
import com.teldevio.bike.utils.Preferences;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the next screen opens.
     */
    int SPLASH_TIME_OUT = 3000;
    String[] REQUEST_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * The same code must be passed to requestPermissions and checked in
     * onRequestPermissionsResult.
     */
    private int REQUEST_PERMISION_CODE = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        callSplash();
    }

    private void callSplash()
    {
        // The Handler binds to the looper of the thread that creates it, here the main thread, so
        // run executes on the UI thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Preferences.getBoolean(SplashActivity.this, "is_login")){
                    Intent home = new Intent(SplashActivity.this, MainHomeActivity.class);
                    startActivity(home);
                    finish();
                }else{
                    Intent welcomeNoti = new Intent(SplashActivity.this, WelcomeNotificationOneActivity.class);
                    startActivity(welcomeNoti);
                    finish();
                }


            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The delay restarts only when exactly three results arrive and all are granted. A partial
        // grant, a denial or any other request code shows a toast and closes the app screen.
        if (requestCode == REQUEST_PERMISION_CODE && grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED){
            callSplash();
        } else {
            Toast.makeText(this, "Please Grant permissions", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    public boolean checkPermission() {
        // Returns false at the first permission not granted, and true only when every permission
        // in the array is granted.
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
