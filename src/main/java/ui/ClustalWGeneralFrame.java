/*
 * Collects sequences in a Swing frame for a ClustalW multiple alignment and starts the alignment
 * run. Each of four tabs builds sequences its own way: tab 0 uses the selected panels of a
 * multigene collection, tab 1 uses genome, multigene and TIS combos that feed one another, tab 2
 * uses a start/end/strand region of a genome, and tab 3 uses pasted FASTA-style text. The Add
 * button reads whichever tab is showing and passes the result to addSeqeuence. addSeqeuence keeps
 * one shared type, uses the counter as the sequence ID, and fills both the sequences map and the
 * table. The run button hands that map to a ClustalTask, and callers fill tab 0 by calling
 * setSelectedCluster and then loadMultigenePanels0.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

import structs.Contig;
import structs.ExtClustalWResult;
import structs.Multigene;
import structs.MultigeneCluster;
import structs.MultigeneCollection;
import structs.MultigeneDataset;
import structs.Sequence;
import structs.SequenceMultigene;
import structs.SequencePlain;
import structs.SequenceRegion;

import tasks.ClustalTask;

import utils.DataHandle;
import utils.DateUtils;
import utils.Messenger;
import utils.SequenceUtils;
import utils.SettingsHandle;

import vis.TasksTableTopComponent;

/**
 * The combos are declared raw and hold different item classes over their lifetime: placeholder
 * strings at first, then GenomeListObject, MultigeneIDObject or MultigeneTISObject. Their handlers
 * cast getSelectedItem(), which is why raw and unchecked warnings are suppressed for the class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ClustalWGeneralFrame extends JFrame
{   
    // Contig chosen in tab 1's genome combo. loadMultigenesList1 reads its annotation, so it must
    // be set before that method runs. The first addItem in loadGenomeList1 sets it through the
    // combo's selection handler.
    private Contig genome_mult;
    // Contig for tab 2, assigned only by updateParameters2 from the selected genome combo item.
    // While it is null or its sequence is null or empty, showSequence2 draws nothing.
    private Contig genome_range;
    // Multigene picked in tab 1's multigene combo. It feeds loadTISs1, showSequence1 and Add on
    // tab 1. loadMultigenesList1 also reads its cluster before reloading, so it can select a
    // multigene of the same cluster in a newly chosen genome.
    private Multigene multigene;
    // Region bounds for tab 2. updateParameters2 keeps each one within 1..contig length, or sets 1
    // and 100 when a field does not parse. The initial 0 and 100 last only until the first update
    // with a genome selected.
    private Integer start = 0;
    private Integer end = 100;
    // Strand passed to getSubSequence and written into a tab 2 sequence name. It holds the strand
    // combo's item, "+" or "-"; "+" is both the combo's first item and this initial value.
    private String strand = "+";
    // Reverse flag for getSubSequence. Choosing "-" in the strand combo sets it true and "+" sets
    // it false; after that it follows the checkbox whenever updateParameters2 runs.
    private boolean rev = false;
    
    // Type string shared by every listed sequence, taken from the first one added. Null or empty
    // means nothing fixes the type yet. It is reset to null whenever the list is cleared or
    // becomes empty through removal.
    private String type = null;
    // Next sequence ID, used as text. It rises only after a sequence is accepted and returns to 0
    // only when the list is emptied, so removing a row does not free that ID. Example: add IDs 0,
    // 1 and 2, remove 1, and the next ID is 3.
    private Integer counter = 0;
    
    // Sequences to align, keyed by their ID string. Being a TreeMap, it orders keys as strings, so
    // with IDs 0 to 10 the run receives "10" right after "1" and before "2".
    private Map<String, Sequence> sequences = new TreeMap<>();
    // Cluster whose ID loadMultigenePanels0 shows in tab 0's label. It is assigned only through
    // setSelectedCluster.
    private MultigeneCluster cluster;
    // Multigenes offered as checkable panels in tab 0. While it is null, loadMultigenePanels0
    // returns without touching the tab.
    private MultigeneCollection multigenes;
    // Panels currently shown in componentsPanel; tab 0's Add walks them. Because this is a
    // HashSet, the order in which several selected panels are added, and so their IDs, is not
    // defined.
    private Set<ClustalWMultigenePanel> panels = new HashSet<>();
    
    // Order matters here. initComponents registers listeners before any list is filled, so each
    // load call's first addItem already fires the matching selection handler. typeChanged0 brings
    // the promoter field into line with the default DNA choice in tab 0.
    public ClustalWGeneralFrame()
    {
        Image icon_image = ImageUtilities.loadImage("icons/alignment.png");
        this.setIconImage(icon_image);
        
        initComponents();
        typeChanged0();
        // loadGenomeList1 triggers the cascade genome → multigene → TIS through the combo
        // handlers. The explicit calls that follow run it again with genome_mult already set, so
        // tab 1 ends up with a multigene, a TIS and a preview.
        loadGenomeList1();
        loadGenomeList2();
        loadMultigenesList1();
        loadTISs1();
        showSequence1();
        showSequence2();
    }

    // Creates every widget and wires each listener to a handler method below. It lays out the four
    // tabs, the sequence table with its three buttons, and a bottom row holding the progress bar
    // and the close and run buttons. All visible texts come from this class's NbBundle. No data is
    // loaded here: the combos keep placeholder strings until the load methods replace them.
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        buttonGroup4 = new ButtonGroup();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jProgressBar1 = new JProgressBar();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTable1 = new JTable();
        jButton3 = new JButton();
        jButton7 = new JButton();
        jButton5 = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jPanel14 = new JPanel();
        jLabel1 = new JLabel();
        jPanel16 = new JPanel();
        seqTypeAA0 = new JRadioButton();
        seqTypeDNA0 = new JRadioButton();
        jTextField1 = new JTextField();
        jLabel4 = new JLabel();
        jScrollPane5 = new JScrollPane();
        componentsPanel = new JPanel();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        seqTypeAA1 = new JRadioButton();
        seqTypeDNA1 = new JRadioButton();
        jComboBoxGenome1 = new JComboBox<>();
        jLabelStart1 = new JLabel();
        jLabelGenome1 = new JLabel();
        jComboBoxMultigene1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jComboBoxTISs = new JComboBox<>();
        jPanel7 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jTextPane1 = new JTextPane();
        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        seqTypeAA2 = new JRadioButton();
        seqTypeDNA2 = new JRadioButton();
        jComboBoxGenome2 = new JComboBox<>();
        jLabelStart = new JLabel();
        jLabelGenome = new JLabel();
        jLabelEnd = new JLabel();
        jTextFieldStart = new JTextField();
        jTextFieldEnd = new JTextField();
        jLabelStrand = new JLabel();
        jComboBoxStrand = new JComboBox<>();
        jCheckBoxRev = new JCheckBox();
        jPanel8 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jPanel9 = new JPanel();
        jTextPane2 = new JTextPane();
        jPanel11 = new JPanel();
        jPanel10 = new JPanel();
        seqTypeDNA3 = new JRadioButton();
        seqTypeAA3 = new JRadioButton();
        jPanel13 = new JPanel();
        jScrollPane4 = new JScrollPane();
        jPanel12 = new JPanel();
        jTextPane3 = new JTextPane();

        // Closing the window disposes the frame, the same effect as the close button's handler.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.title")); // NOI18N
        setLocationByPlatform(true);

        jButton1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton1.text")); // NOI18N
        jButton1.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton1.toolTipText")); // NOI18N
        // The run button validates the ClustalW setup, requires two or more sequences, and then
        // starts the alignment task.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The close button only disposes the frame; collected sequences are not kept anywhere
        // else.
        jButton2.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton2.text")); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel3.border.title"))); // NOI18N

        // Four string columns, none of them editable. addSeqeuence fills rows in this column
        // order. jButton3ActionPerformed finds the ID column by the header "SequenceID", so
        // renaming that header needs the same change there.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "SequenceID", "Source name", "Type", "Fragment (30 chars)"
            }
        ) {
            // One entry per column, indexed by model column. Both arrays need exactly four entries
            // to match the headers above.
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTable1.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jTable1.toolTipText")); // NOI18N
        jScrollPane2.setViewportView(jTable1);

        // Remove button: deletes the selected table row and its map entry.
        jButton3.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton3.text")); // NOI18N
        jButton3.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton3.toolTipText")); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Clear button: empties the whole list. The narrow margin keeps its label within the 75 px
        // button column.
        jButton7.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton7.text")); // NOI18N
        jButton7.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton7.toolTipText")); // NOI18N
        jButton7.setMargin(new Insets(2, 5, 2, 5));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        // Add button: builds a sequence from whichever tab is currently showing.
        jButton5.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton5.text")); // NOI18N
        jButton5.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jButton5.toolTipText")); // NOI18N
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // The table keeps a fixed 580 px width, and the add, remove and clear buttons stack beside
        // it in that order from the top.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 580, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jButton7, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .addComponent(jButton3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .addComponent(jButton5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jButton5)
                .addGap(4, 4, 4)
                .addComponent(jButton3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton7)
                .addGap(85, 85, 85))
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
        );

        jLabel1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabel1.text")); // NOI18N

        // Each tab's DNA/AA pair sits in its own ButtonGroup: group 4 for tab 0, group 1 for tab
        // 1, group 2 for tab 2, group 3 for tab 3. Choosing a type in one tab therefore leaves the
        // other tabs unchanged, and DNA starts selected in all four.
        buttonGroup4.add(seqTypeAA0);
        seqTypeAA0.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA0.text")); // NOI18N
        seqTypeAA0.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA0.toolTipText")); // NOI18N
        seqTypeAA0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeAA0ActionPerformed(evt);
            }
        });

        buttonGroup4.add(seqTypeDNA0);
        seqTypeDNA0.setSelected(true);
        seqTypeDNA0.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA0.text")); // NOI18N
        seqTypeDNA0.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA0.toolTipText")); // NOI18N
        // Switching tab 0's type enables the promoter length field for DNA and disables it for AA.
        seqTypeDNA0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeDNA0ActionPerformed(evt);
            }
        });

        // Promoter length text. It is parsed only when Add runs on tab 0 with DNA selected.
        jTextField1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jTextField1.text")); // NOI18N

        jLabel4.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabel4.text")); // NOI18N

        // componentsPanel starts as an empty placeholder. loadMultigenePanels0 later swaps its
        // layout for a one-column grid of multigene panels.
        GroupLayout componentsPanelLayout = new GroupLayout(componentsPanel);
        componentsPanel.setLayout(componentsPanelLayout);
        componentsPanelLayout.setHorizontalGroup(
            componentsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 656, Short.MAX_VALUE)
        );
        componentsPanelLayout.setVerticalGroup(
            componentsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 266, Short.MAX_VALUE)
        );

        jScrollPane5.setViewportView(componentsPanel);

        GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel16Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel16Layout.createSequentialGroup()
                        .addComponent(seqTypeDNA0, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 173, Short.MAX_VALUE)
                        .addComponent(jLabel4)
                        .addGap(18, 18, 18)
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                    .addComponent(seqTypeAA0, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 658, Short.MAX_VALUE)
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel16Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(seqTypeDNA0, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(seqTypeAA0, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(9, Short.MAX_VALUE))
        );

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addGroup(jPanel14Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel14Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1))
                    .addComponent(jPanel16, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Tab index 0, matching the first branch of jButton5ActionPerformed.
        jTabbedPane1.addTab(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel14.TabConstraints.tabTitle"), jPanel14); // NOI18N

        jPanel6.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel6.border.title"))); // NOI18N

        buttonGroup1.add(seqTypeAA1);
        seqTypeAA1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA1.text")); // NOI18N
        seqTypeAA1.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA1.toolTipText")); // NOI18N
        seqTypeAA1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeAA1ActionPerformed(evt);
            }
        });

        buttonGroup1.add(seqTypeDNA1);
        seqTypeDNA1.setSelected(true);
        seqTypeDNA1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA1.text")); // NOI18N
        seqTypeDNA1.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA1.toolTipText")); // NOI18N
        seqTypeDNA1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeDNA1ActionPerformed(evt);
            }
        });

        // The placeholder items are replaced by loadGenomeList1. The listener is added after
        // setModel, so the placeholders themselves fire no handler.
        jComboBoxGenome1.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxGenome1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxGenome1ItemStateChanged(evt);
            }
        });

        jLabelStart1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabelStart1.text")); // NOI18N

        jLabelGenome1.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabelGenome1.text")); // NOI18N

        // Placeholder items, replaced by loadMultigenesList1. Selecting an item reloads the TIS
        // combo and the preview.
        jComboBoxMultigene1.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxMultigene1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxMultigene1ItemStateChanged(evt);
            }
        });

        jLabel2.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabel2.text")); // NOI18N

        // Placeholder items, replaced by loadTISs1. Until then showSequence1 returns before
        // reading this combo, because multigene is still null.
        jComboBoxTISs.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxTISs.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxTISsItemStateChanged(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelGenome1)
                    .addComponent(jLabelStart1)
                    .addComponent(jLabel2))
                .addGap(108, 108, 108)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jComboBoxTISs, 0, 233, Short.MAX_VALUE)
                    .addComponent(jComboBoxGenome1, 0, 233, Short.MAX_VALUE)
                    .addComponent(jComboBoxMultigene1, 0, 233, Short.MAX_VALUE))
                .addGap(202, 202, 202)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(seqTypeAA1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(seqTypeDNA1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jComboBoxGenome1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelGenome1)
                    .addComponent(seqTypeDNA1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelStart1)
                    .addComponent(jComboBoxMultigene1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(seqTypeAA1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jComboBoxTISs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        jPanel7.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel7.border.title"))); // NOI18N

        jPanel1.setLayout(new BorderLayout());

        jPanel1.add(jTextPane1, BorderLayout.CENTER);

        jScrollPane1.setViewportView(jPanel1);

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 656, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 193, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))
        );

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Tab index 1: genome, multigene and TIS combos above a sequence preview.
        jTabbedPane1.addTab(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel5.TabConstraints.tabTitle"), jPanel5); // NOI18N

        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel2.border.title"))); // NOI18N

        buttonGroup2.add(seqTypeAA2);
        seqTypeAA2.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA2.text")); // NOI18N
        seqTypeAA2.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA2.toolTipText")); // NOI18N
        seqTypeAA2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeAA2ActionPerformed(evt);
            }
        });

        buttonGroup2.add(seqTypeDNA2);
        seqTypeDNA2.setSelected(true);
        seqTypeDNA2.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA2.text")); // NOI18N
        seqTypeDNA2.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA2.toolTipText")); // NOI18N
        seqTypeDNA2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeDNA2ActionPerformed(evt);
            }
        });

        jComboBoxGenome2.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxGenome2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxGenome2ItemStateChanged(evt);
            }
        });

        jLabelStart.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabelStart.text")); // NOI18N

        jLabelGenome.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabelGenome.text")); // NOI18N

        jLabelEnd.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabelEnd.text")); // NOI18N

        // A JTextField action fires only on Enter. A typed value that is not confirmed is still
        // picked up when Add runs on tab 2, because that branch calls updateParameters2.
        jTextFieldStart.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jTextFieldStart.text")); // NOI18N
        jTextFieldStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldStartActionPerformed(evt);
            }
        });

        jTextFieldEnd.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jTextFieldEnd.text")); // NOI18N
        jTextFieldEnd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldEndActionPerformed(evt);
            }
        });

        jLabelStrand.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jLabelStrand.text")); // NOI18N

        // DefaultComboBoxModel selects its first element, so "+" starts selected and matches the
        // initial strand field.
        jComboBoxStrand.setModel(new DefaultComboBoxModel(new String[] { "+", "-" }));
        jComboBoxStrand.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxStrandItemStateChanged(evt);
            }
        });
        // The action listener has an empty handler; the item listener does the work for strand
        // changes.
        jComboBoxStrand.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxStrandActionPerformed(evt);
            }
        });

        // Checking this box marks the region for reversal. Changing the strand also toggles it.
        jCheckBoxRev.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jCheckBoxRev.text")); // NOI18N
        jCheckBoxRev.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxRevItemStateChanged(evt);
            }
        });
        jCheckBoxRev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxRevActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelGenome)
                    .addComponent(jLabelStart)
                    .addComponent(jLabelEnd)
                    .addComponent(jLabelStrand))
                .addGap(77, 77, 77)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jComboBoxStrand, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBoxRev, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addComponent(jComboBoxGenome2, Alignment.TRAILING, 0, 171, Short.MAX_VALUE)
                    .addComponent(jTextFieldEnd, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                    .addComponent(jTextFieldStart, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE))
                .addGap(262, 262, 262)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(seqTypeDNA2, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
                    .addComponent(seqTypeAA2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jComboBoxGenome2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelGenome)
                    .addComponent(seqTypeDNA2, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(seqTypeAA2, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextFieldStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabelStart)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelEnd)
                    .addComponent(jTextFieldEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jComboBoxStrand, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBoxRev, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelStrand))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel8.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel8.border.title"))); // NOI18N

        jPanel9.setLayout(new BorderLayout());

        jPanel9.add(jTextPane2, BorderLayout.CENTER);

        jScrollPane3.setViewportView(jPanel9);

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 656, Short.MAX_VALUE)
            .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 183, Short.MAX_VALUE)
            .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE))
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Tab index 2: a genome region defined by start, end and strand, with a preview.
        jTabbedPane1.addTab(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel4.TabConstraints.tabTitle"), jPanel4); // NOI18N

        jPanel11.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel11.border.title"))); // NOI18N

        jPanel10.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel10.border.title"))); // NOI18N

        buttonGroup3.add(seqTypeDNA3);
        seqTypeDNA3.setSelected(true);
        seqTypeDNA3.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA3.text")); // NOI18N
        seqTypeDNA3.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeDNA3.toolTipText")); // NOI18N
        seqTypeDNA3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeDNA3ActionPerformed(evt);
            }
        });

        buttonGroup3.add(seqTypeAA3);
        seqTypeAA3.setText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA3.text")); // NOI18N
        seqTypeAA3.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.seqTypeAA3.toolTipText")); // NOI18N
        seqTypeAA3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                seqTypeAA3ActionPerformed(evt);
            }
        });

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                .addContainerGap(508, Short.MAX_VALUE)
                .addComponent(seqTypeDNA3, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(seqTypeAA3, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addGroup(jPanel10Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(seqTypeAA3, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(seqTypeDNA3, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel12.setLayout(new BorderLayout());

        // A monospaced font keeps pasted sequence characters aligned in columns.
        jTextPane3.setFont(new Font("Monospaced", 0, 11)); // NOI18N
        jTextPane3.setToolTipText(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jTextPane3.toolTipText")); // NOI18N
        jPanel12.add(jTextPane3, BorderLayout.CENTER);

        jScrollPane4.setViewportView(jPanel12);

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 656, Short.MAX_VALUE)
            .addGroup(jPanel13Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE))
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 263, Short.MAX_VALUE)
            .addGroup(jPanel13Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE))
        );

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel13, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel11Layout.createSequentialGroup()
                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Tab index 3: free text pasted by the user and parsed on Add.
        jTabbedPane1.addTab(NbBundle.getMessage(ClustalWGeneralFrame.class, "ClustalWGeneralFrame.jPanel11.TabConstraints.tabTitle"), jPanel11); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The tabbed pane takes the top area, the table panel the middle, and the bottom row holds
        // the progress bar, then the close and run buttons at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(12, Short.MAX_VALUE)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 199, Short.MAX_VALUE)
                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 673, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                .addGap(5, 5, 5)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // pack sizes the frame to the preferred sizes set by the layouts above.
        pack();
    }//GEN-END:initComponents

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    // Three checks run before any task is queued: the ClustalW path exists, it is executable, and
    // the list holds at least two sequences. Each failed check shows a message and returns.
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // validateClustalW is called again for each check. Its result is compared against the two
        // failure constants, and any other value lets the run continue.
        if(SettingsHandle.getDefault().validateClustalW().equals(SettingsHandle.CLUSTALW_NOT_EXISTS))
        {
            Messenger.getDefault().showMessage("Please configure the path to your ClustalW installation.\nCurrently it is set to: " + SettingsHandle.getDefault().getClustalPath());
            return;
        }
        if(SettingsHandle.getDefault().validateClustalW().equals(SettingsHandle.CLUSTALW_NOT_EXECUTABLE))
        {
            Messenger.getDefault().showMessage("Your ClustalW installation cannot be executed.");
            return;
        }        
        
        // An alignment needs two or more sequences, so a list of zero or one stops here.
        if(sequences.size() < 2)
        {
            Messenger.getDefault().showMessage("Please choose at least two sequences.");
            return;
        }
        
        // A random UUID serves as the job ID, shared by the result entry and the task so they
        // refer to the same run.
        String jobID = UUID.randomUUID().toString();
        // The result records the list's shared type, fixed by the first sequence added.
        ExtClustalWResult clustalwResult = new ExtClustalWResult(DateUtils.now(), jobID, type);
        
        // Sequences are copied in the map's string order of their IDs.
        for(Sequence sequence : sequences.values())
        {
            clustalwResult.putSequenceID(sequence.getID(), sequence);
        }
        
        // The entry is marked WORKING and added to the tasks table before the task starts, so it
        // is listed from the moment the run begins.
        clustalwResult.setStatus("WORKING");
        TasksTableTopComponent.getDefault().addTask(clustalwResult);     
        
        // An indeterminate bar with a painted label shows activity while the length of the run is
        // unknown.
        jProgressBar1.setIndeterminate(true);
        jProgressBar1.setString("ClustalW...");
        jProgressBar1.setStringPainted(true);
        // The task receives the progress bar and the run button. What it does with them is handled
        // inside ClustalTask. Its actionPerformed is called directly here with a null event.
        ClustalTask clustalTask = new ClustalTask(jobID, clustalwResult);
        clustalTask.setProgressBar(jProgressBar1);
        clustalTask.setRunButton(jButton1);
        clustalTask.actionPerformed(null);
    }//GEN-LAST:event_jButton1ActionPerformed

    // The type choice changes whether the preview is translated, so the parameters are read again
    // and the preview is redrawn.
    private void seqTypeAA2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeAA2ActionPerformed
        updateParameters2();
        showSequence2();
    }//GEN-LAST:event_seqTypeAA2ActionPerformed

    private void seqTypeDNA2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeDNA2ActionPerformed
        updateParameters2();
        showSequence2();
    }//GEN-LAST:event_seqTypeDNA2ActionPerformed

    // Item listeners fire for both the deselect and the select event. Each run reads the current
    // selection, so both runs draw the same state.
    private void jComboBoxGenome2ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxGenome2ItemStateChanged
        updateParameters2();
        showSequence2();
    }//GEN-LAST:event_jComboBoxGenome2ItemStateChanged

    // Enter in the start field reads and clamps the values, writes them back, and redraws.
    // Example: with a contig of length 500, typing 900 and pressing Enter leaves 500 in the field.
    private void jTextFieldStartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartActionPerformed
        updateParameters2();
        updateInputFields2();
        showSequence2();
    }//GEN-LAST:event_jTextFieldStartActionPerformed

    private void jTextFieldEndActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldEndActionPerformed
        updateParameters2();
        updateInputFields2();
        showSequence2();
    }//GEN-LAST:event_jTextFieldEndActionPerformed

    // Runs on both the deselect and the select event and reads the current item each time. Setting
    // the checkbox fires its own item listener, which refreshes the preview too, so one strand
    // change redraws several times.
    private void jComboBoxStrandItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxStrandItemStateChanged
        strand = (String) jComboBoxStrand.getSelectedItem();
        
        // "+" clears the reverse flag and "-" sets it. The user may still toggle the checkbox
        // afterwards, and updateParameters2 takes its state.
        if(strand.equals("+"))
        {
            jCheckBoxRev.setSelected(false);
            rev = false;
        }
        else
        {
            jCheckBoxRev.setSelected(true);
            rev = true;
        }
        
        updateParameters2();
        showSequence2();
    }//GEN-LAST:event_jComboBoxStrandItemStateChanged

    private void jComboBoxStrandActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxStrandActionPerformed

    }//GEN-LAST:event_jComboBoxStrandActionPerformed

    // The reverse flag is read back from the checkbox inside updateParameters2 before the redraw.
    private void jCheckBoxRevItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxRevItemStateChanged
        updateParameters2();
        showSequence2();
    }//GEN-LAST:event_jCheckBoxRevItemStateChanged

    private void jCheckBoxRevActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxRevActionPerformed

    }//GEN-LAST:event_jCheckBoxRevActionPerformed

    // Only the preview changes here. The type of the sequence added from tab 1 is read from these
    // buttons when Add runs.
    private void seqTypeAA1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeAA1ActionPerformed
        showSequence1();
    }//GEN-LAST:event_seqTypeAA1ActionPerformed

    private void seqTypeDNA1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeDNA1ActionPerformed
        showSequence1();
    }//GEN-LAST:event_seqTypeDNA1ActionPerformed

    // After removeAllItems the deselect event finds no selection and is skipped. On a real
    // selection the multigene list is reloaded, keeping the previous multigene's cluster where it
    // can, and the preview is redrawn.
    private void jComboBoxGenome1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxGenome1ItemStateChanged
        GenomeListObject genome_obj = (GenomeListObject) jComboBoxGenome1.getSelectedItem();
        if (genome_obj != null)
        {
            genome_mult = genome_obj.getContig();
            loadMultigenesList1();
            showSequence1();
        }
    }//GEN-LAST:event_jComboBoxGenome1ItemStateChanged

    // Builds one or more sequences from the tab that is showing and passes each to addSeqeuence.
    // That method enforces the shared type and assigns table rows. Every new sequence takes the
    // current counter value as its ID.
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        
        // Tab indexes follow the addTab order in initComponents: 0 panels, 1 multigene, 2 region,
        // 3 pasted text.
        Integer sel_id = jTabbedPane1.getSelectedIndex();
        
        if(sel_id == 0)
        {
            // The promoter length is read only for DNA. For AA it stays 0. A non-numeric entry
            // shows a message and adds nothing.
            Integer promotor_length = 0;
            
            if(seqTypeDNA0.isSelected())
            {
                try
                {
                    promotor_length = Integer.valueOf(jTextField1.getText());
                } catch (NumberFormatException e)
                {
                    Messenger.getDefault().showMessage("The promoter length must be a whole number.");
                    return;
                }
            }
            
            // Each selected panel yields one SequenceMultigene built from the panel's own TIS, the
            // shared promoter length and tab 0's DNA flag.
            for(ClustalWMultigenePanel panel : panels) {
               if(panel.isSelected()) {
                   Integer tis = panel.selectedTIS();
                   Multigene multigene_tmp = panel.getMultigene();
                   String seqName = multigene_tmp.getMultigeneGenomeCCID();
                   // The counter is read on every iteration, and addSeqeuence increments it after
                   // each accepted sequence, so each selected panel gets a distinct ID. A sequence
                   // rejected for its type leaves the counter unchanged, and the next panel reuses
                   // that number.
                   Sequence seq = new SequenceMultigene(counter.toString(), seqName, multigene_tmp, tis, promotor_length, seqTypeDNA0.isSelected());
                   this.addSeqeuence(seq);
               }
            }            
        }
        else if(sel_id == 1)
        {
            // Needs multigene and a selected TIS entry. Both come from the combo cascade started
            // when the genome combo is filled. A contig without multigenes leaves the multigene
            // combo empty, and then nothing is added.
            if(jComboBoxMultigene1.getSelectedItem() == null || jComboBoxTISs.getSelectedItem() == null)
            {
                Messenger.getDefault().showMessage("Please choose a multigene and a TIS first.");
                return;
            }
            // The multigene comes from the field set by the combo handler, which matches the item
            // shown in the multigene combo.
            String seqName = multigene.getMultigeneGenomeCCID();
            MultigeneTISObject tis_obj = (MultigeneTISObject) jComboBoxTISs.getSelectedItem();
            // The TIS value comes from the selected item. Unlike tab 0, no promoter length is
            // passed to the constructor here.
            Integer tisLen = tis_obj.getTis();
            Sequence seq = new SequenceMultigene(counter.toString(), seqName, multigene, tisLen, seqTypeDNA1.isSelected());
            this.addSeqeuence(seq);
        }
        else if(sel_id == 2)
        {
            // The text fields are read again first, so Add uses the values as typed even if Enter
            // was never pressed. The values are clamped as in updateParameters2.
            this.updateParameters2();
            // The name joins contig name, start, end and strand with semicolons; for example
            // "ctg;10;250;-".
            String seqName = genome_range.getName() + ";" + start.toString() + ";" + end.toString() + ";" + strand;
            Sequence seq = new SequenceRegion(counter.toString(), seqName, genome_range, start, end, strand, rev, seqTypeDNA2.isSelected());
            this.addSeqeuence(seq);
        }
        else if(sel_id == 3)
        {
            String text = jTextPane3.getText();
            // Only "\n" splits lines, so any "\r" stays at the end of the text it belonged to.
            String[] lines = text.split("[\n]");
            String id = "";
            String sequence = "";
            // The raw pasted text is passed to the messenger before any parsing.
            Messenger.getDefault().message(text);
            
            for(String line : lines)
            {
                if(line.length() > 0)
                {
                    // A ">" line sets the ID and the last such line wins. Every other non-empty
                    // line is appended. Example: ">a\nAC\n>b\nGT" gives ID "b" and sequence
                    // "ACGT", one sequence rather than two.
                    if(line.charAt(0) == '>')
                    {
                        id = line.substring(1);
                    }
                    else
                    {
                        sequence = sequence + line;
                    }
                }
            }       
            
            // Text holding only headers or blank lines adds nothing and shows a message instead.
            if(sequence.length() == 0)
            {
                Messenger.getDefault().showMessage("Paste your sequence first.");
            }
            else
            {
                String seqName;
                // With no header the name is "USER_SEQ"; with header ">x1" it becomes "USER_SEQ:
                // x1".
                if(id.equals(""))
                    seqName = "USER_SEQ";
                else
                    seqName = "USER_SEQ: " + id;
                
                Sequence seq = new SequencePlain(counter.toString(), seqName, sequence, seqTypeDNA3.isSelected());
                this.addSeqeuence(seq);
            }
        }
    }//GEN-LAST:event_jButton5ActionPerformed

    // A null item means the combo was just cleared, and that event is skipped. Otherwise the new
    // multigene refills the TIS combo, which redraws the preview, and the preview is drawn once
    // more.
    private void jComboBoxMultigene1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxMultigene1ItemStateChanged
        MultigeneIDObject mult_obj = (MultigeneIDObject) jComboBoxMultigene1.getSelectedItem();
        if (mult_obj != null)
        {
            multigene = mult_obj.getMultigene();
            loadTISs1();
            showSequence1();
        }
    }//GEN-LAST:event_jComboBoxMultigene1ItemStateChanged

    private void seqTypeDNA3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeDNA3ActionPerformed

    }//GEN-LAST:event_seqTypeDNA3ActionPerformed

    private void seqTypeAA3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeAA3ActionPerformed

    }//GEN-LAST:event_seqTypeAA3ActionPerformed

    // Starts a fresh map, clears the type, and removes table rows from the top until none remain.
    // Resetting the counter makes IDs start again at "0".
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        sequences = new TreeMap<>();
        type = null;
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        while(model.getRowCount() > 0)
            model.removeRow(0);
        jTable1.removeAll();
        jTable1.updateUI();
        counter = 0;
    }//GEN-LAST:event_jButton7ActionPerformed

    // Removes the selected row and its map entry. When the list ends up empty, the type and the
    // counter are reset as well.
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        Integer selectedRow = jTable1.getSelectedRow();
        
        // -1 means no row is selected. In that case only the emptiness check below runs.
        if(selectedRow != -1)
        {
            // The ID column is found by its header name because users can drag columns into
            // another order. getColumnName and getValueAt both take view indexes, so the lookup
            // stays consistent after such a move.
            Integer columnSeqID = this.getColumnIndex("SequenceID");
            String seqID = jTable1.getValueAt(selectedRow, columnSeqID).toString();

            // The selected view row is passed straight to the model. View and model rows coincide
            // because no sorter or filter is installed on this table.
            sequences.remove(seqID);
            ((DefaultTableModel) jTable1.getModel()).removeRow(selectedRow);
            jTable1.updateUI();
        }
        
        // With nothing left, the next sequence may set either type and IDs start again at 0.
        if(sequences.isEmpty())
        {
            type = null;
            counter = 0;
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    private void seqTypeAA0ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeAA0ActionPerformed
        this.typeChanged0();
    }//GEN-LAST:event_seqTypeAA0ActionPerformed

    private void seqTypeDNA0ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seqTypeDNA0ActionPerformed
        this.typeChanged0();
    }//GEN-LAST:event_seqTypeDNA0ActionPerformed

    // When the TIS selection changes the preview is redrawn. If the combo was just emptied,
    // showSequence1 clears the pane and returns.
    private void jComboBoxTISsItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxTISsItemStateChanged
        showSequence1();
    }//GEN-LAST:event_jComboBoxTISsItemStateChanged

    // Shows tab 2's region, as DNA or translated, wrapped at the configured characters per line.
    // It reads genome_range, start, end, strand and rev, so updateParameters2 has to run first to
    // pick up the current input.
    private void showSequence2()
    {
        // Without a contig or sequence, the method returns before clearing, so the pane keeps
        // whatever it showed last.
        if(genome_range == null || genome_range.getSequence() == null || genome_range.getSequence().equals(""))
            return;
        
        jTextPane2.setText("");
        // The configured line length is used as a divisor below and must be positive.
        Integer line_char_count = SettingsHandle.getDefault().getLineCharCount();

        StyledDocument document = jTextPane2.getStyledDocument();
        SimpleAttributeSet attrs = new SimpleAttributeSet();                
        StyleConstants.setFontFamily(attrs, "Monospaced");
        StyleConstants.setBackground(attrs, Color.WHITE);

        String mg_seq;
        // DNA shows the raw subsequence, and AA shows the result of SequenceUtils.translate on
        // that same subsequence.
        if(seqTypeDNA2.isSelected())
            mg_seq = genome_range.getSubSequence(start, end, strand, rev);
        else
            mg_seq = SequenceUtils.translate(genome_range.getSubSequence(start, end, strand, rev));
        // Gives the number of full lines before the last one. Example: 130 characters at 60 per
        // line give 129/60 = 2, so three lines of 60, 60 and 10. An empty string gives -1/60 = 0,
        // which is one empty line.
        Integer lines_count = (mg_seq.length() - 1) / line_char_count;
        for(int i = 0; i < lines_count + 1; i++)
        {
            // Line i covers characters i*n up to the smaller of (i+1)*n and the length, so only
            // the last line can be shorter.
            String sub_mg_seq = mg_seq.substring(i * line_char_count, Math.min(mg_seq.length(), (i + 1) * line_char_count));
            try {
                document.insertString(document.getLength(), sub_mg_seq + "\n", attrs);
            } catch (BadLocationException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        // Putting the caret at 0 scrolls the preview back to the first line after the redraw.
        jTextPane2.setCaretPosition(0);  
        jTextPane2.setDocument(document);         
    }  
    
    // Reads tab 2's inputs into the fields. The contig and bounds change only while a genome is
    // selected; strand and rev are read in every case.
    private void updateParameters2()
    {
        GenomeListObject genome_obj = (GenomeListObject) jComboBoxGenome2.getSelectedItem();
        if(genome_obj != null)
        {            
            genome_range = genome_obj.getContig();
            
            try
            {
                // Each bound is clamped to 1..contig length. Example: with length 500, a start of
                // -5 becomes 1 and an end of 900 becomes 500. Start may still exceed end, and the
                // pair is passed on as it is.
                start = Math.min(Math.max(1, Integer.valueOf(jTextFieldStart.getText())), genome_range.length());
                end = Math.min(Math.max(1, Integer.valueOf(jTextFieldEnd.getText())), genome_range.length());
            } catch (NumberFormatException e)
            {
                // If either field fails to parse, both bounds fall back to 1 and 100, even a start
                // that had parsed correctly.
                start = 1;
                end = 100;
            }
        }
        strand = (String) jComboBoxStrand.getSelectedItem();
        rev = jCheckBoxRev.isSelected();
    }
    
    // Writes the clamped bounds and the current strand and reverse state back into the inputs, so
    // the user sees the values that are actually in use.
    private void updateInputFields2()
    {
        if(start != null)
            jTextFieldStart.setText(start.toString());
        if(end != null)
            jTextFieldEnd.setText(end.toString());
        if(genome_range != null)
            jComboBoxGenome2.setSelectedItem(genome_range.getName());
        jComboBoxStrand.setSelectedItem(strand);
        jCheckBoxRev.setSelected(rev);
    }    
    
    // Fills tab 1's genome combo from the dataset's contig list, labelled as "name (description)".
    // The first addItem selects its item and fires the genome handler.
    private void loadGenomeList1()
    {
        jComboBoxGenome1.removeAllItems();
        MultigeneDataset data = DataHandle.getDefault().getData();

        for(Contig contig_tmp : data.getContigList())
        {
            String desc = contig_tmp.getDesc();
            GenomeListObject genome_obj = new GenomeListObject(contig_tmp, desc);
            jComboBoxGenome1.addItem(genome_obj);
        }
    }
    
    // Same as loadGenomeList1 but for tab 2's combo. Its first addItem runs updateParameters2 and
    // showSequence2 through the handler.
    private void loadGenomeList2()
    {
        jComboBoxGenome2.removeAllItems();
        MultigeneDataset data = DataHandle.getDefault().getData();

        for(Contig contig_tmp : data.getContigList())
        {
            String desc = contig_tmp.getDesc();
            GenomeListObject genome_obj = new GenomeListObject(contig_tmp, desc);
            jComboBoxGenome2.addItem(genome_obj);
        }
    }    
    
    // Reloads tab 1's multigene combo for genome_mult and keeps the earlier multigene's cluster
    // where possible. genome_mult must be non-null on entry.
    private void loadMultigenesList1()
    {
        // The earlier cluster is saved before the combo is cleared, because refilling fires the
        // handler that replaces multigene.
        MultigeneCluster cluster_tmp = null;
        if(multigene != null)
            cluster_tmp = multigene.getCluster();
        
        boolean selected = false;

        jComboBoxMultigene1.removeAllItems();
        
        // The first item added becomes selected on its own. Afterwards the first multigene whose
        // cluster is the same object as the saved one is selected instead. Example: if the second
        // and fourth items share that cluster, the second ends up selected.
        for(Multigene multigene_tmp : genome_mult.getAnnotation().getMultigenesSorted())
        {
            MultigeneIDObject mult_obj = new MultigeneIDObject(multigene_tmp);
            jComboBoxMultigene1.addItem(mult_obj);
            if(cluster_tmp != null && !selected && multigene_tmp.getCluster() == cluster_tmp)
            {
                jComboBoxMultigene1.setSelectedItem(mult_obj);
                selected = true;
            }
        }
    }

    // Accepts a sequence only if its type matches the list's type; a mismatch shows a message and
    // adds nothing. Otherwise the counter rises and the sequence gets a table row and a map entry.
    // It is public, so callers outside this class can add sequences too.
    public void addSeqeuence(Sequence sequence) {
        // The first accepted sequence fixes the type. For example, once a DNA sequence is listed,
        // an AA sequence is rejected until the list is cleared or emptied.
        if (type != null && !type.equals(""))
        {
            if(!type.equals(sequence.type()))
                {
                Messenger.getDefault().showMessage("You cannot mix DNA and AA (Amino Acid) sequences in multiple alignement.\nPlease first clear the list of sequences.");
                return;
            }
        }
        else
            type = sequence.type(); 
        
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        
        // The fragment keeps up to 30 characters as counted by sequence.length() and then appends
        // "..." whatever the length. Example: a 12-character sequence shows all 12 characters
        // followed by "...".
        String frag = sequence.sequence().substring(0, Math.min(30, sequence.length())) + "...";
        
        // Increments only after the type check, so a rejected sequence does not use up an ID.
        counter++;
        Object[] row = {
                sequence.getID(),
                sequence.getName(),
                sequence.type(),
                frag};
        model.addRow(row);  
        // The map is keyed by getID(). A repeated ID replaces the stored sequence while a second
        // table row is still added.
        sequences.put(sequence.getID(), sequence);
        
        // The table repaint is queued on the event thread, to run after the current event
        // finishes.
        SwingUtilities.invokeLater(
                new Runnable() {

                    @Override
                    public void run() {
                        jTable1.updateUI();
                    }
                });        
    }    
    
    // Shows tab 1's multigene sequence at the selected TIS, as DNA or translated, using the same
    // line wrapping as showSequence2. It needs both multigene and genome_mult to be set.
    private void showSequence1()
    {        
        if(multigene == null || genome_mult == null)
            return;
        
        jTextPane1.setText("");
        
        Integer line_char_count = SettingsHandle.getDefault().getLineCharCount();

        StyledDocument document = jTextPane1.getStyledDocument();
        SimpleAttributeSet attrs = new SimpleAttributeSet();                
        StyleConstants.setFontFamily(attrs, "Monospaced");
        StyleConstants.setBackground(attrs, Color.WHITE);  
        
        // The pane has already been cleared at this point, so an empty TIS combo leaves the
        // preview blank.
        MultigeneTISObject tis_obj = (MultigeneTISObject) jComboBoxTISs.getSelectedItem();
        if(tis_obj == null)
            return;
        
        Integer tis_len = tis_obj.getTis();
        
        String mg_seq;
        if(seqTypeDNA1.isSelected())
            mg_seq = multigene.sequence(tis_len);
        else
            mg_seq = SequenceUtils.translate(multigene.sequence(tis_len));
        
        // Same wrapping arithmetic as in showSequence2: 61 characters at 60 per line give 60/60 =
        // 1, so two lines of 60 and 1.
        Integer lines_count = (mg_seq.length() - 1) / line_char_count;
        for(int i = 0; i < lines_count + 1; i++)
        {
            String sub_mg_seq = mg_seq.substring(i * line_char_count, Math.min(mg_seq.length(), (i + 1) * line_char_count));
            try {
                document.insertString(document.getLength(), sub_mg_seq + "\n", attrs);
            } catch (BadLocationException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        jTextPane1.setCaretPosition(0);  
        jTextPane1.setDocument(document);           
    }    
    
    // Returns the view index of the column whose header equals col_id, or -1 if no header matches.
    // Example: "Type" gives 2 while the columns are in their original order. Column 0 is read
    // before the bound check, so the table needs at least one column.
    public Integer getColumnIndex(String col_id)
    {
        Integer col = 0;
        
        while(!jTable1.getColumnName(col).equals(col_id))
        {
            col++;
            if(col >= jTable1.getColumnCount())
                return -1;
        }
        
        return col;
    }

    // The promoter length is used only for DNA, so its label and field are enabled exactly when
    // DNA is selected in tab 0.
    private void typeChanged0()
    {
        if(!seqTypeDNA0.isSelected())
        {
            jLabel4.setEnabled(false);
            jTextField1.setEnabled(false);
        }
        else
        {
            jLabel4.setEnabled(true);
            jTextField1.setEnabled(true);            
        }
    }    
    
    // Rebuilds tab 0 from multigenes, with one panel per multigene, and sets the label to the
    // cluster ID or to a prompt. Call setSelectedCluster first, because this method reads only the
    // stored fields.
    public void loadMultigenePanels0()
    {
        if(multigenes == null)
            return;
 
        // GridLayout(0, 1) puts every panel in a single full-width column with as many rows as
        // there are panels.
        componentsPanel.setLayout(new GridLayout(0, 1, 0, 0));
        componentsPanel.removeAll();
        // Replaces the set, so the earlier panels and their check states are dropped together with
        // the components.
        panels = new HashSet<>();
        
        for(Multigene multigene_tmp : multigenes.getMultigenes())
        {
            ClustalWMultigenePanel panel = new ClustalWMultigenePanel(multigene_tmp);
            panels.add(panel);
            componentsPanel.add(panel);
        }
        
        // The cluster and multigenes are stored separately, so the label can show the prompt even
        // while panels are listed.
        if (cluster != null)
            jLabel1.setText("Connected component ID: " + cluster.getCluster_id());
        else
            jLabel1.setText("Please select a connected component to use this option.");
        
        componentsPanel.updateUI();
    }
    
    // Fills the TIS combo in descending order so that the largest TIS comes first and is selected
    // on its own. Example: TISs {30, 0, 60} are listed as "60 bp", "30 bp", "0 bp". With no
    // multigene the old items stay.
    private void loadTISs1()
    {
        if(multigene == null)
            return;
        
        // Clearing fires the TIS handler, which finds no selection and leaves the preview blank
        // until the first new element is added.
        jComboBoxTISs.removeAllItems();
        DefaultComboBoxModel model = (DefaultComboBoxModel) jComboBoxTISs.getModel();

        // The TISs are copied into a list so they can be sorted without touching the multigene's
        // own collection.
        ArrayList<Integer> array_list = new ArrayList<>(multigene.getTISs());
        Collections.sort(array_list);
        
        for(int i = array_list.size()-1; i >= 0; i--)
        {
            Integer tis = array_list.get(i);
            MultigeneTISObject elem = new MultigeneTISObject(multigene, tis);
            model.addElement(elem);
        }
        
        jComboBoxTISs.updateUI();
    }    
    
    // Stores the cluster and multigenes only. Tab 0 changes after a following call to
    // loadMultigenePanels0.
    public void setSelectedCluster(MultigeneCluster sel_cluster, MultigeneCollection multigenes)
    {
        cluster = sel_cluster;
        this.multigenes = multigenes;
    }

    // Combo items of tabs 1 and 2; each shows its text in the combo.
    private static class GenomeListObject {
        private Contig contig;
        private String desc;
        public GenomeListObject(Contig contig, String desc) {
            this.contig = contig;
            this.desc = desc;
        }
        public Contig getContig() {
            return contig;
        }
        @Override
        public String toString() {
            // Combo label, for example "ctg (description)", built from the contig name and the
            // description passed in.
            return contig.getName() + " (" + desc + ")";
        }
    }

    // Combo item for tab 1's multigene list that keeps a reference to its multigene for the
    // selection handler.
    private static class MultigeneIDObject {
        private Multigene multigene;
        public MultigeneIDObject(Multigene multigene) {
            this.multigene = multigene;
        }
        public Multigene getMultigene() {
            return multigene;
        }
        @Override
        public String toString() {
            // Label of the form "annotation ID, strand, left..right"; for example "g7 + 100..450".
            return multigene.getAnn_id() + " " + multigene.getStrand() + " " + multigene.getLeft() + ".." + multigene.getRight();
        }
    }

    // Combo item holding one TIS value for tab 1. Only the TIS is read back, by showSequence1 and
    // by Add.
    private static class MultigeneTISObject {
        private Multigene multigene;
        private Integer tis;
        public MultigeneTISObject(Multigene multigene, Integer tis) {
            this.multigene = multigene;
            this.tis = tis;
        }
        public Integer getTis() {
            return tis;
        }
        @Override
        public String toString() {
            // Label shows the TIS followed by "bp"; for example 60 gives "60 bp".
            return tis + " bp";
        }
    }

    // One group per tab's DNA/AA pair: groups 1, 2 and 3 belong to tabs 1, 2 and 3, and group 4 to
    // tab 0.
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private ButtonGroup buttonGroup4;
    // Holds tab 0's multigene panels; loadMultigenePanels0 rebuilds its contents.
    private JPanel componentsPanel;
    // jButton1 runs the alignment, jButton2 closes the frame, jButton3 removes the selected row,
    // jButton5 adds from the active tab, and jButton7 clears the list.
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton5;
    private JButton jButton7;
    private JCheckBox jCheckBoxRev;
    // Combos are raw because each one holds plain strings first and wrapper objects after loading.
    private JComboBox jComboBoxGenome1;
    private JComboBox jComboBoxGenome2;
    private JComboBox jComboBoxMultigene1;
    private JComboBox jComboBoxStrand;
    private JComboBox jComboBoxTISs;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabelEnd;
    private JLabel jLabelGenome;
    private JLabel jLabelGenome1;
    private JLabel jLabelStart;
    private JLabel jLabelStart1;
    private JLabel jLabelStrand;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel16;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JProgressBar jProgressBar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabbedPane1;
    // Lists the collected sequences in the same order they were added; its rows mirror the
    // sequences map.
    private JTable jTable1;
    // Promoter length input for tab 0, enabled only while DNA is selected there.
    private JTextField jTextField1;
    private JTextField jTextFieldEnd;
    private JTextField jTextFieldStart;
    // Previews: pane 1 for tab 1 and pane 2 for tab 2, both redrawn by their showSequence method.
    // Pane 3 is tab 3's editable paste area.
    private JTextPane jTextPane1;
    private JTextPane jTextPane2;
    private JTextPane jTextPane3;
    private JRadioButton seqTypeAA0;
    private JRadioButton seqTypeAA1;
    private JRadioButton seqTypeAA2;
    private JRadioButton seqTypeAA3;
    private JRadioButton seqTypeDNA0;
    private JRadioButton seqTypeDNA1;
    private JRadioButton seqTypeDNA2;
    private JRadioButton seqTypeDNA3;    
    
}
