/*
 * Shows a one-item "Copy" popup at the mouse on a platform popup trigger, but only after
 * setIs_copy(true) has been called; clicks on the item go to the ExcelTableAdapter given at
 * construction.
 */
package actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.ExcelTableAdapter;

/**
 * Right-click popup of a table, with a "Copy" item when is_copy is set
 */
public class TablePopup extends MouseAdapter {

    private final ExcelTableAdapter adapter;
    private boolean is_copy = false;

    public TablePopup(ExcelTableAdapter adapter) {
        this.adapter = adapter;
    }

    public void setIs_copy(boolean is_copy) {
        this.is_copy = is_copy;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    /**
     * Press and release both come here because some platforms report the popup trigger on press
     * and others on release; a new menu is built for each trigger.
     */
    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger() && is_copy) {
            JPopupMenu popup = new JPopupMenu();
            JMenuItem copy = new JMenuItem("Copy");
            copy.addActionListener(adapter);
            popup.add(copy);
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
