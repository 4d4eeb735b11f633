package rennetec.com.ikonconect.constant;

import android.app.ProgressDialog;

import rennetec.com.ikonconect.adapter.SP_ViewPagerAdapter;
import rennetec.com.ikonconect.model.UnitsList;

public class GlobalConstant {

    // Settings: the tracking service and the avatar images (tests and the start point them at the stand-in)
    public static String API_URL = "https://wsp.service.example/";
    public static String IMAGE_URL = "https://images.vendor.example/img.php?src=mercury/avatars/";
    public static final String IMAGE_FTP_URL = "ftp.vendor.example";
    public static final String IMAGE_FTP_FOLDER = "mercury/avatars";

    // Shared preference keys; logout clears token, login stores tokenKey: the same key
    public static final String token = "TOKEN";
    public static final String tokenKey = token;
    public static final String userId = "USERID";
    public static final String timeKey = "TIMEKEY";
    public static final String keyTerms = "TERMS";
    public static final String LANGUAGE_INPUT = "LANGUAGE_INPUT";
    public static final String RADIO_BUTTON = "RADIO_BUTTON";

    // File under getFilesDir() holding the map screen's List<SP_SettingBean>
    public static final String ListDataFile = "ListDataFile";

    public static final String pageIndex = "0";
    public static final String pageCount = "100";

    public static UnitsList currentDevice;
    public static boolean isNewAvatar;
    public static String serialNumber;
    public static String userTimeZone = "0";
    public static String userDaylightSaving = "NONE";
    public static SP_ViewPagerAdapter SPViewPagerAdapter;
    public static ProgressDialog mProgressDialog;

    public enum SendCommands {
        ENABLE_STOLEN_MODE;

        public String value() {
            return name();
        }
    }
}
