package com.garrora.xes.app.im.api.model.contact;

/**
 * Names the user gave contacts (aliases), which win over their profile names.
 */
public interface ContactProvider {
    /**
     * The alias of the account, or null when none is set.
     */
    String getAlias(String account);
}
