/*
 * On a "Copy" action, copies the selected cells of the table to the system clipboard as
 * tab-separated lines and ignores any other command.
 */
package ui;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringJoiner;

import javax.swing.JTable;

/**
 * "Copy" puts the selected cells of a table on the system clipboard, one tab-separated line per
 * row, in view order
 */
public class ExcelTableAdapter implements ActionListener {

    private final JTable table;

    public ExcelTableAdapter(JTable table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!"Copy".equals(e.getActionCommand())) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Rows and columns are view indices, so the text follows the table's current sort and
        // column order; a selected row with no selected cell gives an empty line.
        for (int row : table.getSelectedRows()) {
            StringJoiner line = new StringJoiner("\t");
            for (int column = 0; column < table.getColumnCount(); column++) {
                if (table.isCellSelected(row, column)) {
                    // A null cell becomes the text "null".
                    line.add(String.valueOf(table.getValueAt(row, column)));
                }
            }
            text.append(line).append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }
}
