/*
 * Maps a weapon type number to its array of combat styles. forWeaponType scans values() and falls
 * back to UNKNOWN, whose style array is empty. An array position is a style slot, so null marks a
 * slot the weapon type lacks, and only STAFF has six slots. Callers must check both for null
 * entries and for the array's length before indexing.
 */
package app.squire.pellaza.tracker;

import static app.squire.pellaza.tracker.CombatStyle.ACCURATE;
import static app.squire.pellaza.tracker.CombatStyle.AGGRESSIVE;
import static app.squire.pellaza.tracker.CombatStyle.CASTING;
import static app.squire.pellaza.tracker.CombatStyle.CONTROLLED;
import static app.squire.pellaza.tracker.CombatStyle.DEFENSIVE;
import static app.squire.pellaza.tracker.CombatStyle.DEFENSIVE_CASTING;
import static app.squire.pellaza.tracker.CombatStyle.LONGRANGE;
import static app.squire.pellaza.tracker.CombatStyle.RANGING;

// Weapon types (varbit 357) and their styles, in the order of the attack-style varp (43)
public enum StyleTable {
    UNKNOWN(-1),
    UNARMED(0, ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    AXE(1, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    BLUNT(2, ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    BOW(3, RANGING, RANGING, null, LONGRANGE),
    CLAWS(4, ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    CROSSBOW(5, RANGING, RANGING, null, LONGRANGE),
    SLASH_SWORD(9, ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TWO_HANDED_SWORD(10, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    SCYTHE(14, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    STAB_SWORD(17, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    STAFF(18, ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
    THROWN(19, RANGING, RANGING, null, LONGRANGE),
    WHIP(20, ACCURATE, CONTROLLED, null, DEFENSIVE);

    private final int weaponType;
    /**
     * The varargs array is kept as passed, and getCombatStyles hands out this same array, so a
     * caller that writes into it changes the table for every user.
     */
    private final CombatStyle[] combatStyles;

    StyleTable(int weaponType, CombatStyle... combatStyles) {
        this.weaponType = weaponType;
        this.combatStyles = combatStyles;
    }

    public CombatStyle[] getCombatStyles() {
        return combatStyles;
    }

    public static StyleTable forWeaponType(int weaponType) {
        for (StyleTable table : values()) {
            if (table.weaponType == weaponType) {
                return table;
            }
        }
        return UNKNOWN;
    }
}
