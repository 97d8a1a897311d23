/*
 * Static helpers over SharedPreferences. Most helpers use the file named after getPackageName; the
 * language pair uses the one named by getOpPackageName. Login data is stored as Gson JSON and read
 * back as LoginResData, and a Bitmap can be turned into a Base64 PNG string. The static
 * preferences and editor fields are overwritten by every call.
 */
package com.teldevio.bike.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.teldevio.bike.model.loginres.LoginResData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Preferences {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void saveBoolean(Context context, String key, boolean val) {
        editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, val).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never saved reads as false.
        return preferences.getBoolean(key, false);
    }
    public static void saveLanguage(Context context, String key, String val) {
        // saveLanguage and getLanguage both use getOpPackageName, so they pair with each other
        // rather than with the other helpers' file.
        editor = context.getSharedPreferences(context.getOpPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, val).apply();
    }
    public static String getLanguage(Context context, String key) {
        preferences = context.getSharedPreferences(context.getOpPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }
    public static int getInt(Context context, String key) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never saved reads as 0.
        return preferences.getInt(key, 0);
    }

    public static void writeObject(Context context, String key, LoginResData loginResData) throws IOException {

        Gson gson = new Gson();
        String json = gson.toJson(loginResData);

        editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        // commit writes before returning, unlike the asynchronous apply in saveBoolean, so an
        // immediate readObject sees the new value.
        editor.putString(key, json).commit();

    }

    public static LoginResData readObject(Context context, String key) throws IOException, ClassNotFoundException {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key yields an empty string. Gson parses that to null, which the check below
        // turns into an IOException.
        String json = preferences.getString(key, "");
        LoginResData obj;
        try {
            obj = gson.fromJson(json, LoginResData.class);
        } catch (JsonParseException e) {
            // Malformed stored JSON surfaces as an IOException with the parse error as its cause.
            throw new IOException("Stored " + key + " cannot be read", e);
        }
        if (obj == null) {
            throw new IOException("No " + key + " stored");
        }
        return obj;
    }

    public static void saveString(Context context, String key, String value) {
        editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, value).commit();
    }

    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output.
        String imageEncoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        // Logs the entire encoded image at debug level.
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

}
