/*
 * Builds the members settings form for the Options window and moves its values to and from
 * MemberPrefs. The constructor lays the form out. After that, load fills the fields from stored
 * preferences, and store writes them back and starts a MemberCheckThread. The validate button
 * checks the typed credentials through MemberUtils and reports the result in a dialog without
 * saving anything.
 */
package au.com.valretor.tr.autoupdate.members.prefs;

import au.com.valretor.tr.autoupdate.members.MemberCheckThread;
import au.com.valretor.tr.autoupdate.members.MemberUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.openide.util.NbBundle;

public class MemberPanel extends JPanel {

    private final MemberOptionsPanelController controller;
    private JCheckBox modulesCheckBox;
    private JCheckBox modulesBetaCheckBox;
    private JPasswordField passwordField;
    private JLabel passwordLabel;
    private JLabel usernameLabel;
    private JTextField usernameField;
    private JButton validateButton;

    MemberPanel(MemberOptionsPanelController controller) {
        this.controller = controller;
        // Must run before the add below: it switches the panel to BorderLayout, and under JPanel's
        // default FlowLayout the CENTER constraint would be ignored.
        initComponents();
        this.add(getView(), BorderLayout.CENTER);
    }

    /**
     * Creates every field, so load, store and the button handler rely on the constructor having
     * run it. The layout has two columns with no outer insets and 2-pixel gaps. Labels are sized
     * to their text, and inputs are 200 pixels wide, growing to at most 400.
     */
    private JComponent getView() {
        modulesCheckBox = new JCheckBox(getMsg("MemberPanel.updates"));
        modulesBetaCheckBox = new JCheckBox(getMsg("MemberPanel.beta.updates"));
        usernameLabel = new JLabel(getMsg("MemberPanel.username"));
        usernameField = new JTextField();
        passwordLabel = new JLabel(getMsg("MemberPanel.password"));
        passwordField = new JPasswordField();
        validateButton = new JButton(getMsg("MemberPanel.validate"));
        validateButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                validateButtonActionPerformed(evt);
            }
        });
        JPanel panel = new JPanel(new MigLayout("", "0[]2[200:200:400]0", "0[]2[]2[]2[]2[]0"));
        // Checkboxes span both columns and wrap, so each gets its own row.
        panel.add(modulesCheckBox, "align left, span, wrap");
        panel.add(modulesBetaCheckBox, "align left, span, wrap");
        panel.add(usernameLabel, "align right");
        panel.add(usernameField, "align left, w 200:200:400, wrap");
        panel.add(passwordLabel, "align right");
        panel.add(passwordField, "align left, w 200:200:400, wrap");
        // skip leaves the label column empty so the button lines up under the text fields.
        panel.add(validateButton, "skip, align left, wrap");
        JScrollPane scrollPane = new JScrollPane(panel);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        return scrollPane;
    }

    private String getMsg(String key) {
        return NbBundle.getMessage(getClass(), key);
    }

    /**
     * With nothing stored, MemberPrefs supplies updates on, beta updates off and empty
     * credentials.
     */
    void load() {
        modulesCheckBox.setSelected(MemberPrefs.isGetUpdates());
        modulesBetaCheckBox.setSelected(MemberPrefs.isGetBetaUpdates());
        usernameField.setText(MemberPrefs.getMemberUsername());
        passwordField.setText(MemberPrefs.getMemberPassword());
    }

    /**
     * Each setter flushes on its own, so four separate writes happen before a new
     * MemberCheckThread is started on every store.
     */
    void store() {
        MemberPrefs.setGetUpdates(modulesCheckBox.isSelected());
        MemberPrefs.setGetBetaUpdates(modulesBetaCheckBox.isSelected());
        MemberPrefs.setMemberUsername(usernameField.getText());
        MemberPrefs.setMemberPassword(new String(passwordField.getPassword()));
        new MemberCheckThread().start();
    }

    /**
     * Accepts any input, including an empty username and password.
     */
    boolean valid() {
        return true;
    }

    /**
     * Checks the values currently typed, not the stored ones; isMember is called synchronously on
     * the Swing event thread, so the dialog appears only after it returns.
     */
    private void validateButtonActionPerformed(ActionEvent evt) {
        String username = usernameField.getText();
        String password = new String(passwordField.getPassword());
        Boolean isMember = MemberUtils.getDefault().isMember(username, password);
        // Null is a third outcome beside true and false and gets its own message; testing it first
        // keeps the unboxing in the next branch from throwing.
        if (isMember == null) {
            String t = NbBundle.getMessage(MemberPanel.class, "validate.member.dialog.title");
            String m = NbBundle.getMessage(MemberPanel.class, "validate.member.dialog.unknown");
            JOptionPane.showMessageDialog(this, m, t, JOptionPane.ERROR_MESSAGE);
        } else if (isMember) {
            String t = NbBundle.getMessage(MemberPanel.class, "validate.member.dialog.title");
            String m = NbBundle.getMessage(MemberPanel.class, "validate.member.dialog.success");
            JOptionPane.showMessageDialog(this, m, t, JOptionPane.INFORMATION_MESSAGE);
        } else {
            String t = NbBundle.getMessage(MemberPanel.class, "validate.member.dialog.title");
            String m = NbBundle.getMessage(MemberPanel.class, "validate.member.dialog.failed");
            JOptionPane.showMessageDialog(this, m, t, JOptionPane.ERROR_MESSAGE);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        setLayout(new BorderLayout());
    }
}
