/*
 * Drives the sign-up, login and OTP screens end to end against the ApiServer that Harness starts,
 * typing, clicking and waiting on the main looper for callbacks. Assertions read the server's
 * users, otps and tokens tables to check what each request did, and the toasts, finishing state
 * and next intents to check what the screens showed. Two tests cut the path short, one removing
 * the active network and one pointing the base URL at a path that answers errors, and expect each
 * screen to show TRY_AGAIN and stay open.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.teldevio.bike.activity.LoginActivity;
import com.teldevio.bike.activity.MainHomeActivity;
import com.teldevio.bike.activity.MobileNoVerificationOTPActivity;
import com.teldevio.bike.activity.SignupActivity;
import com.teldevio.bike.model.loginres.LoginResData;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.NoConnectivityException;
import com.teldevio.bike.utils.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends Harness {

    /**
     * Puts one character of the code into each of the four OTP fields and submits; a shorter code
     * leaves the rest empty, so "12" fills the first two fields and blanks the last two.
     */
    private static void enterOtp(MobileNoVerificationOTPActivity otp, String code) {
        int[] fields = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4};
        for (int i = 0; i < fields.length; i++) {
            type(otp, fields[i], i < code.length() ? code.substring(i, i + 1) : "");
        }
        click(otp, R.id.btnNext);
    }

    /** Fills the sign-up form with a valid user and continues. */
    private SignupActivity signUpRavi() {
        // The email field is left empty, and the tests that use this still reach the server, so an
        // empty email passes the form's checks.
        SignupActivity signup = start(SignupActivity.class);
        type(signup, R.id.etYourName, "Ravi");
        type(signup, R.id.etYourAddress, "Mysuru");
        type(signup, R.id.etYourPhoneNo, "9876543210");
        click(signup, R.id.btnContinue);
        return signup;
    }

    /** Verifies a wrong OTP, then the one the server sent, and checks the stored login and home. */
    private void verify(MobileNoVerificationOTPActivity otp, String mobileNumber) throws Exception {
        // The OTP is read from the server's otps table, so an earlier request must already have
        // sent one to this number.
        String sent = server.otps.get(mobileNumber);
        // The wrong code is picked to differ from the real one: a sent "0000" is answered with
        // "1111", and anything else with "0000".
        enterOtp(otp, sent.equals("0000") ? "1111" : "0000");
        waitForToast("Invalid OTP");
        enterOtp(otp, sent);
        waitFor(otp::isFinishing);
        nextIntent(otp, MainHomeActivity.class);
        LoginResData login = Preferences.readObject(context, "login_data");
        assertEquals(mobileNumber, login.getMobileNumber());
        // The stored token must map back, in the server's tokens table, to the stored user id.
        assertEquals(login.getId(), server.tokens.get(login.getToken()));
        assertTrue(Preferences.getBoolean(context, "is_login"));
    }

    /**
     * An invalid phone number and email are rejected before any request, as the empty users table
     * shows; signing up again with the same number is refused and still leaves exactly one user.
     */
    @Test
    public void signupSendsTheOtpAndVerifiesIt() throws Exception {
        SignupActivity signup = start(SignupActivity.class);
        type(signup, R.id.etYourName, "Ravi");
        type(signup, R.id.etYourAddress, "Mysuru");
        type(signup, R.id.etYourPhoneNo, "98765");
        click(signup, R.id.btnContinue);
        assertEquals("Please Enter valid Mobile Number", ShadowToast.getTextOfLatestToast());
        type(signup, R.id.etYourPhoneNo, "9876543210");
        type(signup, R.id.etYourEmailId, "ravi@mail");
        click(signup, R.id.btnContinue);
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        assertTrue(server.users.isEmpty());

        type(signup, R.id.etYourEmailId, "ravi@mail.in");
        click(signup, R.id.btnContinue);
        waitFor(signup::isFinishing);
        Intent toOtp = nextIntent(signup, MobileNoVerificationOTPActivity.class);
        String userId = server.users.get(0).get("id").getAsString();
        assertEquals(userId, toOtp.getStringExtra("id"));
        // The new user's id is sent under both the "id" and "userId" extras.
        assertEquals(userId, toOtp.getStringExtra("userId"));
        assertEquals("9876543210", toOtp.getStringExtra("number"));

        MobileNoVerificationOTPActivity otp = start(MobileNoVerificationOTPActivity.class, toOtp);
        assertEquals("9876543210", textOf(otp.getWindow().getDecorView(), R.id.mobNo));
        // Two digits leave two fields empty, which the screen refuses with its own toast.
        enterOtp(otp, "12");
        assertEquals("OTP field Cannot be Empty", ShadowToast.getTextOfLatestToast());
        verify(otp, "9876543210");

        signup = signUpRavi();
        waitForToast("Mobile number is already registered");
        assertEquals(1, server.users.size());
    }

    /**
     * The number is registered through the API first, so this test covers only the login screen's
     * checks and the server's answer.
     */
    @Test
    public void loginSendsAnOtpToARegisteredNumberAndVerifiesIt() throws Exception {
        logIn("9000000001");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tvSignup);
        nextIntent(login, SignupActivity.class);
        type(login, R.id.etMobileNo, "abcdefghij");
        click(login, R.id.btnContinue);
        assertEquals("Please Enter valid Mobile Number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etMobileNo, "9000000002");
        click(login, R.id.btnContinue);
        waitForToast("Mobile number is not registered");

        type(login, R.id.etMobileNo, "9000000001");
        click(login, R.id.btnContinue);
        waitFor(login::isFinishing);
        Intent toOtp = nextIntent(login, MobileNoVerificationOTPActivity.class);
        assertEquals("9000000001", toOtp.getStringExtra("number"));
        // Login marks the OTP screen with mode "mobile"; the error-status test also covers mode
        // "registration".
        assertEquals("mobile", toOtp.getStringExtra("throughmobileNo"));
        verify(start(MobileNoVerificationOTPActivity.class, toOtp), "9000000001");
    }

    /**
     * Looper time drives the countdown: at 3 seconds the timer shows and resend is disabled, by 16
     * seconds the timer is hidden and resend works, and resending shows the timer again.
     */
    @Test
    public void resendWaitsFifteenSecondsAndChangeNumberGoesHome() {
        Intent intent = new Intent(context, MobileNoVerificationOTPActivity.class).putExtra("number", "9000000001");
        MobileNoVerificationOTPActivity otp = start(MobileNoVerificationOTPActivity.class, intent);
        View time = otp.findViewById(R.id.tvOtpTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, time.getVisibility());
        assertFalse(otp.findViewById(R.id.tvResendOtp).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(View.GONE, time.getVisibility());
        assertTrue(otp.findViewById(R.id.tvResendOtp).isClickable());
        click(otp, R.id.tvResendOtp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, time.getVisibility());
        click(otp, R.id.tvChangeNumber);
        nextIntent(otp, MainHomeActivity.class);
    }

    /**
     * With no active network the interceptor throws before sending: a direct call throws
     * NoConnectivityException with the message "No Internet Connection", and sign-up shows
     * TRY_AGAIN, stays open and creates no user.
     */
    @Test
    public void withNoNetworkACallFailsAndTheScreenSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            api().getHomePageData().execute();
            throw new AssertionError("the call went through");
        } catch (NoConnectivityException expected) {
            assertEquals("No Internet Connection", expected.getMessage());
        }
        SignupActivity signup = signUpRavi();
        waitForToast(TRY_AGAIN);
        assertFalse(signup.isFinishing());
        assertTrue(server.users.isEmpty());
    }

    /**
     * Every endpoint answers 401 here; each screen must show TRY_AGAIN and stay open, covering
     * sign-up, login and the OTP check in both modes.
     */
    @Test
    public void anErrorStatusOnSignupLoginOrEitherOtpCheckIsReported() throws Exception {
        answerWithErrorStatus();
        SignupActivity signup = signUpRavi();
        waitForToast(TRY_AGAIN);
        assertFalse(signup.isFinishing());
        // Clearing toasts between screens keeps waitForToast from matching the previous screen's
        // message.
        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etMobileNo, "9876543210");
        click(login, R.id.btnContinue);
        waitForToast(TRY_AGAIN);
        assertFalse(login.isFinishing());
        for (String mode : new String[]{"mobile", "registration"}) {
            ShadowToast.reset();
            Intent intent = new Intent(context, MobileNoVerificationOTPActivity.class).putExtra("number", "9876543210").putExtra("throughmobileNo", mode);
            MobileNoVerificationOTPActivity otp = start(MobileNoVerificationOTPActivity.class, intent);
            enterOtp(otp, "1234");
            waitForToast(TRY_AGAIN);
            assertFalse(otp.isFinishing());
        }
    }

    /**
     * Clears the property that Harness set, so the default ConstantValue.BASEURL is used, and
     * checks that its scheme is https.
     */
    @Test
    public void theAppsOwnServerIsReachedOverHttps() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        assertTrue(ApiClient.getRetrofitClientForAuth(context).baseUrl().isHttps());
    }
}
