package actions.menu;

import init.CamberVisState;

/**
 * Interface used by CameVis components to enable or disable Actions
 */
public interface CamberStateChange {

    /**
     * Callback method of interface
     *
     * @param state CamberState to process
     */
    public void camberStateUpdated(CamberVisState state);
}
