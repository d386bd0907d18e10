/*
 * Holds two flags, whether data is loaded and whether genomes are shown, in one lazily made shared
 * instance. After each setter it calls every registered CamberStateChange with that instance, even
 * when the value did not change.
 */
package init;

import actions.menu.CamberStateChange;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the program, told to every registered CamberStateChange when it changes
 */
public class CamberVisState {

    private static CamberVisState instance;
    private boolean data_loaded = false;
    private boolean genomes_shown = false;
    private final List<CamberStateChange> listeners = new ArrayList<>();

    public static synchronized CamberVisState getDefault() {
        if (instance == null) {
            instance = new CamberVisState();
        }
        return instance;
    }

    public boolean isData_loaded() {
        return data_loaded;
    }

    public void setData_loaded(boolean data_loaded) {
        this.data_loaded = data_loaded;
        stateChanged();
    }

    public boolean isGenomes_shown() {
        return genomes_shown;
    }

    public void setGenomes_shown(boolean genomes_shown) {
        this.genomes_shown = genomes_shown;
        stateChanged();
    }

    /**
     * Registers the listener and tells it the current state at once
     */
    public void addStateChange(CamberStateChange listener) {
        // The listener hears the state at once, so one added after setData_loaded(true) still sees
        // that flag; no method here removes a listener.
        listeners.add(listener);
        listener.camberStateUpdated(this);
    }

    private void stateChanged() {
        for (CamberStateChange listener : listeners) {
            listener.camberStateUpdated(this);
        }
    }
}
