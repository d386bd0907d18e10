/*
 * Records one alignment job. Its date, id and type are fixed at construction, and its sequences
 * are kept by id in insertion order. The status and alignment text stay null until they are set.
 */
package structs;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One ClustalW job: its sequences keyed by ID, its status and its alignment
 */
public class ExtClustalWResult {

    private final String date;
    private final String jobID;
    private final String type;
    /**
     * LinkedHashMap keeps putSequenceID order, which is the order the sequences are written to the
     * FASTA input; putting an existing id replaces its sequence but keeps its place.
     */
    private final Map<String, Sequence> sequences = new LinkedHashMap<>();
    private String status;
    private String alignment;

    /**
     * @param type "DNA" or "AA"
     */
    public ExtClustalWResult(String date, String jobID, String type) {
        this.date = date;
        this.jobID = jobID;
        this.type = type;
    }

    public void putSequenceID(String id, Sequence sequence) {
        sequences.put(id, sequence);
    }

    public Map<String, Sequence> getSequences() {
        return sequences;
    }

    public String getDate() {
        return date;
    }

    public String getJobID() {
        return jobID;
    }

    public String getType() {
        return type;
    }

    /**
     * @return WORKING, DONE or ERROR
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }
}
