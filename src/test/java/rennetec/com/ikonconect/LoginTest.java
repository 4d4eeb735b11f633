/*
 * Drives the login flow under Robolectric against the test's `service`: first-start terms gating,
 * a full login that registers the push token, local and service-side login errors, remember-me
 * persistence, the shared progress dialog and the forgot-password screen. Tests build activities
 * directly and follow each started intent with `next`, so an assertion on a new screen depends on
 * the earlier screen having started it. Terms acceptance is kept in shared preferences, which is
 * why `loginScreen` stores it before building the login activity.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rennetec.com.ikonconect.activities.PasswordRecoverActivity;
import rennetec.com.ikonconect.activities.SP_LoginActivity;
import rennetec.com.ikonconect.activities.TermsAndConditionsActivity;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.util.Utils;

public class LoginTest extends AppTestBase {

    /**
     * Builds whatever activity the launcher intent names, as the app itself starts. `asSubclass`
     * throws ClassCastException unless the manifest's launcher is `SP_LoginActivity` or a subclass
     * of it. `setup()` drives the activity through create, start and resume before it is returned.
     */
    private SP_LoginActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(SP_LoginActivity.class), intent).setup().get();
    }

    /**
     * Marks the terms as accepted before building the login activity. Without that it finishes at
     * once and starts the terms screen, as the first-start test shows. Both fields are filled but
     * nothing is clicked, so each test chooses its own action.
     */
    private SP_LoginActivity loginScreen(String user, String password) {
        Utils.saveOrUpdateBooleanInSharedPreferences(app, GlobalConstant.keyTerms, true);
        SP_LoginActivity login = Robolectric.buildActivity(SP_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Edittext_username)).setText(user);
        ((EditText) login.findViewById(R.id.Edittext_pswd)).setText(password);
        return login;
    }


    @Test
    public void firstStartShowsTermsAcceptedOnlyWithTheBox() throws Exception {
        SP_LoginActivity first = launch();
        // On a fresh start the launcher activity finishes at once and hands over to the terms
        // screen.
        assertTrue(first.isFinishing());
        TermsAndConditionsActivity terms = next(first, TermsAndConditionsActivity.class);

        // Accepting with the box unticked only toasts the error: the terms screen stays open and
        // starts nothing.
        terms.findViewById(R.id.btnAccept).performClick();
        assertEquals(app.getString(R.string.error_terms_not_accept), ShadowToast.getTextOfLatestToast());
        assertFalse(terms.isFinishing());
        assertNull(shadowOf(terms).peekNextStartedActivity());

        ((CheckBox) terms.findViewById(R.id.checkTerms)).setChecked(true);
        // With the box ticked, accepting finishes the terms screen and opens a login screen that
        // stays alive.
        terms.findViewById(R.id.btnAccept).performClick();
        assertTrue(terms.isFinishing());
        assertFalse(next(terms, SP_LoginActivity.class).isFinishing());

        // The acceptance persists, so a second launch stays on login and starts nothing else.
        SP_LoginActivity again = launch();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void loginReachesHomeAndSendsThePushToken() throws Exception {
        login();
        // After login the session token stored under `tokenKey` must be the same one sent with the
        // add_device_token request, next to the current Firebase token.
        String session = Utils.getValueFromSharedPreferences(app, GlobalConstant.tokenKey);
        assertEquals(session, service.received("add_device_token").get(0).get("token").getAsString());
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                service.received("add_device_token").get(0).get("deviceToken").getAsString());
        // Login is expected to leave the static `GlobalConstant.userTimeZone` at "-5".
        assertEquals("-5", GlobalConstant.userTimeZone);
        assertNull(Utils.getValueFromSharedPreferences(app, "PASSWORD")); // remember-me was not ticked
        // Every log entry captured during the test is scanned, and none may contain the password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, String.valueOf(item.msg).contains(PASSWORD));
    }

    @Test
    public void aSecondProgressDialogReplacesTheFirst() {
        SP_LoginActivity login = loginScreen(USER, PASSWORD);
        // The second show comes before any dismiss, so one `dismissProgressDialog` call must hide
        // both the first dialog and the latest one; otherwise the first would stay on screen.
        Utils.showProgressDialog(login);
        Dialog first = ShadowDialog.getLatestDialog();
        Utils.showProgressDialog(login);
        Utils.dismissProgressDialog();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyUserNameSendsNothingAndWrongPasswordShowsTheServiceMessage() throws Exception {
        SP_LoginActivity login = loginScreen("", PASSWORD);
        // An empty user name is caught before any request: the error label shows and the service
        // records no login call.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.txtUserNameError).getVisibility());
        assertTrue(service.received("login").isEmpty());

        ((EditText) login.findViewById(R.id.Edittext_username)).setText(USER);
        ((EditText) login.findViewById(R.id.Edittext_pswd)).setText("wrong");
        // A wrong password does reach the service, and its answer is asynchronous, so the test
        // waits for the error label to appear.
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> login.findViewById(R.id.textView_LoginErr).getVisibility() == View.VISIBLE);
        // The service's message is shown as sent, the user-name label goes back to INVISIBLE (not
        // GONE), no screen opens and no device token is sent.
        assertEquals("Invalid username or password", text(login, R.id.textView_LoginErr));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.txtUserNameError).getVisibility());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(service.received("add_device_token").isEmpty());
    }

    @Test
    public void rememberMeKeepsUserNameAndPassword() throws Exception {
        SP_LoginActivity login = loginScreen(USER, PASSWORD);
        // `performClick` ticks the remember box. The wait for the next started activity then marks
        // a completed login before the relaunch.
        login.findViewById(R.id.checkBox_remember).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        // A new launch must show the box ticked and both fields restored from what the earlier
        // login saved.
        SP_LoginActivity again = launch();
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox_remember)).isChecked());
        assertEquals(USER, text(again, R.id.Edittext_username));
        assertEquals(PASSWORD, text(again, R.id.Edittext_pswd));
    }

    @Test
    public void forgotPasswordShowsSupportLinksAndBackReturns() throws Exception {
        // Empty fields are passed on purpose: opening password recovery needs no input.
        SP_LoginActivity login = loginScreen("", "");
        login.findViewById(R.id.txtForgetPassword).performClick();
        PasswordRecoverActivity recover = next(login, PasswordRecoverActivity.class);
        assertEquals(app.getString(R.string.forget_password), ((TextView) recover.findViewById(R.id.screenTitle)).getText());
        TextView text = recover.findViewById(R.id.txtRecover);
        // Collects the URL of every URLSpan across the whole recovery text. The text must be a
        // Spanned, otherwise the cast throws. The test needs a mailto link to the support address
        // and at least one tel: link.
        StringBuilder links = new StringBuilder();
        for (URLSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class))
            links.append(span.getURL()).append(' ');
        assertTrue(links.toString(), links.toString().contains("mailto:support@company.example"));
        assertTrue(links.toString(), links.toString().contains("tel:"));

        // Back finishes only the recovery screen; the login screen under it stays alive.
        recover.findViewById(R.id.back).performClick();
        assertTrue(recover.isFinishing());
        assertFalse(login.isFinishing());
    }
}
