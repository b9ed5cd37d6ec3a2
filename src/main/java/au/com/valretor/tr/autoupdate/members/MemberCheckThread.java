/*
 * Asks MemberUtils whether the saved credentials belong to a member and enables or disables the
 * two member update centres to match; a null answer leaves every provider as it was.
 */
package au.com.valretor.tr.autoupdate.members;

import au.com.valretor.tr.autoupdate.members.prefs.MemberPrefs;

import org.netbeans.api.autoupdate.UpdateUnitProvider;
import org.netbeans.api.autoupdate.UpdateUnitProviderFactory;

/**
 * Enables the member update centres that the saved choices tick for a member, disables the others.
 */
public class MemberCheckThread extends Thread {

    @Override
    public void run() {
        Boolean isMember = MemberUtils.getDefault().isMember(MemberPrefs.getMemberUsername(), MemberPrefs.getMemberPassword());
        if (isMember != null) {
            setEnable("member-updates", isMember && MemberPrefs.isGetUpdates());
            setEnable("member-beta-updates", isMember && MemberPrefs.isGetBetaUpdates());
        }
    }

    private static void setEnable(String name, boolean enable) {
        // Passing false lists disabled providers as well, so a centre switched off earlier can be
        // enabled again; a name with no match sets nothing.
        for (UpdateUnitProvider provider : UpdateUnitProviderFactory.getDefault().getUpdateUnitProviders(false)) {
            if (provider.getName().equals(name)) {
                provider.setEnable(enable);
            }
        }
    }
}
