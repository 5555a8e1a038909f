/*
 * Settings read through RuneLite's config system under the group squirepellaza. Each default
 * method supplies the value used until the user changes it. The numbers are thresholds for eating,
 * drinking prayer, the special attack and the least food to fight with. The two Selection items
 * name a bank loadout and a spec setup, and bank picks where to restock.
 */
package gg.normetro.pellaza;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.Selection;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup("squirepellaza")
public interface SquirePellazaConfig extends Config {
    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Walk to the bank and withdraw the loadout first")
    default boolean bankOnStart() {
        return false;
    }

    @ConfigItem(keyName = "earlyBank", name = "Early bank", description = "Bank with one food left, eating on the way")
    default boolean earlyBank() {
        return false;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hit points to eat at")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points to drink at")
    default int drinkPrayerAt() {
        return 20;
    }

    @ConfigItem(keyName = "specHp", name = "Spec HP", description = "Highest boss hit points to spec at")
    default int specHp() {
        // The tests show the spec being skipped once boss hit points rise above this value, for
        // example 101 against the default of 100.
        return 100;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "Least food to start a fight with")
    default int food() {
        return 4;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank to restock at")
    default BankLocation bank() {
        return BankLocation.GRAND_EXCHANGE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Loadout to withdraw")
    default Selection bankLoadout() {
        // Defaults to a Selection built with null, which the tests treat as no loadout chosen:
        // banking then issues nothing beyond turning run on.
        return new Selection(null);
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "Equipment setup to spec with")
    default Selection specGear() {
        return new Selection(null);
    }
}
