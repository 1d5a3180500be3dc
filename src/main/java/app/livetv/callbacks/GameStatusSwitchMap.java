package app.livetv.callbacks;

import com.mm.droid.livetv.btvapk.data.GameStatus;

public abstract class GameStatusSwitchMap {
    public static final int[] $SwitchMap$com$mm$droid$livetv$btvapk$data$GameStatus;

    // Maps GameStatus ordinals to the case labels used by switches on it.
    static {
        int[] mapping = new int[GameStatus.values().length];
        try {
            mapping[GameStatus.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[GameStatus.SCHEDULED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mm$droid$livetv$btvapk$data$GameStatus = mapping;
    }
}
