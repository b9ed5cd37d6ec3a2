/*
 * Tests the Members options page, the server query and the update-centre switch, the last two
 * against MemberServer on a free port with members.url pointed at it.
 */
package au.com.valretor.tr.autoupdate.members;

import au.com.valretor.tr.autoupdate.members.prefs.MemberPrefs;
import com.sun.net.httpserver.HttpServer;
import members.MemberServer;
import org.junit.Test;
import org.netbeans.api.autoupdate.UpdateUnitProvider;
import org.netbeans.api.autoupdate.UpdateUnitProviderFactory;
import org.netbeans.spi.options.AdvancedOption;
import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.lookup.Lookups;

import static org.junit.Assert.*;

public class MembersTest {

    private static void savePrefs(boolean updates, boolean betaUpdates, String username, String password) {
        MemberPrefs.setGetUpdates(updates);
        MemberPrefs.setGetBetaUpdates(betaUpdates);
        MemberPrefs.setMemberUsername(username);
        MemberPrefs.setMemberPassword(password);
    }

    @Test
    public void membersPageLoadsAndStoresMemberPrefs() throws Exception {
        AdvancedOption option = Lookups.forPath("OptionsDialog/Advanced").lookup(AdvancedOption.class);
        assertEquals("Members", option.getDisplayName());
        OptionsPanelController controller = option.create();
        // Prefs are saved, loaded into the panel by update, then overwritten; applyChanges stores
        // the panel's copy, so the first set is what the final check expects.
        savePrefs(false, true, "alice", "s3cret");
        controller.update();
        savePrefs(true, false, "bob", "pw");
        controller.applyChanges();
        // Only live threads are listed, and joining any MemberCheckThread lets a check running
        // during the test finish before the prefs are read.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof MemberCheckThread) {
                thread.join();
            }
        }
        assertEquals("false true alice s3cret", MemberPrefs.isGetUpdates() + " " + MemberPrefs.isGetBetaUpdates()
                + " " + MemberPrefs.getMemberUsername() + " " + MemberPrefs.getMemberPassword());
    }

    private static HttpServer startServer() throws Exception {
        // Port 0 takes any free port, and members.url is set to it so MemberUtils reaches this
        // server; alice's password holds & = and ? to test encoding.
        HttpServer server = MemberServer.start(0);
        System.setProperty("members.url", "http://localhost:" + server.getAddress().getPort() + "/members");
        MemberServer.addMember("alice", "s3&=?");
        return server;
    }

    @Test
    public void isMemberAsksTheServer() throws Exception {
        // After the stop nothing listens there, so the request fails with IOException and isMember
        // gives null.
        startServer().stop(0);
        assertNull(MemberUtils.getDefault().isMember("alice", "s3&=?"));
        HttpServer server = startServer();
        assertEquals(Boolean.TRUE, MemberUtils.getDefault().isMember("alice", "s3&=?"));
        assertEquals(Boolean.FALSE, MemberUtils.getDefault().isMember("alice", "s3"));
        assertEquals(Boolean.FALSE, MemberUtils.getDefault().isMember("bob", "s3&=?"));
        server.stop(0);
    }

    @Test
    public void memberCheckEnablesTheTickedUpdateCentres() throws Exception {
        HttpServer server = startServer();
        savePrefs(true, false, "alice", "s3&=?");
        // run is called directly, so the check finishes on the test thread before the asserts.
        new MemberCheckThread().run();
        assertTrue(isEnabled("member-updates"));
        assertFalse(isEnabled("member-beta-updates"));
        // Both centres are ticked, but a wrong password gives FALSE, so both must end disabled.
        savePrefs(true, true, "alice", "wrong");
        new MemberCheckThread().run();
        assertFalse(isEnabled("member-updates") || isEnabled("member-beta-updates"));
        server.stop(0);
    }

    private static boolean isEnabled(String name) {
        for (UpdateUnitProvider provider : UpdateUnitProviderFactory.getDefault().getUpdateUnitProviders(false)) {
            if (provider.getName().equals(name)) {
                return provider.isEnabled();
            }
        }
        // A missing provider fails the test instead of reading as disabled.
        throw new AssertionError(name);
    }
}
