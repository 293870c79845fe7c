/*
 * Static factory for a StringJoiner with the given delimiter, prefix and suffix.
 */
package util.text;

import java.util.StringJoiner;

public abstract class StringJoinerUtils {

    public static StringJoiner createJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
