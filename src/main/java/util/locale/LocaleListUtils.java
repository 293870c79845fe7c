/*
 * Static helper wrapping an array of locales in an Android LocaleList.
 */
package util.locale;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtils {

    public static LocaleList createLocaleList(Locale[] locales) {

        return new LocaleList(locales);
    }


}
