package common.android.tools.util;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits, 13x to 19x. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
