/*
 * Keeps prayers flicking while an NPC named strings[0] is interacting with something and a ritual
 * circle object is nearby; otherwise it turns every prayer off. run returns false on every path,
 * so it never reports that it acted. getFlickPrayers builds the list on each call. It picks either
 * Piety or three separate boost prayers from a varbit value, then adds one protection prayer
 * chosen from the timing of the nearest blood projectile. The static initializer sets constants
 * before it decrypts strings.
 */
package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task {
    @Override
    public boolean run() {
        final TileObject ritualCircle = TileObjects.getNearest(ConfigStrings.ritualCircleId, ConfigStrings.ritualCircleAltId);
        final NPC minion = NPCs.getNearest(strings[0]);
        // All three conditions must hold: the minion exists, it has an interaction target, and a
        // circle with either ID is nearby.
        if (nonNull(minion) && nonNull(minion.getInteracting()) && !isNull(ritualCircle)) {

            final int prayerPoints = Prayers.getPoints();
            // With no prayer points left, it returns before both flicking and disabling, so the
            // current prayer state is left as it is.
            if (prayerPoints <= 0) return false;

            Prayers.flick(getFlickPrayers());
            return false;
        }

        // Reached whenever any of the three conditions fails, for example when the minion is
        // present but not interacting.
        Prayers.disableAll();
        return false;
    }

    private static String[] strings; private static int[] constants; private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Same cycling XOR as elsewhere, but the key index starts from constants[1], which is 0.
     */
    private static String decryptXor(String str, final String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = constants[1];
        for (char c : str.toCharArray()) {
            stringBuilder.append((char)(c ^ charArray[n % charArray.length]));
            n++;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initConstants() {
        // Holds varbit ID 3909, stage value 8 and the 60-cycle projectile threshold used by
        // getFlickPrayers.
        constants = new int[7];
        constants[2] = 1;
        constants[1] = 0;
        constants[0] = 2;
        constants[5] = 3;
        constants[4] = 8;
        constants[6] = 60;
        constants[3] = 3909;
    }

    private List<Prayer> getFlickPrayers() {
        List<Prayer> prayers = new ArrayList<>();
        // Read fresh on each call, so the prayer set follows the varbit as it changes.
        int instanceStage = Static.getClient().getVarbitValue(constants[3]);

        // Piety at stage 8, the three separate prayers at any other stage
        if (instanceStage != constants[4]) {
            prayers.addAll(Arrays.asList(
                    Prayer.INCREDIBLE_REFLEXES,
                    Prayer.ULTIMATE_STRENGTH,
                    Prayer.STEEL_SKIN
            ));
        }
        else {
            prayers.add(Prayer.PIETY);
        }

        Projectile blood = Projectiles.getNearest(ConfigStrings.bloodProjectileId);
        // Missiles is chosen only when remaining cycles are between 1 and 59. For example, 30
        // selects Protect from Missiles, while 60, 0, or no projectile at all falls back to
        // Protect from Melee.
        if (nonNull(blood) && blood.getRemainingCycles() < constants[6] && isPositive(blood.getRemainingCycles())) {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        else {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static void initStrings() {
        // Sized constants[2] (1), so only slot constants[1] (0) is filled.
        strings = new String[constants[2]];
        strings[constants[1]] = decryptXor("", "");
    }

    static {
        initConstants();
        initStrings();
    }
}
