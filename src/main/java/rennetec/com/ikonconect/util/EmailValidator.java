/*
 * Checks a whole string against a single e-mail pattern; a null string throws an exception instead
 * of returning false.
 */
package rennetec.com.ikonconect.util;

import java.util.regex.Pattern;

public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public boolean validate(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }
}
