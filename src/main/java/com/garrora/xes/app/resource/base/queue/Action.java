package com.garrora.xes.app.resource.base.queue;

/**
 * A fragment operation waiting in an ActionQueue. run() does the work; duration is how long the
 * queue waits after it before starting the next action (for example while an animation plays).
 */
public abstract class Action {

    public static final int ACTION_NORMAL = 0;
    public static final int ACTION_POP = 1;
    public static final int ACTION_BACK = 3;
    /** Loading root fragments: run at once when nothing else is queued. */
    public static final int ACTION_LOAD = 4;

    public int action = ACTION_NORMAL;
    public long duration = 0;

    public Action() {
    }

    public Action(int action) {
        this.action = action;
    }

    public abstract void run();
}
