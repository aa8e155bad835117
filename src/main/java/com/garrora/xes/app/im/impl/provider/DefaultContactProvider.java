package com.garrora.xes.app.im.impl.provider;

import android.text.TextUtils;

import com.garrora.xes.app.im.api.model.contact.ContactProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Aliases the app set for accounts during this run (the IM has no friend list here).
 */
public class DefaultContactProvider implements ContactProvider {

    private final Map<String, String> aliases = new HashMap<>();

    @Override
    public synchronized String getAlias(String account) {
        return account == null ? null : aliases.get(account);
    }

    public synchronized void setAlias(String account, String alias) {
        if (account == null) {
            return;
        }
        if (TextUtils.isEmpty(alias)) {
            aliases.remove(account);
        } else {
            aliases.put(account, alias);
        }
    }
}
