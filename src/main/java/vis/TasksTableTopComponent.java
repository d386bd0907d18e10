/*
 * Lists ClustalW tasks in a table, oldest first, through a model that reads every cell from the
 * task objects instead of copying their values. addTask appends a task and signals one inserted
 * row. refresh only signals that all data changed, so status changes made on the task objects
 * appear once it is called. A double click on a row opens a read-only text window with the task's
 * sequences and alignment, and only when the status is DONE.
 */
package vis;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import structs.ExtClustalWResult;
import structs.Sequence;

/**
 * Tasks table: one row per ClustalW task; a finished row opens its alignment on a double click
 */
public class TasksTableTopComponent extends TopComponent {

    private static final String[] COLUMNS = {"Date", "Job ID", "Type", "Status"};
    private static TasksTableTopComponent instance;
    /**
     * Row i of the model is task i of this list, and tasks are only ever appended.
     */
    private final List<ExtClustalWResult> tasks = new ArrayList<>();
    private final AbstractTableModel model = new AbstractTableModel() {

        @Override
        public int getRowCount() {
            return tasks.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            ExtClustalWResult task = tasks.get(row);
            // The order of these values must match COLUMNS: date, job ID, type, status.
            String[] values = {task.getDate(), task.getJobID(), task.getType(), task.getStatus()};
            return values[column];
        }
    };

    private TasksTableTopComponent() {
        setName("Tasks");
        setLayout(new BorderLayout());
        final JTable jTable1 = new JTable(model);
        jTable1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                int row = jTable1.rowAtPoint(e.getPoint());
                // Only double clicks on an actual row count, because rowAtPoint returns -1 below
                // the last row.
                if (e.getClickCount() == 2 && row >= 0) {
                    // Converts the view row to the model row, so the clicked task is still found
                    // if the view order ever differs from the list order.
                    openTask(tasks.get(jTable1.convertRowIndexToModel(row)));
                }
            }
        });
        add(new JScrollPane(jTable1), BorderLayout.CENTER);
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    public static synchronized TasksTableTopComponent getDefault() {
        if (instance == null) {
            instance = new TasksTableTopComponent();
        }
        return instance;
    }

    public void addTask(ExtClustalWResult task) {
        tasks.add(task);
        // Announces only the appended row, whose index is the new size minus one.
        model.fireTableRowsInserted(tasks.size() - 1, tasks.size() - 1);
    }

    /**
     * Shows the tasks' current status
     */
    public void refresh() {
        model.fireTableDataChanged();
    }

    /**
     * Shows the alignment of a finished task, after the list of its IDs and their names
     */
    private void openTask(ExtClustalWResult task) {
        // Any status other than DONE ignores the double click.
        if (!"DONE".equals(task.getStatus())) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Writes one line per sequence, its key and its name separated by a tab. A blank line and
        // then the alignment text follow.
        for (Map.Entry<String, Sequence> sequence : task.getSequences().entrySet()) {
            text.append(sequence.getKey()).append('\t').append(sequence.getValue().getName()).append('\n');
        }
        JTextArea area = new JTextArea(text + "\n" + task.getAlignment(), 25, 90);
        area.setEditable(false);
        area.setFont(new Font("Monospaced", Font.PLAIN, 12));
        JFrame frame = new JFrame("Alignment " + task.getJobID());
        frame.getContentPane().add(new JScrollPane(area));
        frame.pack();
        frame.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        frame.setVisible(true);
    }
}
