/*
 * Gates a task on the plugin's bank-on-start flag: run() returns false while the flag is clear and
 * otherwise hands control to the subclass's executeStep(). Subclasses get the injected client,
 * plugin and config. They also get helpers that find the local player's region, mapping instanced
 * areas back to their template location, and compare it with a given region or the configured bank
 * region.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class PellazaBaseTask extends Task {

    @Inject
    protected Client client;
    @Inject
    protected SquirePellaza plugin;
    @Inject
    protected SquirePellazaConfig config;

    /**
     * Returns whichever loadout the config currently has selected, typed as BankLoadout.
     */
    protected BankLoadout getBankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    /**
     * Reads the local player's position, so the local player must be non-null whenever this is
     * called.
     */
    public int getRegionId() {
        WorldPoint pos = client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();

        // Inside an instance, map the local point back to its template world location.
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            pos = WorldPoint.fromLocalInstance(client, localPoint);
        }

        return pos.getRegionID();
    }

    protected boolean isInBank() {
        // Compares the current region with the region of the configured bank.
        return isInRegion(config.bank().getRegion());
    }

    public boolean isInRegion(int regionId) {
        // toInt turns true into constants[1], which is one, and false into constants[0], which is
        // zero; masking with 1 keeps that bit, so this is a plain region equality test.
        return (toInt(isEqual(getRegionId(), regionId)) & 1) != 0;
    }

    public boolean run() {
        // While the flag is clear the step is skipped and false is returned; constants[0] is zero
        // because x & ~x is always zero.
        if (isZero(plugin.isBankOnStart()
                ? 1 : 0)) {
            return constants[0] != 0;
        }

        return executeStep();
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        // Slot 0 holds zero and slot 1 holds one; both serve toInt and the skip result in run().
        constants = new int[2];
        constants[0] = (((0x3b ^ 0x7d) & ~(0x59 ^ 0x1f)));
        constants[1] = "".length() + 1;
    }

    protected abstract boolean executeStep();

    private static int toInt(boolean b) {
        if (b) {
            return constants[1];
        }
        return constants[0];
    }

    private static int[] constants;
    static {
        initConstants();
    }

}
