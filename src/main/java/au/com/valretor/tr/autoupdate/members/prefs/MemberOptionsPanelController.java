/*
 * Connects the Members options page to MemberPanel: update loads saved values into the panel,
 * applyChanges stores the panel's values, and validity comes from the panel, while cancel and
 * listener registration do nothing.
 */
package au.com.valretor.tr.autoupdate.members.prefs;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

final class MemberOptionsPanelController extends OptionsPanelController {

    /**
     * Built once with this controller and returned by every getComponent call, whatever lookup is
     * passed.
     */
    private final MemberPanel panel = new MemberPanel(this);

    @Override
    public void update() {
        panel.load();
    }

    @Override
    public void applyChanges() {
        panel.store();
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isValid() {
        return panel.valid();
    }

    @Override
    public boolean isChanged() {
        // Always true, so the page never reports itself unchanged.
        return true;
    }

    @Override
    public JComponent getComponent(Lookup masterLookup) {
        return panel;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
    }
}
