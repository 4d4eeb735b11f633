/*
 * Base activity that other screens extend to share locale handling, a right-side navigation
 * drawer, and dialogs for help, language choice and logout. attachBaseContext wraps the context
 * through LocaleHelper before onCreate runs, and onCreate then reloads the title from the manifest
 * label so it comes from the localized resources. Subclasses call initDraw once their layout is
 * set, and the drawer's clicks lead to the home, notification and settings screens, the language
 * dialog or the logout dialog. The language dialog writes the chosen index and language code to
 * shared preferences, then either restarts the login screen directly or, after a confirmation,
 * applies the locale and logs out. logout clears the stored session values and starts the login
 * screen in a fresh task.
 */
package rennetec.com.ikonconect.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.adapter.SP_CustomDrawerAdapter;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.language.LocaleHelper;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * SP_ParentActivity
 * This activity is implemented for all the super parent activity containing all common methods that is inherited by all other activities.
 */
public class SP_ParentActivity extends AppCompatActivity {
    private final String tag = "SP_ParentActivity";
    /**
     * Drawer labels, built in initDraw in the same order as the icon list; the click switch relies
     * on that order for positions 0 to 4.
     */
    private List<String> mDrawerList;
    private SP_CustomDrawerAdapter mAdapterDrawer;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Views from whichever dialog was built last; showHelpDialog and showRadioDialog both assign
     * mRelativeLanguage, so its value depends on which dialog was opened most recently.
     */
    private RadioGroup mRadioGroup;
    private RadioButton mRadioEnglish;
    private RadioButton mRadioSpanish;
    private RelativeLayout mRelativeLanguage;
    private LinearLayout mLinearHelp;
    private ImageView mImvLaunch;
    /**
     * Radio index read from preferences in showRadioDialog: 0 selects English, and any other value
     * selects Spanish.
     */
    private int mSelectValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(tag, "onCreate method start");
        // Setting the title again from the label resource makes it resolve through this activity's
        // resources, which attachBaseContext has already switched to the stored locale.
        resetTitles();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so every string and layout the activity loads afterwards uses
        // the locale that LocaleHelper applies to the base context.
        super.attachBaseContext(LocaleHelper.setLocale(base));
    }

    protected void resetTitles() {
        try {
            // Looks up this activity's own manifest entry; a labelRes of 0 means no label resource
            // was set, and the default title is kept. A lookup failure is only printed and the
            // title stays unchanged.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks if the language stored in shared preferences differs from the current locale,
     * and changes language in Applications context or the LocaleHelper (depending on API version) if necessary.
     */
    public void setNewLocale(AppCompatActivity context) {
        String language = Utils.getValueFromSharedPreferences(context, GlobalConstant.LANGUAGE_INPUT);
        Locale locale = getSystemLocale(context.getResources().getConfiguration());
        String currentLanguage = locale.getLanguage();
        // Compares the language code of the configuration's primary locale with the stored string.
        // For example, a stored "es" against a current "en" differs, so the locale is updated. A
        // null stored value never equals the code, so the update also runs in that case.
        if (!currentLanguage.equals(language)) {
            // Devices below API 26 go through the application-level setter; newer ones pass the
            // stored language to LocaleHelper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                MyApplication.setLanguage(context);
            } else {
                LocaleHelper.setNewLocale(context, language);
            }
        }
    }

    private static Locale getSystemLocale(Configuration config) {
        // From API 24 a configuration holds a list of locales, and the first entry is the primary
        // one; older versions only expose the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    /**
     * Must be called after the subclass has set a content view that contains drawer_layout,
     * right_drawer and imvLaunch, because findViewById would otherwise return null and setAdapter
     * below would throw.
     */
    void initDraw() {
        Logger.e(tag, "initDraw method start");
        // Icon order must stay index-aligned with the label list added below, since both lists go
        // to the adapter together.
        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.homeicon);
        icons.add(R.drawable.notification_icon);
        icons.add(R.drawable.settingsicon);
        icons.add(R.drawable.language_icon);
        icons.add(R.drawable.logouticon);
        mImvLaunch = findViewById(R.id.imvLaunch);
        mDrawerList = new ArrayList<>();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerListView = findViewById(R.id.right_drawer);
        mDrawerList.add(getString(R.string.home_nav));
        mDrawerList.add(getString(R.string.notification));
        mDrawerList.add(getString(R.string.setting_nav));
        mDrawerList.add(getString(R.string.language_nav));
        mDrawerList.add(getString(R.string.logout_nav));
        mAdapterDrawer = new SP_CustomDrawerAdapter(this, R.layout.custom_drawer_item, mDrawerList, icons);
        mDrawerListView.setAdapter(mAdapterDrawer);
        // Passes 0 for both accessibility description resources; the overridden callbacks only
        // forward to super.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu, 0, 0) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the label order: 0 home, 1 notifications, 2 settings, 3
                // language, 4 logout.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(SP_ParentActivity.this, SP_HomeActivity.class);
                        // SINGLE_TOP reuses the target activity when it is already at the top of
                        // the stack instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                        // The drawer is open while an item is tapped, so this toggle closes it.
                        drawerCall(view);
                        break;
                    case 1:
                        intent = new Intent(SP_ParentActivity.this, NotificationHistoryActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                        drawerCall(view);
                        break;
                    case 2:
                        intent = new Intent(SP_ParentActivity.this, SP_SettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        drawerCall(view);
                        break;
                    case 3:
                        // false selects the in-app path, where a language change asks for
                        // confirmation before it is applied.
                        showRadioDialog(false);
                        drawerCall(view);
                        break;
                    case 4:
                        logoutClicked();
                        drawerCall(view);
                        break;
                    default:
                        break;

                }

            }
        });
        Logger.e(tag, "initDraw method end");

    }

    /**
     * Method implemented for showing the dialog of help dialog.
     */
    public void showHelpDialog() {
        Logger.e(tag, "showRadioDialog method start");
        // The dialog has no title bar and a transparent window background, so only the layout's
        // own background shows.
        final Dialog dailog = new Dialog(this);
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dailog.setContentView(R.layout.help_section);
        dailog.setCanceledOnTouchOutside(true);
        mRelativeLanguage = dailog.findViewById(R.id.relativeHelp);
        mLinearHelp = dailog.findViewById(R.id.linearHelp);
        TextView txtHelp1 = dailog.findViewById(R.id.txtHelp1);
        txtHelp1.setClickable(true);
        // LinkMovementMethod makes the tel: and mailto: anchors in the HTML below respond to taps.
        txtHelp1.setMovementMethod(LinkMovementMethod.getInstance());
        txtHelp1.setText(Html.fromHtml(getString(R.string.help_txt1) + "<a href='tel:1-555-010-0100  '> 1-555-010-0100 </a>" +
                getString(R.string.help_txt13) + "<a href='mailto:support@company.example '> support@company.example  </a>"));
        TextView txtHelp2 = dailog.findViewById(R.id.txtHelp2);
        txtHelp2.setClickable(true);
        txtHelp2.setMovementMethod(LinkMovementMethod.getInstance());
        txtHelp2.setText(Html.fromHtml(getString(R.string.help_txt2) + "<a href='tel:1-555-010-0100 '> 1-555-010-0100  </a>" +
                getString(R.string.help_txt23) + "<a href='mailto:sales@company.example '> sales@company.example  </a>"));
        // Must follow the assignment of mLinearHelp from this dialog, because setImageLang sets
        // that view's background.
        setImageLang();
        dailog.show();
        Logger.e(tag, "showRadioDialog method end");
    }

    /**
     * Method implemented for setting the background image acording to language.
     */
    private void setImageLang() {
        Logger.e(tag, "setImageLang method start");
        String language = Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT);
        // Only an exact match with the Spanish code picks the Spanish image; null or any other
        // value falls back to English.
        if (language != null && language.equals(getString(R.string.spanish_lan))) {
            mLinearHelp.setBackgroundResource(R.drawable.help_es);
        } else {
            mLinearHelp.setBackgroundResource(R.drawable.help_en);
        }
        Logger.e(tag, "setImageLang method end");
    }

    /**
     * Shows the language change dialog and applies the selected language, directly or after confirmation.
     *
     * @param flag Based upon the flag it is showing the language change at login screen or inside the app.
     */
    public void showRadioDialog(final boolean flag) {
        Logger.e(tag, "showRadioDialog method start");
        final Dialog dialogLanguage = new Dialog(this);
        dialogLanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLanguage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLanguage.setContentView(R.layout.language_selector);
        dialogLanguage.setCanceledOnTouchOutside(true);
        Logger.e("boolean value", "" + flag);
        // Assigned before setLanguageImage, which reads this field to set the dialog background.
        mRelativeLanguage = dialogLanguage.findViewById(R.id.RelativeLanguage);
        setLanguageImage();
        mRadioGroup = dialogLanguage.findViewById(R.id.radioLanguage);
        mRadioEnglish = dialogLanguage.findViewById(R.id.radioEnglish);
        mRadioSpanish = dialogLanguage.findViewById(R.id.radioSpanish);
        // Both buttons are checked here, before the listener is attached further down, so this
        // initial state does not trigger a language change.
        mSelectValue = Utils.getFromSharedPreferences(getApplicationContext(), GlobalConstant.RADIO_BUTTON);
        if (mSelectValue == 0) {
            mRadioEnglish.setChecked(true);
            mRadioSpanish.setChecked(false);
        } else {
            mRadioEnglish.setChecked(false);
            mRadioSpanish.setChecked(true);
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton radioButton = group.findViewById(checkedId);
                Logger.e("hello", "" + checkedId);
                // With flag true, the index and language code are stored at once, the locale is
                // applied to the current activity, and the login screen is restarted. With flag
                // false, nothing is stored yet and the confirmation dialog decides. Tapping the
                // button that is already checked does not change the group's checked id, so no
                // callback fires and the dialog stays open.
                switch (checkedId) {
                    case R.id.radioEnglish:
                        mRadioSpanish.setChecked(false);
                        if (flag) {
                            Utils.saveOrUpdateInSharedPreferences(getApplicationContext(), GlobalConstant.RADIO_BUTTON, 0);
                            Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT, getString(R.string.english_lan));
                            setNewLocale(MyApplication.getmCurrentActivity());
                            changeSetting();
                        } else {
                            showConfirmDialog(getString(R.string.english_lan), 0, dialogLanguage);
                        }
                        break;
                    case R.id.radioSpanish:
                        mRadioEnglish.setChecked(false);
                        if (flag) {
                            Utils.saveOrUpdateInSharedPreferences(getApplicationContext(), GlobalConstant.RADIO_BUTTON, 1);
                            Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT, getString(R.string.spanish_lan));
                            setNewLocale(MyApplication.getmCurrentActivity());
                            changeSetting();
                        } else {
                            showConfirmDialog(getString(R.string.spanish_lan), 1, dialogLanguage);
                        }

                        break;

                }
                // The selector closes in both branches; the confirmation dialog, if shown, stays
                // on screen by itself.
                dialogLanguage.dismiss();

            }
        });
        dialogLanguage.show();
        Logger.e(tag, "showRadioDialog method end");

    }

    /**
     * Method implemented for showing the confirm dialog and cancel and close the dialog.
     *
     * @param lang   it will check the language.
     * @param id     it is assigning the id according to language.
     * @param dialog it will dismiss the dialog.
     */
    private void showConfirmDialog(final String lang, final int id, final Dialog dialog) {
        Logger.e(tag, "showConfirmDialog method start");
        // Reuses the shared two-button dialog with the restart message; the OK and Cancel handlers
        // below both also close the selector passed in.
        final Dialog confirmDialog = Utils.getLogoutDialogBuilder(this, getString(R.string.reboot_msg));
        Button btnCancel = confirmDialog.findViewById(R.id.btnCancelOK);
        Button btnOk = confirmDialog.findViewById(R.id.btnOKCancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written only on OK. Cancel leaves the stored index and language
                // unchanged, so the selector opens with the previous choice next time.
                Utils.saveOrUpdateInSharedPreferences(getApplicationContext(), GlobalConstant.RADIO_BUTTON, id);
                Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT, lang);
                // Applies the newly stored language and then logs out to the login screen.
                changeLanguageSetting();
                confirmDialog.dismiss();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                dialog.dismiss();
            }
        });
        confirmDialog.show();
        Logger.e(tag, "showConfirmDialog method end");
    }

    /**
     * Method implemented for open and close drawer.
     *
     * @param view the clicked view (not used)
     */
    public void drawerCall(View view) {
        Logger.e(tag, "drawerCall method start");
        // Acts on the drawer at the right edge only, toggling it. mDrawerLayout is assigned only
        // in initDraw, so that method must have run first.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
        Logger.e(tag, "drawerCall method end");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super handles the back press, so the outgoing transition uses the reverse
        // slide.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    /**
     * Method implemented for the showing the confirmation of logout from app.
     */
    public void logoutClicked() {
        Logger.e(tag, "logoutClicked method start");
        // The logout step runs only from OK; Cancel just closes the dialog.
        final Dialog logoutDialog = Utils.getLogoutDialogBuilder(this, getString(R.string.log_out));
        Button btnCancel = logoutDialog.findViewById(R.id.btnCancelOK);
        Button btnOk = logoutDialog.findViewById(R.id.btnOKCancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
                logoutDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
        Logger.e(tag, "logoutClicked method end");
    }


    /**
     * Method implemented when logout btn is clicked it redirct to login screen.
     */
    public void logout() {
        Logger.e(tag, "logout method start");
        // Clears the in-memory login flag and date held statically on MyApplication, then the
        // stored token and time values.
        MyApplication.isLoginService = false;
        MyApplication.dateValue = null;
        Utils.saveOrUpdateValueInSharedPreferences(getApplicationContext(), GlobalConstant.token, null);
        Utils.saveOrUpdateValueInSharedPreferences(this, GlobalConstant.timeKey, null);
        Intent intent = new Intent(getApplicationContext(), SP_LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so Back from the
        // login screen cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        Logger.e(tag, "logout method end");
    }

    /**
     * Applies the stored language and logs out, redirecting to the login screen.
     */
    public void changeLanguageSetting() {
        Logger.e(tag, "changeLanguageSetting method start");
        String languageChange = Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT);
        // When no language is stored, neither the locale change nor the logout happens.
        if (languageChange != null) {
            Logger.e("Language input ", languageChange);
            setNewLocale(MyApplication.getmCurrentActivity());
            logout();
        }
        Logger.e(tag, "changeLanguageSetting method end");
    }

    /**
     * Method implemented for setting the background image for language dialgo.
     */
    public void setLanguageImage() {
        Logger.e(tag, "setLanguageImage method start");
        String language = Utils.getValueFromSharedPreferences(getApplicationContext(), GlobalConstant.LANGUAGE_INPUT);
        // Unlike setImageLang, a null or unrecognized value leaves the background unchanged
        // instead of falling back to English.
        if (language != null && language.equals(getString(R.string.spanish_lan))) {

            mRelativeLanguage.setBackgroundResource(R.drawable.language_es);
        } else if (language != null && language.equals(getString(R.string.english_lan))) {
            mRelativeLanguage.setBackgroundResource(R.drawable.language_en);
        }
        Logger.e(tag, "setLanguageImage method end");

    }

    /**
     * When language is change at the login time then set new language and redirect back to login screen.
     */
    private void changeSetting() {
        // Starts a new login screen and finishes this one, so the new instance is built through
        // attachBaseContext with the newly stored locale.
        Intent intent = new Intent(SP_ParentActivity.this, SP_LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        finish();
    }
}
