package com.garrora.xes.app.im.api.model.user;

import java.util.List;

/**
 * Told when the profiles (name, avatar) of some accounts changed.
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
