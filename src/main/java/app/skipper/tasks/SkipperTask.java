package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

/** Ends a skip: the Turael tasks go on, or HuntingTask fetches the next task from the chosen master. */
@TaskDesc(name = "Skipping Task", blocking = true)
public class SkipperTask extends Task {

    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public SkipperTask(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        // Acts once per skip. Skipping is lowered before returning true, so the next pass falls
        // through.
        if (!plugin.isSkipping()) {
            return false;
        }
        plugin.setSkipping(false);
        // Pauses only when hunting is on and the plug-in is not active. With hunting off, the
        // pause is always cleared.
        plugin.setPaused(config.huntTask() && !plugin.isActive());
        return true;
    }
}
