/*
 * Wraps a context so its resources use the language saved in shared preferences. setLocale reads
 * the saved code, and setNewLocale builds a new context from a copy of the current configuration
 * with that locale.
 */
package rennetec.com.ikonconect.language;

import android.content.Context;
import android.content.res.Configuration;

import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.util.Utils;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Applies the stored language, if any, to a base context.
     */
    public static Context setLocale(Context base) {
        String language = Utils.getValueFromSharedPreferences(base, GlobalConstant.LANGUAGE_INPUT);
        // With no saved value, the base context is returned unchanged.
        return language == null ? base : setNewLocale(base, language);
    }

    public static Context setNewLocale(Context context, String language) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config);
    }
}
