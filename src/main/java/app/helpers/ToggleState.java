/*
 * Holds one process-wide flag in a static field; INSTANCE reads and writes it, and it starts as
 * false.
 */
package app.helpers;

public final class ToggleState {
    private static boolean enabled;

    public static final ToggleState INSTANCE = new ToggleState();

    private ToggleState() {
    }

    public final boolean getEnabled(){
        return enabled;
    }

    public final void setEnabled(boolean value){
        enabled = value;
    }

}
