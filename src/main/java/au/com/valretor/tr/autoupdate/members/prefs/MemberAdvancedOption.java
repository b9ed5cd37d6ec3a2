/*
 * Registers a members page in the NetBeans Options window; its name and tooltip come from this
 * package's resource bundle, and each create call builds a fresh controller that supplies the
 * settings panel.
 */
package au.com.valretor.tr.autoupdate.members.prefs;

import org.netbeans.spi.options.AdvancedOption;
import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.NbBundle;

public final class MemberAdvancedOption extends AdvancedOption {

    @Override
    public String getDisplayName() {
        return NbBundle.getMessage(MemberAdvancedOption.class, "AdvancedOption_DisplayName_Members");
    }

    @Override
    public String getTooltip() {
        return NbBundle.getMessage(MemberAdvancedOption.class, "AdvancedOption_Tooltip_Members");
    }

    @Override
    public OptionsPanelController create() {
        return new MemberOptionsPanelController();
    }
}
