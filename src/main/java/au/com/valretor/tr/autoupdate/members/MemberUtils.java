/*
 * Queries a members server over HTTP with a username and password and turns its plain-text reply
 * into TRUE, FALSE or null, through one shared instance.
 */
package au.com.valretor.tr.autoupdate.members;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MemberUtils {

    private static final MemberUtils DEFAULT = new MemberUtils();

    public static MemberUtils getDefault() {
        return DEFAULT;
    }

    /** Asks the members server at members.url: TRUE, FALSE, or null when it gives no such answer. */
    public Boolean isMember(String username, String password) {
        // The members.url property overrides the default address, and encoding stops characters
        // such as the & = ? in s3&=? from splitting the query.
        try (InputStream in = new URL(System.getProperty("members.url", "http://localhost:8765/members")
                + "?username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8)).openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            // The reply is trimmed and must be exactly true or false, so any other text maps to
            // null just as an IOException does.
            return answer.equals("true") ? Boolean.TRUE : answer.equals("false") ? Boolean.FALSE : null;
        } catch (IOException ex) {
            return null;
        }
    }
}
