/*
 * Turns running on when it is off and run energy is at least constants[1]; it returns true only
 * when it toggled run.
 */
package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Toggling run",
        priority = Integer.MAX_VALUE
)
public class ToggleRunTask extends Task {

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;

    @Inject
    ToggleRunTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    public boolean run() {
        // Run is already on, so nothing is done and false is returned; constants[0] is zero
        // because of the trailing & 0.
        if (ToggleRunTask.isNonZero(Movement.isRunEnabled()
                ? constants[2] : constants[0])) {

            return constants[0] != 0;
        }

        // For example, energy 9 is below the threshold of 10, so run stays off until energy
        // recovers.
        if (ToggleRunTask.isLessThan(Movement.getRunEnergy(), constants[1])) {
            return constants[0] != 0;
        }
        // This is reached only after confirming run is off, so the toggle switches running on.
        Movement.toggleRun();
        return constants[2] != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = (((0xca ^ 0xa4 ^ (0x7f ^ 0x5a)) & (0x27 ^ 0x5d ^ (0x4c ^ 0x7d) ^ -1)) & 0);
        constants[1] = 10;
        constants[2] = 1;
    }

    private static int[] constants;

    static {
        initConstants();
    }

}
