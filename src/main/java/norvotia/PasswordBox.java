/*
 * Modal Swing dialog that asks for a password twice and, when both entries match, stores a derived
 * hex string in the shared Utils state instead of the typed text. The constructor builds an
 * absolutely positioned form, then reapplies the shared font and shows the shared user name.
 * Change compares the two fields, and Cancel stores an empty string. Either button only hides the
 * dialog, so a caller reads Utils.getPassword() after setVisible(true) returns.
 */
package norvotia;

import java.util.Random;

public class PasswordBox extends javax.swing.JDialog {

    public PasswordBox(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first because initialize dereferences the components it creates.
        initComponents();
        initialize();
    }
    
    private void initialize () {
        // Utils.getFont() starts as null, so Utils.setFont must be called before this dialog is
        // built or deriveFont throws a NullPointerException; the 12-point derived font replaces
        // the one set in initComponents.
        userLabel.setFont (Utils.getFont().deriveFont(12.0f));
        passwordLabel.setFont (Utils.getFont().deriveFont(12.0f));
        repeatLabel.setFont (Utils.getFont().deriveFont(12.0f));
        messageLabel.setFont (Utils.getFont().deriveFont(12.0f));
        userField.setFont (Utils.getFont().deriveFont(12.0f));
        passwordField.setFont (Utils.getFont().deriveFont(12.0f));
        repeatField.setFont (Utils.getFont().deriveFont(12.0f));
        changeButton.setFont (Utils.getFont().deriveFont(12.0f));
        cancelButton.setFont (Utils.getFont().deriveFont(12.0f));
        // userField is a label, so the shared name is displayed and cannot be edited here.
        userField.setText(Utils.getUserName());
    }
    
    // Derives a 32-character hex string from the password via a seeded Random
    private String cipher(String base) {
        // Seeding from a value that depends only on the input makes the output deterministic: the
        // same password always yields the same 32 hex digits.
        Random rand = new Random();
        // Both operands are int, so the multiply and add wrap in 32-bit arithmetic before the
        // result widens to long; for "a" (hashCode 97) the first term is 65536 × 97 = 6356992.
        long seed = 65536 * base.hashCode() + "PCRAnyWhere".hashCode();
        rand.setSeed(seed);
        String result = "";
        for (int i=0; i<16; i++) {
            // nextInt(256) yields 0 to 255, and %02x pads each value to two lowercase hex digits,
            // giving 2 × 16 = 32 characters.
            result += String.format("%02x", rand.nextInt(256));
        }
        return result;
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        passwordField = new javax.swing.JPasswordField();
        repeatField = new javax.swing.JPasswordField();
        userField = new javax.swing.JLabel();
        userLabel = new javax.swing.JLabel();
        passwordLabel = new javax.swing.JLabel();
        repeatLabel = new javax.swing.JLabel();
        changeButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        messageLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PCR AnyWhere Login");
        setBackground(new java.awt.Color(204, 204, 204));
        setMinimumSize(new java.awt.Dimension(324, 130));
        setModal(true);
        // With null layouts, each component is placed only by the setBounds call that follows it.
        getContentPane().setLayout(null);

        jPanel1.setLayout(null);

        passwordField.setBackground(new java.awt.Color(255, 255, 204));
        passwordField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        jPanel1.add(passwordField);
        passwordField.setBounds(0, 37, 150, 25);

        repeatField.setBackground(new java.awt.Color(255, 255, 204));
        repeatField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        jPanel1.add(repeatField);
        repeatField.setBounds(0, 68, 150, 25);

        userField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        jPanel1.add(userField);
        userField.setBounds(4, 7, 140, 25);

        getContentPane().add(jPanel1);
        // Fields added to jPanel1 use coordinates relative to the panel, which sits 70 pixels
        // right of the labels.
        jPanel1.setBounds(70, 0, 160, 100);

        userLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        userLabel.setText("User name:");
        getContentPane().add(userLabel);
        userLabel.setBounds(6, 6, 61, 25);

        passwordLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        passwordLabel.setText("Password:");
        getContentPane().add(passwordLabel);
        passwordLabel.setBounds(6, 37, 56, 25);

        repeatLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        repeatLabel.setText("Repeat:");
        getContentPane().add(repeatLabel);
        repeatLabel.setBounds(6, 68, 40, 25);

        changeButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        changeButton.setText("Change");
        changeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(changeButton);
        changeButton.setBounds(239, 6, 100, 25);

        cancelButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        getContentPane().add(cancelButton);
        cancelButton.setBounds(239, 37, 100, 25);

        messageLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12)); // NOI18N
        getContentPane().add(messageLabel);
        messageLabel.setBounds(6, 99, 230, 25);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Cancelling overwrites any previously stored value with an empty string; the dialog is
        // hidden rather than disposed, so it can be shown again.
        Utils.setPassword("");
        setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void changeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeButtonActionPerformed
        String password = new String(passwordField.getPassword());
        String repeat = new String(repeatField.getPassword());
        // On a mismatch the dialog stays open and shows a message; two empty fields pass this
        // check and are ciphered like any other input.
        if (!password.equals(repeat)) {
            messageLabel.setText("Passwords don't match");
        } else {
            // Only the derived string is stored, never the typed text.
            Utils.setPassword(cipher(password));
            setVisible(false);
        }
    }//GEN-LAST:event_changeButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton changeButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JPasswordField passwordField;
    private javax.swing.JLabel passwordLabel;
    private javax.swing.JPasswordField repeatField;
    private javax.swing.JLabel repeatLabel;
    private javax.swing.JLabel userField;
    private javax.swing.JLabel userLabel;
    // End of variables declaration//GEN-END:variables
}
