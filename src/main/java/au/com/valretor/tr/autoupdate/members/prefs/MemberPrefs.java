/*
 * Keeps the member credentials and the two update switches in the user's Java Preferences under
 * one fixed node. Each getter falls back to a default when its key is absent, and each setter
 * flushes straight away.
 */
package au.com.valretor.tr.autoupdate.members.prefs;

import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * User options for automatic updates.
 * 
 */
public class MemberPrefs {

    private static final Logger LOG = Logger.getLogger("au.com.valretor.tr.autoupdate.members.prefs");
    /**
     * Shared by all methods; node creates the path on first use if it does not exist yet.
     */
    private static final Preferences prefs = Preferences.userRoot().node("ThinkingRock/2.2.1/autoupdate");
    public static final String KEY_MEMBER_USERNAME = "member.username";
    public static final String KEY_MEMBER_PASSWORD = "member.password";
    public static final String KEY_UPDATES = "member.get.updates";
    public static final String KEY_BETA_UPDATES = "member.get.beta.updates";

    public static final String getMemberUsername() {
        return prefs.get(KEY_MEMBER_USERNAME, "");
    }

    public static final void setMemberUsername(String value) {
        prefs.put(KEY_MEMBER_USERNAME, value);
        flush();
    }

    public static final String getMemberPassword() {
        return prefs.get(KEY_MEMBER_PASSWORD, "");
    }

    public static final void setMemberPassword(String value) {
        prefs.put(KEY_MEMBER_PASSWORD, value);
        flush();
    }

    /**
     * Updates default to on when never set, while beta updates below default to off.
     */
    public static final boolean isGetUpdates() {
        return prefs.getBoolean(KEY_UPDATES, true);
    }

    public static final void setGetUpdates(boolean value) {
        prefs.putBoolean(KEY_UPDATES, value);
        flush();
    }

    public static final boolean isGetBetaUpdates() {
        return prefs.getBoolean(KEY_BETA_UPDATES, false);
    }

    public static final void setGetBetaUpdates(boolean value) {
        prefs.putBoolean(KEY_BETA_UPDATES, value);
        flush();
    }

    /**
     * A failed flush is only logged; the setter still returns normally, and the new value may not
     * yet be on disk.
     */
    private static void flush() {
        try {
            prefs.flush();
        } catch (BackingStoreException ex) {
            LOG.severe("Member autoupdate preferences error. " + ex.getMessage());
        }
    }
}
