/*
 * One selectable row for a multigene. The check box shows its ann id, contig name and cluster id,
 * and the combo lists its TIS lengths from longest to shortest, so the longest is preselected.
 * Callers read isSelected and selectedTIS.
 */
package ui;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import structs.Multigene;

/**
 * Row of the connected component tab: a check box naming the multigene and a combo of its TIS
 * lengths, largest first
 */
public class ClustalWMultigenePanel extends JPanel {

    private final Multigene multigene;
    private final JCheckBox jCheckBox1;
    private final JComboBox<Integer> jComboBox1 = new JComboBox<>();

    public ClustalWMultigenePanel(Multigene multigene) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.multigene = multigene;
        jCheckBox1 = new JCheckBox(multigene.getMultigeneGenomeCCID());
        // Sorts a copy, so the multigene's own TIS list keeps its order.
        List<Integer> tiss = new ArrayList<>(multigene.getTISs());
        tiss.sort(Collections.reverseOrder());
        for (Integer tis : tiss) {
            jComboBox1.addItem(tis);
        }
        add(jCheckBox1);
        add(jComboBox1);
    }

    public boolean isSelected() {
        return jCheckBox1.isSelected();
    }

    /**
     * Null when the multigene has no TIS, since the combo is then empty.
     */
    public Integer selectedTIS() {
        return (Integer) jComboBox1.getSelectedItem();
    }

    public Multigene getMultigene() {
        return multigene;
    }
}
