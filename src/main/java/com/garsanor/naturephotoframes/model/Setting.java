package com.garsanor.naturephotoframes.model;

/**
 * A setting of the exit screen; the first one decides whether its list is shown.
 */
public class Setting {
    private boolean disabled;

    public Setting(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
