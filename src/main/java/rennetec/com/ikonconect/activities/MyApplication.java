/*
 * Holds process-wide state: the Application instance, the activity stored as current, and public
 * static flags and strings shared across classes. setLanguage applies the language saved in shared
 * preferences to the application resources. loadSpSetting writes the command list that
 * SP_SettingActivity later reads and edits, but only when no list is saved yet.
 */
package rennetec.com.ikonconect.activities;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.model.SP_SettingBean;
import rennetec.com.ikonconect.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private static AppCompatActivity mCurrentActivity;

    public static String dateValue;
    public static String deviceName;
    public static boolean isLoginService;
    public static boolean isCheckedStatus;
    public static boolean isStarterService;
    public static boolean isEnableStarter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until the framework has created the Application
        // and called onCreate.
        mInstance = this;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static AppCompatActivity getmCurrentActivity() {
        return mCurrentActivity;
    }

    public static void setmCurrentActivity(AppCompatActivity activity) {
        mCurrentActivity = activity;
    }

    /**
     * Applies the stored language to the application resources (before API 26).
     */
    public static void setLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        // The saved string is used as the language code as it stands; for example "es" gives new
        // Locale("es"). The change is made on the resources' own Configuration object and then
        // applied by updateConfiguration.
        config.locale = new Locale(Utils.getValueFromSharedPreferences(context, GlobalConstant.LANGUAGE_INPUT));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Writes the default commands of the map screen's grid, all visible, when none are saved yet.
     *
     * @param afterGrant true when called right after the permissions were granted
     */
    public static void loadSpSetting(Context context, boolean afterGrant) {
        // Any non-null object read back, even an empty list, stops here, so visibility choices
        // already saved are not overwritten.
        if (Utils.getObjectFromFile(context, GlobalConstant.ListDataFile) != null) {
            return;
        }
        // In each row, index 0 becomes the bean's icon and index 1 its label; the row order is the
        // order saved and later listed.
        int[][] commands = {
                {R.drawable.starter_icon, R.string.starter},
                {R.drawable.locate_now_icon, R.string.locate_now},
                {R.drawable.ambulance_light, R.string.stolen_mode},
                {R.drawable.quick_report_icon, R.string.quick_report},
                {R.drawable.deviced, R.string.device_data},
                {R.drawable.street_view_icon, R.string.street_view}};
        List<SP_SettingBean> settingBeans = new ArrayList<>();
        for (int[] command : commands) {
            SP_SettingBean bean = new SP_SettingBean();
            bean.setIcon(command[0]);
            bean.setResourceId(command[1]);
            bean.setVisibility(true);
            settingBeans.add(bean);
        }
        // Saved under the same file name that SP_SettingActivity reads and rewrites.
        Utils.saveObjectInfoToFile(context, settingBeans, GlobalConstant.ListDataFile);
    }
}
