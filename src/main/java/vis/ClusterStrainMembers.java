/*
 * Shows one strain as a label and a combo box of its multigenes, each listed by annotation id,
 * strand and end. The constructor fills the combo box while a static flag is set so that item
 * events are ignored. Later, when the user picks an entry and the genomes view is shown, the
 * cluster view is told to refresh its selection and zoom. getSelectedMultigene returns the
 * Multigene behind the chosen entry.
 */
package vis;

import init.CamberVisState;

import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import structs.Multigene;

public class ClusterStrainMembers extends JPanel {

    private String strain_id;

    public String getStrainID() {
        return strain_id;
    }

    /**
     * Pairs a Multigene with its display string; the combo box renders items through toString, so
     * name is the text the user sees.
     */
    private static class MultigeneItemObject {
        private String name;
        private Multigene mult;
        public MultigeneItemObject(String name, Multigene mult) {
            this.name = name;
            this.mult = mult;
        }
        public Multigene getMult() {
            return mult;
        }
        public String getName(){
            return name;
        }
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Static, so it is shared by every instance: while any panel's constructor runs, item events
     * from all panels are ignored.
     */
    private static boolean init = false; // to not propagate events again

    public ClusterStrainMembers(Set<Multigene> mults, String strain_id) {
        // Set before initComponents and the loop, because addItem on an empty combo box selects
        // the first item and fires itemStateChanged.
        init = true;
        this.strain_id = strain_id;
        initComponents();
        // Replaces the bundle text from initComponents; for example, strain "A" with 3 multigenes
        // gives "A  (3)".
        this.jLabel1.setText(strain_id + "  (" + mults.size() + ")");
        this.jComboBox1.removeAllItems();
        for (Multigene mult : mults) {
            //-- object string
            String item = mult.getAnn_id() + " " + mult.getStrand() + " " + mult.getEnd();
            MultigeneItemObject mio = new MultigeneItemObject(item, mult);
            this.jComboBox1.addItem(mio);
        }
        init = false;
    }

    public Multigene getSelectedMultigene(){
        // The cast holds because only MultigeneItemObject instances are added; the selection is
        // null when mults was empty.
        MultigeneItemObject mio = (MultigeneItemObject)jComboBox1.getSelectedItem();
        if (mio == null)
            return null;
        return mio.getMult();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jComboBox1 = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();

        setBackground(new java.awt.Color(102, 255, 102));
        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setMaximumSize(new java.awt.Dimension(302, 24));
        setMinimumSize(new java.awt.Dimension(0, 24));

        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ClusterStrainMembers.class, "ClusterStrainMembers.jLabel1.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1))
        );
    }

    /**
     * Item events come as a DESELECTED and a SELECTED event for one change, so both cluster calls
     * can run twice per user pick.
     */
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {
        //--------------------------------------------------- not init:
        if (!init) {//-- not only init, but also whether the genomes window is shown at all ...
            if (CamberVisState.getDefault().isGenomes_shown()) {
                ClusterVisTopComponent.getDefault().selectionChanged();
                ClusterVisTopComponent.getDefault().zoomCluster();
            }
        }
    }

    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;

}
