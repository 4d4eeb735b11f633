/*
 * Exercises the home screen's right-hand drawer and the screens and dialogs it leads to: opening
 * the drawer, moving between home, notifications and settings, switching language from the login
 * link and from the drawer, logging out, and the help dialog's contact links. `drawerItem` is the
 * shared entry; it checks a row's label before clicking, so a reordered drawer fails on the label
 * rather than on the next screen. Language changes and logout both end on a new login screen,
 * where the tests check the stored session token and the localized texts.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rennetec.com.ikonconect.activities.NotificationHistoryActivity;
import rennetec.com.ikonconect.activities.SP_HomeActivity;
import rennetec.com.ikonconect.activities.SP_LoginActivity;
import rennetec.com.ikonconect.activities.SP_SettingActivity;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.util.Utils;

public class NavigationTest extends AppTestBase {

    /**
     * Clicks a drawer row by position after asserting its label. Under Robolectric nothing lays
     * out the ListView, so its rows exist only after `populateItems`. The position is passed both
     * as the row and as its id.
     */
    private static void drawerItem(Activity activity, int position, int label) {
        ListView drawer = activity.findViewById(R.id.right_drawer);
        shadowOf(drawer).populateItems();
        View row = drawer.getChildAt(position);
        assertEquals(activity.getString(label), ((TextView) row.findViewById(R.id.drawer_itemName)).getText());
        drawer.performItemClick(row, position, position);
    }


    /**
     * Joins the trimmed URL of every URLSpan in the given dialog text with single spaces, in the
     * order `getSpans` returns them, and trims the result. For example, one tel span and one
     * mailto span give "tel:… mailto:…". The text must be a Spanned, otherwise the cast throws.
     */
    private static String links(Dialog dialog, int id) {
        StringBuilder urls = new StringBuilder();
        for (URLSpan span : ((Spanned) ((TextView) dialog.findViewById(id)).getText()).getSpans(0, 1000, URLSpan.class))
            urls.append(span.getURL().trim()).append(' ');
        return urls.toString().trim();
    }

    @Test
    public void drawerOpensHomeNotificationsAndSettings() throws Exception {
        SP_HomeActivity home = login();
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        assertFalse(layout.isDrawerOpen(Gravity.RIGHT));
        home.findViewById(R.id.imvLaunch).performClick();
        // the drawer slides on computeScroll, which drawing calls (nothing draws under Robolectric)
        for (int i = 0; i < 20; i++) {
            // Twenty 50 ms steps give the slide one second of main-looper time, and each step
            // moves the drawer once through `computeScroll`.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(Gravity.RIGHT));

        // Rows 0, 1 and 2 are home, notifications and settings. Notifications is clicked on the
        // original home, and settings from the notifications screen, so each of these screens
        // carries the same drawer.
        drawerItem(home, 0, R.string.home_nav);
        next(home, SP_HomeActivity.class);
        drawerItem(home, 1, R.string.notification);
        NotificationHistoryActivity notifications = next(home, NotificationHistoryActivity.class);
        drawerItem(notifications, 2, R.string.setting_nav);
        next(notifications, SP_SettingActivity.class);
    }

    @Test
    public void loginLinkSwitchesToSpanishAndBack() throws Exception {
        // Terms are stored as accepted so the login screen stays instead of finishing.
        Utils.saveOrUpdateBooleanInSharedPreferences(app, GlobalConstant.keyTerms, true);
        SP_LoginActivity login = Robolectric.buildActivity(SP_LoginActivity.class).setup().get();
        assertEquals("Login", text(login, R.id.btnLogin));

        // Choosing Spanish in the language dialog finishes this login screen and starts a new one,
        // which shows Spanish texts; doing the same with English restores the English texts.
        login.findViewById(R.id.txtChangeLanguage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioSpanish).performClick();
        assertTrue(login.isFinishing());
        SP_LoginActivity spanish = next(login, SP_LoginActivity.class);
        assertEquals("Iniciar sesión", text(spanish, R.id.btnLogin));
        assertEquals("Idioma", text(spanish, R.id.txtChangeLanguage));

        spanish.findViewById(R.id.txtChangeLanguage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioEnglish).performClick();
        SP_LoginActivity english = next(spanish, SP_LoginActivity.class);
        assertEquals("Login", text(english, R.id.btnLogin));
        assertEquals("Language", text(english, R.id.txtChangeLanguage));
    }

    @Test
    public void drawerLanguageAsksThenLogsOutInSpanish() throws Exception {
        SP_HomeActivity home = login();
        // Row 3 is language. Choosing Spanish from home first asks for confirmation with
        // `reboot_msg`, and nothing is started until the user answers.
        drawerItem(home, 3, R.string.language_nav);
        ShadowDialog.getLatestDialog().findViewById(R.id.radioSpanish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.reboot_msg), ((TextView) confirm.findViewById(R.id.tvMSGDialogOKCancel)).getText());
        assertNull(shadowOf(home).peekNextStartedActivity());

        // Confirming ends the session: the token is removed and login opens in Spanish, including
        // the forgot-password label with its trailing separator.
        confirm.findViewById(R.id.btnOKCancel).performClick();
        SP_LoginActivity login = next(home, SP_LoginActivity.class);
        assertNull(Utils.getValueFromSharedPreferences(app, GlobalConstant.tokenKey));
        assertEquals("Iniciar sesión", text(login, R.id.btnLogin));
        assertEquals("¿Olvidó su contraseña? |", text(login, R.id.txtForgetPassword));
    }

    @Test
    public void logoutAsksThenClearsTokenAndShowsLogin() throws Exception {
        SP_HomeActivity home = login();
        // Row 4 is logout. Here `btnCancelOK` is the button that cancels: the dialog closes, the
        // token stays and nothing starts.
        drawerItem(home, 4, R.string.logout_nav);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.log_out), ((TextView) ask.findViewById(R.id.tvMSGDialogOKCancel)).getText());
        ask.findViewById(R.id.btnCancelOK).performClick();
        assertFalse(ask.isShowing());
        assertNotNull(Utils.getValueFromSharedPreferences(app, GlobalConstant.tokenKey));
        assertNull(shadowOf(home).peekNextStartedActivity());

        drawerItem(home, 4, R.string.logout_nav);
        // `btnOKCancel` confirms the logout: the token is cleared and the login screen is started
        // from home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOKCancel).performClick();
        assertNull(Utils.getValueFromSharedPreferences(app, GlobalConstant.tokenKey));
        next(home, SP_LoginActivity.class);
    }

    @Test
    public void helpShowsSupportPhoneAndMailLinks() throws Exception {
        SP_HomeActivity home = login();
        // The help dialog's two texts are compared as the exact joined strings from `links`: the
        // support phone and mail links first, then the phone and sales mail links.
        home.findViewById(R.id.imgHelp).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("tel:1-555-010-0100 mailto:support@company.example", links(help, R.id.txtHelp1));
        assertEquals("tel:1-555-010-0100 mailto:sales@company.example", links(help, R.id.txtHelp2));
    }
}
