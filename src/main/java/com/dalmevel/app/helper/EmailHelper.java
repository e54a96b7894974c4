/*
 * Provides static helpers for email validation, compact count display and month arithmetic,
 * reached through Companion.
 */
package com.dalmevel.app.helper;

import java.util.Calendar;
import java.util.regex.Pattern;

public final class EmailHelper {
    public static final Companion Companion = new Companion();
    /**
     * Accepts 1 to 256 local-part characters, an @, then a host label and one or more
     * dot-separated labels, each starting with a letter or digit.
     */
    private static final Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static final Pattern getEmailPattern() {
        return emailPattern;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String formatCount(int count) {
            // 7 gives "007", 1500 gives "1K" and 2500000 gives "2M"; division truncates, so 1999
            // shows as "1K".
            if (count < 1000) {
                return String.format("%03d", count);
            } else if (count < 1000000) {
                return count / 1000 + "K";
            } else if (count < 1000000000) {
                return count / 1000000 + "M";
            } else {
                return count / 1000000000 + "G";
            }
        }

        public final Calendar getLastMonth() {
            return rollBackOneMonth(null);
        }

        // Moves the given calendar (or the current time) back by one month
        public final Calendar rollBackOneMonth(Calendar calendar) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            // Mutates and returns the caller's calendar rather than a copy; Calendar clamps the
            // day when the earlier month is shorter.
            calendar.add(Calendar.MONTH, -1);
            return calendar;
        }

        public final boolean isValidEmail(String emailAddress) {
            return emailAddress != null && EmailHelper.getEmailPattern().matcher(emailAddress).matches();
        }
    }
}
