/*
 * Lists the given multigenes in a read-only, single-selection table of strain, contig, strand, end
 * and cluster. Selecting a row passes that multigene to VisualizationManager's centreOn and then
 * to multigeneClicked.
 */
package ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import structs.Multigene;

/**
 * Window listing the multigenes found by id; choosing one selects it and centres its browser on it
 */
public class FindResultsForm extends JFrame {

    private final List<Multigene> multigenes;
    private final JTable jTable1;

    public FindResultsForm(Collection<Multigene> multigenes, String gene_id) {
        // The copy fixes the row order, so table row i is list entry i.
        this.multigenes = new ArrayList<>(multigenes);
        setTitle("Multigenes with id " + gene_id);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        DefaultTableModel model = new DefaultTableModel(new String[]{"Strain", "Contig", "Strand", "End", "Cluster"}, 0) {

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Multigene mg : this.multigenes) {
            model.addRow(new Object[]{mg.getContig().getStrainName(), mg.getContig().getName(), mg.getStrand(), mg.getEnd(), mg.getCluster().getCluster_id()});
        }
        jTable1 = new JTable(model);
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable1.getSelectionModel().addListSelectionListener(e -> {
            // Skips events while the selection is still adjusting, and the event that clears it
            // with no row, so each choice is handled once.
            if (!e.getValueIsAdjusting() && jTable1.getSelectedRow() >= 0) {
                // The selected row is a view index used directly as a list index; the table has no
                // row sorter, so the two agree.
                multigeneChosen(this.multigenes.get(jTable1.getSelectedRow()));
            }
        });
        getContentPane().add(new JScrollPane(jTable1));
    }

    private void multigeneChosen(Multigene multigene) {
        VisualizationManager.getDefault().centreOn(multigene);
        VisualizationManager.getDefault().multigeneClicked(multigene);
    }
}
