/*
 * Shared constants: preference keys, notification channel values and ID, and the API base URL.
 * Implementing classes such as OpenCamera use them unqualified.
 */
package com.teldevio.bike.utils;

public interface ConstantValue {
    public  static  final String KEY_LOGIN_DATA = "login_data";
    public  static  final String KEY_IS_LOGIN = "is_login";
    public  static  final String KEY_AUTH_KEY = "confirmation_key";
    String CHANNEL_ID = "bike_chanel";
    String CHANNEL_NAME = "bike";
    String CHANNEL_DESCRIPTION = "content of bike";
    int SMALL_NOTIFICATION_ID = 101;
    /**
     * Retrofit requires a base URL ending in "/"; IRetrofit paths are resolved after it.
     */
    public static final String BASEURL = "https://bikeapi.example/bikeapp/api/index.php/";
}
