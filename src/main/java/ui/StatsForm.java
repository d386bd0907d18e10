/*
 * Builds a read-only statistics window for the multigene dataset held by DataHandle's default
 * instance. The constructor creates and lays out the widgets, fills five count labels from the
 * dataset's clusters, then fills two sortable tables: one row per contig and one row per strain.
 * Last, it gives each table a Ctrl+C keystroke and a popup mouse listener. Every later step writes
 * into fields that initComponents creates, so initComponents must run first. The dataset is read
 * only during these calls, so nothing here refreshes the tables if the data changes afterwards.
 */
package ui;

import actions.TablePopup;

import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.openide.util.NbBundle;

import structs.Contig;
import structs.MultigeneCluster;
import structs.MultigeneDataset;
import structs.Strain;

import utils.DataHandle;

public final class StatsForm extends JFrame
{

  /**
   * The order matters: the widgets must exist before the labels and tables are filled. Each table
   * must be filled before its copy adapter is attached.
   */
  public StatsForm()
  {
    initComponents();
    showLabels();
    prepareTableBySequences();
    prepareTableBySequencesAdapter();
    prepareTableByStrains();
    prepareTableByStrainsAdapter();
  }

  /**
   * Creates every widget field and lays it out. Label texts, column headers and tab titles come
   * from the resource bundle keyed by this class, so the literal strings below are only initial
   * values.
   */
  @SuppressWarnings( "unchecked" )
  private void initComponents()
  {

    jPanel1 = new JPanel();
    jLabelGeneFamiliesCount = new JLabel();
    jLabelAnchorsCount = new JLabel();
    jLabelNonAnchorsCount = new JLabel();
    jLabelCoreAnchorsCount = new JLabel();
    jLabelCoreCount = new JLabel();
    jTabbedPane1 = new JTabbedPane();
    jScrollPane2 = new JScrollPane();
    jTableStatsByStrains = new JTable();
    jScrollPane1 = new JScrollPane();
    jTableStatsBySequences = new JTable();

    // Closing the window disposes only this frame and leaves the rest of the application running.
    setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
    setTitle( NbBundle.getMessage( StatsForm.class, "StatsForm.title" ) ); // NOI18N
    setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );

    jPanel1.setBorder( BorderFactory.createTitledBorder( NbBundle.getMessage( StatsForm.class, "StatsForm.jPanel1.border.title" ) ) ); // NOI18N

    jLabelGeneFamiliesCount.setText( NbBundle.getMessage( StatsForm.class, "StatsForm.jLabelGeneFamiliesCount.text" ) ); // NOI18N

    jLabelAnchorsCount.setText( NbBundle.getMessage( StatsForm.class, "StatsForm.jLabelAnchorsCount.text" ) ); // NOI18N

    jLabelNonAnchorsCount.setText( NbBundle.getMessage( StatsForm.class, "StatsForm.jLabelNonAnchorsCount.text" ) ); // NOI18N

    jLabelCoreAnchorsCount.setText( NbBundle.getMessage( StatsForm.class, "StatsForm.jLabelCoreAnchorsCount.text" ) ); // NOI18N

    jLabelCoreCount.setText( NbBundle.getMessage( StatsForm.class, "StatsForm.jLabelCoreCount.text" ) ); // NOI18N

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout( jPanel1 );
    jPanel1.setLayout( jPanel1Layout );
    // Horizontally, the labels share one left-aligned column. A trailing gap of at least 617
    // pixels, growing without limit, takes all spare width so the labels stay at the left edge.
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addGroup( jPanel1Layout.createSequentialGroup().addContainerGap().addGroup( jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addComponent( jLabelGeneFamiliesCount ).addComponent( jLabelAnchorsCount ).addComponent( jLabelNonAnchorsCount ).addComponent( jLabelCoreAnchorsCount ).addComponent( jLabelCoreCount ) ).addContainerGap( 617, Short.MAX_VALUE ) ) );
    // Vertically, the labels are stacked with related spacing, and a flexible gap at the bottom
    // takes any extra height.
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addGroup( jPanel1Layout.createSequentialGroup().addComponent( jLabelGeneFamiliesCount ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jLabelAnchorsCount ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jLabelNonAnchorsCount ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jLabelCoreAnchorsCount ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jLabelCoreCount ).addContainerGap( -1, Short.MAX_VALUE ) ) );

    // The model starts with no rows and six columns. Rows are added later by prepareTableByStrains
    // in this same column order.
    jTableStatsByStrains.setModel( new DefaultTableModel(
      new Object [][] {

      },
      new String [] {
        "Strain name", "Length", "# of multigenes", "# of annotated genes", "# of multigenes longer than 150bp", "# of annotated multigenes longer than 150bp"
      } )
    {
      // Column classes drive rendering and the row sorter. Because Integer is comparable, numeric
      // columns sort by value, so 9 comes before 150. Compared as text, "150" would come before
      // "9".
      Class[] types = new Class [] {
        String.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class
      };
      // All six columns are read-only, so the table only displays and copies data.
      boolean[] canEdit = new boolean [] {
        false, false, false, false, false, false
      };

      @Override
      public Class getColumnClass( int columnIndex )
      {
        // Indexed straight by column, so it covers exactly the six columns declared above.
        return types[ columnIndex ];
      }

      @Override
      public boolean isCellEditable( int rowIndex, int columnIndex )
      {
        return canEdit[ columnIndex ];
      }
    });
    jScrollPane2.setViewportView( jTableStatsByStrains );
    // Replaces each header given to the model constructor with the bundle text for that column.
    jTableStatsByStrains.getColumnModel().getColumn( 0 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsByStrains.columnModel.title1" ) ); // NOI18N
    jTableStatsByStrains.getColumnModel().getColumn( 1 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsByStrains.columnModel.title3" ) ); // NOI18N
    jTableStatsByStrains.getColumnModel().getColumn( 2 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsByStrains.columnModel.title4" ) ); // NOI18N
    jTableStatsByStrains.getColumnModel().getColumn( 3 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsByStrains.columnModel.title5" ) ); // NOI18N
    jTableStatsByStrains.getColumnModel().getColumn( 4 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsByStrains.columnModel.title0" ) ); // NOI18N
    jTableStatsByStrains.getColumnModel().getColumn( 5 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsByStrains.columnModel.title2" ) ); // NOI18N

    jTabbedPane1.addTab( NbBundle.getMessage( StatsForm.class, "StatsForm.jScrollPane2.TabConstraints.tabTitle" ), jScrollPane2 ); // NOI18N

    // Same construction for the per-contig table. Here the first three columns are text and the
    // last three are integers.
    jTableStatsBySequences.setModel( new DefaultTableModel(
      new Object [][] {

      },
      new String [] {
        "Genome name", "Strain name", "Type", "Length", "# of multigenes", "# of annotated genes"
      } )
    {
      Class[] types = new Class [] {
        String.class, String.class, String.class, Integer.class, Integer.class, Integer.class
      };
      boolean[] canEdit = new boolean [] {
        false, false, false, false, false, false
      };

      @Override
      public Class getColumnClass( int columnIndex )
      {
        return types[ columnIndex ];
      }

      @Override
      public boolean isCellEditable( int rowIndex, int columnIndex )
      {
        return canEdit[ columnIndex ];
      }
    });
    jScrollPane1.setViewportView( jTableStatsBySequences );
    jTableStatsBySequences.getColumnModel().getColumn( 0 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsBySequences.columnModel.title0" ) ); // NOI18N
    jTableStatsBySequences.getColumnModel().getColumn( 1 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsBySequences.columnModel.title1" ) ); // NOI18N
    jTableStatsBySequences.getColumnModel().getColumn( 2 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsBySequences.columnModel.title2" ) ); // NOI18N
    jTableStatsBySequences.getColumnModel().getColumn( 3 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsBySequences.columnModel.title3" ) ); // NOI18N
    jTableStatsBySequences.getColumnModel().getColumn( 4 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsBySequences.columnModel.title4" ) ); // NOI18N
    jTableStatsBySequences.getColumnModel().getColumn( 5 ).setHeaderValue( NbBundle.getMessage( StatsForm.class, "StatsForm.jTableStatsBySequences.columnModel.title5" ) ); // NOI18N

    jTabbedPane1.addTab( NbBundle.getMessage( StatsForm.class, "StatsForm.jScrollPane1.TabConstraints.tabTitle" ), jScrollPane1 ); // NOI18N

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout( getContentPane() );
    getContentPane().setLayout( layout );
    // Both the summary panel and the tabbed pane stretch to the full window width. The tabbed
    // pane's preferred width is 673.
    layout.setHorizontalGroup(
      layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addComponent( jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( jTabbedPane1, GroupLayout.DEFAULT_SIZE, 673, Short.MAX_VALUE ) );
    // The summary panel is fixed at 123 pixels high. The tabbed pane below it, preferred at 522,
    // takes all remaining height when the window is resized.
    layout.setVerticalGroup(
      layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addComponent( jPanel1, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jTabbedPane1, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE ) ) );

    // Sizes the frame to the preferred sizes just set.
    pack();
  }

  /**
   * Recounts the clusters and rewrites the five labels. It is public, so calling it again
   * refreshes only the labels, not the tables.
   */
  public void showLabels()
  {
    MultigeneDataset data = DataHandle.getDefault().getData();
    Integer cc_count, anchors_count, non_anchors_count, core_anchors_count,
            core_count;

    // The total number of clusters. Every cluster falls into exactly one of the anchor or
    // non-anchor branches, so anchors_count plus non_anchors_count always equals this total.
    cc_count = data.getClusters().size();

    anchors_count = 0;
    non_anchors_count = 0;
    core_anchors_count = 0;
    core_count = 0;

    // Example: with 10 clusters, 6 anchors (4 of them in all strains) and 4 non-anchors (1 in all
    // strains), the result is 4 core anchors and a core count of 5.
    for ( MultigeneCluster cluster : data.getClusters() )
    {
      if ( cluster.isAnchor() )
      {
        anchors_count += 1;
        if ( cluster.isInAllStrains() )
        {
          core_anchors_count += 1;
          // The core count includes core anchors as well as core non-anchors. The core anchors
          // count is therefore a subset of it.
          core_count += 1;
        }
      }
      else
      {
        non_anchors_count += 1;
        if ( cluster.isInAllStrains() )
        {
          core_count += 1;
        }

      }
    }

    jLabelGeneFamiliesCount.setText( "Connected components (gene families) count: " + cc_count.toString() );
    jLabelAnchorsCount.setText( "Anchors (gene families without paralogs) count: " + anchors_count.toString() );
    jLabelNonAnchorsCount.setText( "Non-anchors (gene families with paralogs) count: " + non_anchors_count.toString() );
    jLabelCoreAnchorsCount.setText( "Core anchors (gene families without paralogs and present in all strains) count: " + core_anchors_count.toString() );
    jLabelCoreCount.setText( "Core connected components (gene families present in all strains) count: " + core_count.toString() );

  }

  /**
   * Adds one row per contig in the dataset's contig list, in list order. Sorting is left to the
   * row sorter.
   */
  private void prepareTableBySequences()
  {
    // The cast depends on initComponents having installed a DefaultTableModel on this table.
    DefaultTableModel model = (DefaultTableModel)jTableStatsBySequences.getModel();
    // The sorter is created automatically from the model, so clicking a header sorts rows without
    // changing their order in the model.
    jTableStatsBySequences.setAutoCreateRowSorter( true );
    jTableStatsBySequences.setSelectionMode( javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
    String name, strainName, type;
    Integer length, mg_count, mg_ann_count;

    MultigeneDataset data = DataHandle.getDefault().getData();

    for ( Contig genome : data.getContigList() )
    {
      name = genome.getName();
      strainName = genome.getStrainName();
      // The Type column shows the contig's description text.
      type = genome.getDesc();
      length = genome.length();
      mg_count = genome.getAnnotation().countMultigenes();
      mg_ann_count = genome.getAnnotation().countAnnMultigenes();
      // Values must stay in column order and match the declared classes: three strings, then three
      // Integers.
      Object[] row =
      {
        name, strainName, type, length, mg_count, mg_ann_count
      };
      model.addRow( row );
    }
  }

  /**
   * Gives the per-contig table its own adapter and popup. The keystroke passes the "Copy" command
   * to the adapter, and the popup is attached as a mouse listener.
   */
  private void prepareTableBySequencesAdapter()
  {
    // The false argument binds the action to the key press, not the release.
    KeyStroke copy = KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_C,
                                             java.awt.event.ActionEvent.CTRL_MASK, false );
    ExcelTableAdapter adapter = new ExcelTableAdapter( jTableStatsBySequences );
    TablePopup popup = new TablePopup( adapter );
    popup.setIs_copy( true );
    // WHEN_FOCUSED fires the copy only while this table has keyboard focus, so the two tables
    // never copy at the same time.
    jTableStatsBySequences.registerKeyboardAction( adapter, "Copy", copy, JComponent.WHEN_FOCUSED );
    jTableStatsBySequences.addMouseListener( popup );
  }

  /**
   * Adds one row per strain, holding the strain's total length and its multigene counts, both
   * overall and for long multigenes.
   */
  private void prepareTableByStrains()
  {
    DefaultTableModel model = (DefaultTableModel)jTableStatsByStrains.getModel();
    jTableStatsByStrains.setAutoCreateRowSorter( true );
    jTableStatsByStrains.setSelectionMode( javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
    String name;
    Integer total_length, total_mg_count, total_mg_ann_count,
            total_mg_count_long, total_mg_ann_count_long;

    MultigeneDataset data = DataHandle.getDefault().getData();

    for ( Strain strain : data.getStrains() )
    {
      name = strain.getName();
      total_length = strain.length();
      total_mg_count = strain.countMultigenes();
      total_mg_ann_count = strain.countAnnMultigenes();
      total_mg_count_long = strain.countLongMultigenes();
      total_mg_ann_count_long = strain.countLongAnnMultigenes();
      // Values must follow the per-strain column order: the name string, then five Integers.
      Object[] row =
      {
        name, total_length, total_mg_count, total_mg_ann_count, total_mg_count_long, total_mg_ann_count_long
      };
      model.addRow( row );
    }
  }

  /**
   * Same wiring as the per-contig table, but with a separate adapter bound to the per-strain
   * table.
   */
  private void prepareTableByStrainsAdapter()
  {
    KeyStroke copy = KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_C,
                                             java.awt.event.ActionEvent.CTRL_MASK, false );
    ExcelTableAdapter adapter = new ExcelTableAdapter( jTableStatsByStrains );
    TablePopup popup = new TablePopup( adapter );
    popup.setIs_copy( true );
    jTableStatsByStrains.registerKeyboardAction( adapter, "Copy", copy, JComponent.WHEN_FOCUSED );
    jTableStatsByStrains.addMouseListener( popup );
  }

  /**
   * Widget fields are created in initComponents and later filled by the label and table methods.
   */
  private JLabel jLabelAnchorsCount;
  private JLabel jLabelCoreAnchorsCount;
  private JLabel jLabelCoreCount;
  private JLabel jLabelGeneFamiliesCount;
  private JLabel jLabelNonAnchorsCount;
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JTabbedPane jTabbedPane1;
  private JTable jTableStatsBySequences;
  private JTable jTableStatsByStrains;
}
